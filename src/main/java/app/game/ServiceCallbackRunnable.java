/*
 * Runnable that, when run, starts the activity's PlatformHelper through its package-private field.
 */
package app.game;

class ServiceCallbackRunnable implements Runnable {

    final GameActivity activity;

    ServiceCallbackRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.helper.start();
    }
}
