/*
 * Holds screen-size values read from Gdx.graphics when the class is first used; the finals keep
 * those first values, while the others can be reassigned, as ResourceManager.load does.
 */
package app.resources;

import com.badlogic.gdx.Gdx;

public class Dimensions
{
    public static final float width = Gdx.graphics.getWidth();
    public static final float height = Gdx.graphics.getHeight();

    public static final float topMargin = height * 0.15f;

    public static float widthScale = Gdx.graphics.getWidth() / 480f;
    public static float heightScale = Gdx.graphics.getHeight() / 1066f;

    public static float uiScale = 1f;

    /**
     * Computed from the initial heightScale, so a later reassignment of heightScale changes
     * neither this nor hudOffset.
     */
    public static final float compactScale = (heightScale * 0.75f);
    public static float fontScale = Gdx.graphics.getHeight() / 800f;

    public static float aspectRatio = height / width;

    public static float halfWidth = (width / 2f);
    public static float halfHeight = (height / 2f);

    public static float cellSize = 1f;
    public static float iconScale = 1f;

    public static float hudOffset = (heightScale * 0.37f);

    public static boolean ready = true;

}
