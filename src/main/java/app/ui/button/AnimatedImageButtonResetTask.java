/*
 * Action callback that turns transform off once the button's scale-back animation ends.
 */
package app.ui.button;

class AnimatedImageButtonResetTask implements Runnable {
    final AnimatedImageButton owner;

    AnimatedImageButtonResetTask(AnimatedImageButton button) {
        this.owner = button;
    }

    @Override
    public void run() {
        this.owner.setTransform(false);
    }
}
