package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.s;

/**
 * Stand-in for the ads SDK's banner manager. Ads are not rebuilt: a request loads at once, shows
 * nothing and tells the listener that was set.
 */
public final class Oe
{
    private final s videoController = new s();
    private c_2 listener;
    public boolean loaded;

    public void a(final Me request) {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void a(final c_2 adListener) {
        listener = adListener;
    }

    /** Destroys the banner: it forgets its ad and its listener. */
    public void a() {
        loaded = false;
        listener = null;
    }

    public s j() {
        return videoController;
    }
}
