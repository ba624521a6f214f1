package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d.a_2;
import com.google.android.gms.ads.d.c;

/**
 * Stand-in for the ads SDK's interstitial manager. Ads are not rebuilt: a request loads at once,
 * and showing shows nothing but calls the listeners that were set, as a watched ad would.
 */
public final class Qe
{
    public c_2 adListener;
    public nd clickListener;
    public c rewardListener;
    public a_2 appEventListener;
    public String adUnitId;
    public boolean immersiveMode;
    public boolean manualImpressions;
    private boolean loaded;
    private final Bundle metadata = new Bundle();

    public Qe(final Context context) {
    }

    public void a(final Me request) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad, which is then used up. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
        }
        if (rewardListener != null) {
            rewardListener.onRewarded();
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void a(final c_2 listener) {
        adListener = listener;
    }

    public void a(final nd listener) {
        clickListener = listener;
    }

    public void b(final boolean flag) {
        immersiveMode = flag;
    }

    public void a(final String value) {
        adUnitId = value;
    }

    public void a(final c listener) {
        rewardListener = listener;
    }

    public void a(final a_2 listener) {
        appEventListener = listener;
    }

    public Bundle a() {
        return metadata;
    }

    public void a(final boolean flag) {
        manualImpressions = flag;
    }
}
