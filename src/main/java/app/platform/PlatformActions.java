package app.platform;

/**
 * What the game asks of the platform, through the messages GameScreen forwards.
 */
public interface PlatformActions {
    /** Share the game (message 7). */
    void showPrimary();

    /** Rate the game (message 8). */
    void showSecondary();

    /** Whether the rewarded video can be shown. */
    boolean isExtraAvailable();

    /** Show the rewarded video (message 17). */
    void showExtra();

    /** Show an interstitial ad (message 22, every third game). */
    void showInterstitial();

    /** Show or hide the banner. */
    void setVisible(boolean visible);
}
