/*
 * Carries out the game's platform requests on Android. Sharing opens a chooser for a text message
 * that holds the store page link built from the package name. Rating opens a market URI for the
 * same package. Ads go to the banner, interstitial and rewarded objects held by the
 * PlatformHelper. Every call that touches a view or starts an activity is posted with
 * runOnUiThread.
 */
package app.platform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Share and rate go out as intents; the ads go through the helper. Android work runs on the UI
 * thread, since the game calls from its own thread.
 */
public class AndroidPlatformActions implements PlatformActions {
    private final Activity activity;
    private final PlatformHelper helper;

    public AndroidPlatformActions(Activity activity, PlatformHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void showPrimary() {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.runOnUiThread(() -> activity.startActivity(Intent.createChooser(share, "Share")));
    }

    @Override
    public void showSecondary() {
        final Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.runOnUiThread(() -> activity.startActivity(rate));
    }

    @Override
    public boolean isExtraAvailable() {
        // Unlike the other calls this one is not posted: it answers on the caller's thread with
        // whatever b returns.
        return helper.rewarded.b();
    }

    @Override
    public void showExtra() {
        activity.runOnUiThread(() -> helper.rewarded.c());
    }

    @Override
    public void showInterstitial() {
        activity.runOnUiThread(() -> {
            if (helper.interstitial.b()) {
                helper.interstitial.c();
            }
        });
    }

    @Override
    public void setVisible(final boolean visible) {
        activity.runOnUiThread(() -> helper.banner.setVisibility(visible ? View.VISIBLE : View.GONE));
    }
}
