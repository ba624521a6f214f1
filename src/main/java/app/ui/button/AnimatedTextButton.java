/*
 * A plain Button that lays out a ScaledLabel filling its whole cell and keeps its own
 * TextButtonStyle reference, so it acts as a text button with a scaled font. setStyle accepts only
 * a TextButtonStyle and copies that style's font and color into the label. draw runs the press
 * animation, then uses the stored style to pick the label color from the button state. setSize
 * keeps the origin at the center, so the scaling started by updateAnimation shrinks toward the
 * middle.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.ui.label.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class AnimatedTextButton extends Button {
    private float pressScaleX = 1.0F;
    private float pressScaleY = 1.0F;
    private float releaseScaleX = 1.0F;
    private float releaseScaleY = 1.0F;
    private boolean animating = false;
    private boolean scaledDown = false;
    private TextButton.TextButtonStyle style;
    private String text;
    private final ScaledLabel label;

    protected AnimatedTextButton(String text, TextButton.TextButtonStyle finalStyle, float fontScale) {
        this.setStyle(finalStyle);
        this.style = finalStyle;
        this.text = text;
        this.label = new ScaledLabel(text, new Label.LabelStyle(finalStyle.font, finalStyle.fontColor));
        this.label.setFontScale(fontScale);
        this.label.setAlignment(1);
        // expand().fill() stretches the label over the whole button, so the centered text stays
        // centered when the button is resized.
        this.add(this.label).expand().fill();
        this.setSize(this.getPrefWidth(), this.getPrefHeight());
        this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
    }

    // Scales the button to the press scale while pressed and back once released.
    public void updateAnimation() {
        if (this.isPressed()) {
            this.setTransform(true);
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            // scaledDown keeps the scale-down to one action per press; the release branch clears
            // it and queues the scale-back and then the reset task that turns transform off.
            if (!this.scaledDown) {
                this.scaledDown = true;
                this.addAction(Actions.scaleTo(this.pressScaleX, this.pressScaleY, 0.1F));
            }
        } else if (!this.isPressed() && this.scaledDown) {
            this.scaledDown = false;
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            this.addAction(Actions.sequence(Actions.scaleTo(this.releaseScaleX, this.releaseScaleY, 0.1F), Actions.run(new AnimatedTextButtonResetTask(this))));
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (this.animating) {
            this.updateAnimation();
        }

        Color fontColor;
        // The priority is disabled, pressed, checked (checked-over when hovered and set), hovered,
        // then normal, and a null color falls through to the next state. It reads this.style,
        // which setStyle keeps in step with the button's style.
        if (this.isDisabled() && this.style.disabledFontColor != null) {
            fontColor = this.style.disabledFontColor;
        } else if (this.isPressed() && this.style.downFontColor != null) {
            fontColor = this.style.downFontColor;
        } else if (this.isChecked() && this.style.checkedFontColor != null) {
            fontColor = this.isOver() && this.style.checkedOverFontColor != null ? this.style.checkedOverFontColor : this.style.checkedFontColor;
        } else if (this.isOver() && this.style.overFontColor != null) {
            fontColor = this.style.overFontColor;
        } else {
            fontColor = this.style.fontColor;
        }

        // A null result leaves the label's previous color in place.
        if (fontColor != null) {
            this.label.getStyle().fontColor = fontColor;
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // For example, setSize(200, 80) puts the origin at (100, 40), the point the press scale
        // shrinks toward.
        this.setOrigin(width / 2.0F, height / 2.0F);
    }

    @Override
    public void setStyle(ButtonStyle style) {
        // A null style throws NullPointerException and any other ButtonStyle type throws
        // IllegalArgumentException, both before any state changes.
        if (style == null) {
            throw new NullPointerException("style cannot be null");
        } else if (!(style instanceof TextButton.TextButtonStyle)) {
            throw new IllegalArgumentException("style must be a TextButtonStyle.");
        } else {
            super.setStyle(style);
            this.style = (TextButton.TextButtonStyle) style;
            // The label is still null while the constructor sets the first style.
            if (this.label != null) {
                // The label's existing style object is updated in place and then set again so the
                // label picks up the new font.
                Label.LabelStyle labelStyle = this.label.getStyle();
                labelStyle.font = this.style.font;
                labelStyle.fontColor = this.style.fontColor;
                this.label.setStyle(labelStyle);
            }

        }
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public AnimatedTextButton(String text, Skin skin, String styleName, float fontScale) {
        this(text, skin.get(styleName, TextButton.TextButtonStyle.class), fontScale);
        this.setSkin(skin);
    }

    public void setPressScale(float scale) {
        this.setPressScale(scale, scale);
    }

    public void setPressScale(float pressScaleX, float pressScaleY) {
        this.pressScaleX = pressScaleX;
        this.pressScaleY = pressScaleY;
        // Animation starts only once a press scale is set.
        this.animating = true;
    }
}
