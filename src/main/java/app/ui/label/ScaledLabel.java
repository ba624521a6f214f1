/*
 * A Label whose setFontScale multiplies the given scale by Dimensions.iconScale, and which keeps
 * ShaderLoader.fontShader as it was at construction. The skin constructors record the given style
 * name, while the constructor taking a LabelStyle leaves styleName as "default".
 */
package app.ui.label;

import app.resources.Dimensions;
import app.resources.ShaderLoader;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ScaledLabel extends Label {
    private final ShaderProgram shader;
    public String styleName;

    public ScaledLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
        this.shader = ShaderLoader.fontShader;
        this.styleName = "default";
        this.styleName = styleName;
    }

    public ScaledLabel(CharSequence text, LabelStyle finalStyle) {
        super(text, finalStyle);
        this.shader = ShaderLoader.fontShader;
        this.styleName = "default";
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void setFontScale(float fontScale) {
        // For example, setFontScale(2) with iconScale 1.5 applies a scale of 3; the four-argument
        // constructor also goes through here.
        super.setFontScale(fontScale * Dimensions.iconScale);
    }

    public ScaledLabel(CharSequence text, Skin skin, String styleName, float fontScale) {
        this(text, skin, styleName);
        this.setFontScale(fontScale);
    }
}
