package app.ui.button;

/**
 * Action callback that turns transform off once the button's scale-back animation ends.
 */
class AnimatedTextButtonResetTask implements Runnable {
    final AnimatedTextButton owner;

    AnimatedTextButtonResetTask(AnimatedTextButton button) {
        this.owner = button;
    }

    @Override
    public void run() {
        this.owner.setTransform(false);
    }
}
