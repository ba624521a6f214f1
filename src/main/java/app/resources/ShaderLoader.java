package app.resources;

import b.a.b.g_2;

import com.badlogic.gdx.graphics.glutils.p;

public class ShaderLoader
{
    /**
     * Built from plain files when the class first loads. The shader is final, so after dispose it
     * can't be rebuilt.
     */
    public static final p fontShader = loadShader("shaders/font.vert", "shaders/font.frag", true);

    public static p loadShader(String vertPath, String fragPath, boolean isNotSecure)
    {
        p shader = null;
        if (isNotSecure)
        {
            shader = new p(g_2.e.a(vertPath), g_2.e.a(fragPath));
        } else
        {
            String vert = ResourceManager.decrypt(vertPath);
            String frag = ResourceManager.decrypt(fragPath);
            shader = new p(vert, frag);
        }

        // A compile failure is only logged and the shader is still returned. The log reads
        // fragPath as a file even in the decrypt branch.
        if (!shader.n())
        {
            g_2.a.c("shader", "compilation failed:\n" + shader.l() + " " + g_2.e.a(fragPath).f());
        }

        return shader;
    }

    public static void dispose()
    {

        fontShader.dispose();
    }
}
