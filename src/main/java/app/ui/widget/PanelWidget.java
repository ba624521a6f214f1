package app.ui.widget;

import b.a.b.g_2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PanelWidget extends Table
{
    private Color color1;
    private Color color2;
    private Color color3;
    private Color color4;
    private boolean gradientEnabled;

    private final p shader = null;

    public PanelWidget()
    {
    }

    public String backgroundName = "";

    @Override
    public void draw(a_2 batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }

    /**
     * Blend state and shader are set before the background is drawn and reset right after, so only
     * the background uses them.
     */
    @Override
    protected void drawBackground(a_2 batch, float parentAlpha, float x, float y)
    {
        // Ensure shader is valid and safe to use
        if (gradientEnabled && shader != null)
        {
            g_2.g.glEnable(3042); // GL_BLEND
            g_2.g.glBlendFunc(770, 771); // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA

            batch.a(shader);
            // Passes width, height, x and y together as u_resolution.
            shader.a("u_resolution", getWidth(), getHeight(), getX(), getY());
            shader.a("u_color1", color1.J, color1.K, color1.L);
            shader.a("u_color2", color3.J, color3.K, color3.L);
            shader.a("u_color3", color2.J, color2.K, color2.L);
            shader.a("u_color4", color4.J, color4.K, color4.L);
        }

        super.drawBackground(batch, parentAlpha, x, y);

        // Reset batch state if shader was used
        if (gradientEnabled && shader != null)
        {
            // The batch returns to its default shader so later drawing is unaffected.
            batch.a((p) null); // Reset to default shader
            g_2.g.glDisable(3042); // GL_BLEND
        }
    }

    @Override
    public void setBackground(String backgroundName)
    {
        // backgroundName is only recorded after the base call returns without error.
        super.setBackground(backgroundName);

        this.backgroundName = backgroundName;
    }

    public PanelWidget(Skin skin)
    {
        super(skin);
    }
}
