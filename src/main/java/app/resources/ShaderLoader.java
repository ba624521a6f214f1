/*
 * Compiles shader programs from internal files, read either as plain text or through
 * ResourceManager.decrypt, and holds the font shader built when the class is first used.
 */
package app.resources;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderLoader
{
    public static final ShaderProgram fontShader = loadShader("shaders/font.vert", "shaders/font.frag", true);

    public static ShaderProgram loadShader(String vertPath, String fragPath, boolean isNotSecure)
    {
        ShaderProgram shader = null;
        if (isNotSecure)
        {
            shader = new ShaderProgram(Gdx.files.internal(vertPath), Gdx.files.internal(fragPath));
        } else
        {
            String vert = ResourceManager.decrypt(vertPath);
            String frag = ResourceManager.decrypt(fragPath);
            shader = new ShaderProgram(vert, frag);
        }

        // A failed compile is only logged with the shader log and the fragment file, and the
        // program is still returned.
        if (!shader.isCompiled())
        {
            Gdx.app.error("shader", "compilation failed:\n" + shader.getLog() + " " + Gdx.files.internal(fragPath).file());
        }

        return shader;
    }

    public static void dispose()
    {

        fontShader.dispose();
    }
}
