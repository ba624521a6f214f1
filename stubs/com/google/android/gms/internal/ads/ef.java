package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.s;

/**
 * Stand-in for the ads SDK's wrapper that carries video lifecycle callbacks to a video delegate.
 */
public final class ef
{
    public final s.a_2 callbacks;

    public ef(final s.a_2 callbacks) {
        this.callbacks = callbacks;
    }
}
