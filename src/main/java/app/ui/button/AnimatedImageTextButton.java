/*
 * An image-and-text button that replaces its text with a ScaledLabel, can size its icon from the
 * icon's texture region, and, once a press scale is set, scales about its center while held. The
 * public constructors look up an ImageTextButtonStyle in the skin and pass it to the protected
 * constructor, which rebuilds the table's contents. Each draw runs updateAnimation when animating,
 * then picks the font color from the button state and writes it into the label's own style before
 * the superclass draws.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.resources.Dimensions;
import app.ui.label.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Scaling;

public class AnimatedImageTextButton extends ImageTextButton {
    private float pressScaleX = 1.0F;
    private float pressScaleY = 1.0F;
    private float releaseScaleX = 1.0F;
    private float releaseScaleY = 1.0F;
    private boolean animating = false;
    private boolean scaledDown = false;
    private final Image image;
    private final ScaledLabel label;

    public AnimatedImageTextButton(String text, Skin skin, String styleName, float fontScale, boolean scaleIcon) {
        this(text, skin, styleName, fontScale);
        Image icon = this.getImage();
        if (scaleIcon) {
            // Only with scaleIcon. The icon must be a TextureRegionDrawable, or this cast throws
            // ClassCastException.
            TextureRegion region = ((TextureRegionDrawable) icon.getDrawable()).getRegion();
            // The icon cell gets the region's pixel size times Dimensions.fontScale; for example,
            // a 64x32 region with fontScale 1.5 gives a 96x48 cell.
            this.getImageCell().size(region.getRegionWidth() * Dimensions.fontScale, region.getRegionHeight() * Dimensions.fontScale);
        }

    }

    protected AnimatedImageTextButton(String text, ImageTextButton.ImageTextButtonStyle finalStyle, float fontScale) {
        super(text, finalStyle);
        // Clearing the table removes the image and label the superclass added, so the image
        // re-added below and the ScaledLabel become its only children, and getLabel returns that
        // ScaledLabel.
        this.reset();
        this.image = this.getImage();
        this.image.setScaling(Scaling.fit);
        // The label gets a LabelStyle of its own, so the font color written in draw changes only
        // this label.
        this.label = new ScaledLabel(text, new Label.LabelStyle(finalStyle.font, finalStyle.fontColor));
        this.label.setFontScale(fontScale);
        // Alignment 1 is Align.center.
        this.label.setAlignment(1);
        this.add(this.image);
        this.add(this.label);
        // The starting size is the preferred size of the rebuilt image-and-label row.
        this.setSize(this.getPrefWidth(), this.getPrefHeight());
    }

    // Scales the button to the press scale while pressed and back once released.
    public void updateAnimation() {
        if (this.isPressed()) {
            this.setTransform(true);
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            // The flag keeps the scale-down to one action per press; the release branch clears it
            // and queues the scale-back followed by the reset task.
            if (!this.scaledDown) {
                this.scaledDown = true;
                this.addAction(Actions.scaleTo(this.pressScaleX, this.pressScaleY, 0.1F));
            }
        } else if (!this.isPressed() && this.scaledDown) {
            this.scaledDown = false;
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            this.addAction(Actions.sequence(Actions.scaleTo(this.releaseScaleX, this.releaseScaleY, 0.1F), Actions.run(new AnimatedTextImageButtonResetTask(this))));
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Unlike AnimatedImageButton, this animation step also runs while the button is disabled.
        if (this.animating) {
            this.updateAnimation();
        }

        // The font color is chosen in this order: disabled, pressed, checked (checked-over when
        // hovered and set), hovered, then normal. A state whose color is null falls through to the
        // next check, so a checked, hovered button with no checkedOverFontColor uses
        // checkedFontColor.
        Color fontColor;
        if (this.isDisabled() && this.getStyle().disabledFontColor != null) {
            fontColor = this.getStyle().disabledFontColor;
        } else if (this.isPressed() && this.getStyle().downFontColor != null) {
            fontColor = this.getStyle().downFontColor;
        } else if (this.isChecked() && this.getStyle().checkedFontColor != null) {
            fontColor = this.isOver() && this.getStyle().checkedOverFontColor != null ? this.getStyle().checkedOverFontColor : this.getStyle().checkedFontColor;
        } else if (this.isOver() && this.getStyle().overFontColor != null) {
            fontColor = this.getStyle().overFontColor;
        } else {
            fontColor = this.getStyle().fontColor;
        }

        // A null result leaves the label's previous color in place.
        if (fontColor != null) {
            this.label.getStyle().fontColor = fontColor;
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public Label getLabel() {
        return this.label;
    }

    @Override
    public void setSkin(Skin skin) {
        super.setSkin(skin);
    }

    public AnimatedImageTextButton(String text, Skin skin, String styleName, float fontScale) {
        this(text, skin.get(styleName, ImageTextButton.ImageTextButtonStyle.class), fontScale);
        this.setSkin(skin);
    }

    public void setPressScale(float scale) {
        this.setPressScale(scale, scale);
    }

    public void setPressScale(float pressScaleX, float pressScaleY) {
        this.pressScaleX = pressScaleX;
        this.pressScaleY = pressScaleY;
        // Setting a press scale is what turns animation on.
        this.animating = true;
    }
}
