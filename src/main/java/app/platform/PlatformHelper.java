package app.platform;

import android.view.View;
import android.widget.RelativeLayout;

import app.game.GameActivity;
import app.screen.ScreenManager;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.k;
import com.raldaria.minesweeper.screens.main.MainScreen;

/**
 * Owns the ads: the banner at the bottom of the activity's layout, an interstitial and a rewarded
 * video. After an ad is shown the next one loads.
 */
public class PlatformHelper {
    private final GameActivity activity;

    h banner;
    k interstitial;
    k rewarded;

    public PlatformHelper(GameActivity activity) {
        this.activity = activity;
    }

    public void start() {
        banner = new h(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Hidden until the game is loaded and asks for it.
        banner.setVisibility(View.GONE);
        activity.rootLayout.addView(banner, params);
        banner.loadAd(new e_2.a_2().a());

        interstitial = createAd();

        rewarded = createAd();
        // A watched video resumes the lost game, on the game's thread.
        rewarded.a(() -> Gdx.app.postRunnable(
                () -> ScreenManager.getInstance().getScreen(MainScreen.class).onFocusChanged(true)));
    }

    private k createAd() {
        final k ad = new k(activity);
        ad.a(new c_2() {
            @Override
            public void onAdClosed() {
                ad.a(new e_2.a_2().a());
            }
        });
        ad.a(new e_2.a_2().a());
        return ad;
    }

    public void release() {
        banner.destroy();
        activity.rootLayout.removeView(banner);
        interstitial.a((c_2) null);
        rewarded.a((c_2) null);
    }
}
