package app.resources;

import b.a.b.g_2;

public class Dimensions
{
    /**
     * Read once when the class first loads, so later size changes are not seen.
     */
    public static final float width = g_2.b.c();
    public static final float height = g_2.b.b();

    public static final float topMargin = height * 0.15f;

    public static float widthScale = g_2.b.c() / 480f;
    public static float heightScale = g_2.b.b() / 1066f;

    public static float uiScale = 1f;

    /**
     * Uses the initial heightScale of height / 1066, not the value load sets later. hudOffset does
     * the same.
     */
    public static final float compactScale = (heightScale * 0.75f);
    public static float fontScale = g_2.b.b() / 800f;

    public static float aspectRatio = height / width;

    public static float halfWidth = (width / 2f);
    public static float halfHeight = (height / 2f);

    public static float cellSize = 1f;
    public static float iconScale = 1f;

    public static float hudOffset = (heightScale * 0.37f);

    public static boolean ready = true;

}
