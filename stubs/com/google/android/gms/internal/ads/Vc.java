package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the ads SDK's logger.
 */
public final class Vc
{
    public static void b(final String message, final Throwable error) {
        Log.e("Ads", message, error);
    }
}
