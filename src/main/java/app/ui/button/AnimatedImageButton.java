/*
 * An image button that, once a press scale is set, scales about its center while held and animates
 * back when released. Each draw calls updateAnimation, which starts a 0.1-second scale action once
 * per press. On release it chains a scale-back with a reset task that turns transform off again.
 * The style name is stored next to the applied skin style so callers can tell which named style is
 * in use.
 */
package app.ui.button;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Scaling;

public class AnimatedImageButton extends ImageButton {
    private float pressScaleX = 1.0F;
    private float pressScaleY = 1.0F;
    private float releaseScaleX = 1.0F;
    private float releaseScaleY = 1.0F;
    public boolean animating = false;
    private boolean scaledDown = false;
    public String styleName = "default";

    public AnimatedImageButton(Skin skin, String styleName) {
        super(skin, styleName);
        // Fill keeps the image's aspect ratio while covering the whole area, so the image may
        // overflow its bounds.
        this.getImage().setScaling(Scaling.fill);
        this.styleName = styleName;
    }

    public void setStyleByName(Skin skin, String styleName) {
        super.setStyle(skin.get(styleName, ImageButton.ImageButtonStyle.class));
        this.styleName = styleName;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Disabled buttons skip the animation step, so a button disabled while held stays at its
        // press scale until it is enabled again.
        if (this.animating && !this.isDisabled()) {
            this.updateAnimation();
        }

        super.draw(batch, parentAlpha);
    }

    // Scales the button to the press scale while pressed and back once released.
    public void updateAnimation() {
        if (this.isPressed()) {
            // Transform must be on for the scale to affect drawing; the reset task turns it off
            // after the release animation.
            this.setTransform(true);
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            // scaledDown limits the scale-down to one action per press instead of queuing a new
            // one every frame.
            if (!this.scaledDown) {
                this.scaledDown = true;
                this.addAction(Actions.scaleTo(this.pressScaleX, this.pressScaleY, 0.1F));
            }
        } else if (!this.isPressed() && this.scaledDown) {
            this.scaledDown = false;
            this.setOrigin(this.getWidth() / 2.0F, this.getHeight() / 2.0F);
            this.addAction(Actions.sequence(Actions.scaleTo(this.releaseScaleX, this.releaseScaleY, 0.1F), Actions.run(new AnimatedImageButtonResetTask(this))));
        }

    }

    public void setPressScale(float scale) {
        this.setPressScale(scale, scale);
    }

    public void setPressScale(float pressScaleX, float pressScaleY) {
        this.pressScaleX = pressScaleX;
        this.pressScaleY = pressScaleY;
        // Until a press scale is set, animating stays false and draw never animates.
        this.animating = true;
    }
}
