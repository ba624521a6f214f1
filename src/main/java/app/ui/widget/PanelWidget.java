/*
 * Table that remembers its background name and, when gradientEnabled is on and a shader is
 * present, draws the background through a four-colour gradient shader, then restores the default
 * shader and turns blending off.
 */
package app.ui.widget;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PanelWidget extends Table
{
    private Color color1;
    private Color color2;
    private Color color3;
    private Color color4;
    private boolean gradientEnabled;

    private final ShaderProgram shader = null;

    public PanelWidget()
    {
    }

    public String backgroundName = "";

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void drawBackground(Batch batch, float parentAlpha, float x, float y)
    {
        // Ensure shader is valid and safe to use
        if (gradientEnabled && shader != null)
        {
            // Alpha blending is on, so the gradient's alpha mixes with what is already drawn.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            batch.setShader(shader);
            // Passes size then position as one vec4; the colours go to u_color1 to u_color4 in the
            // order 1, 3, 2, 4.
            shader.setUniformf("u_resolution", getWidth(), getHeight(), getX(), getY());
            shader.setUniformf("u_color1", color1.r, color1.g, color1.b);
            shader.setUniformf("u_color2", color3.r, color3.g, color3.b);
            shader.setUniformf("u_color3", color2.r, color2.g, color2.b);
            shader.setUniformf("u_color4", color4.r, color4.g, color4.b);
        }

        super.drawBackground(batch, parentAlpha, x, y);

        // Reset batch state if shader was used
        if (gradientEnabled && shader != null)
        {
            // Runs after the background is drawn, so later draws use the batch's default shader.
            batch.setShader(null); // Reset to default shader
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    @Override
    public void setBackground(String backgroundName)
    {
        super.setBackground(backgroundName);

        // Table stores only the resolved drawable, so the skin name is kept here.
        this.backgroundName = backgroundName;
    }

    public PanelWidget(Skin skin)
    {
        super(skin);
    }
}
