package app.ui.button;

/**
 * Action callback that turns transform off once the button's scale-back animation ends.
 */
class AnimatedTextImageButtonResetTask implements Runnable {
    final AnimatedImageTextButton owner;

    AnimatedTextImageButtonResetTask(AnimatedImageTextButton button) {
        this.owner = button;
    }

    @Override
    public void run() {
        this.owner.setTransform(false);
    }
}
