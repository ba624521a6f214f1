/*
 * Subclass of i built from a Context that returns the s controller from the inherited field a, or
 * null while that field is unset.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Oe;

public final class h extends i
{
    public h(final Context context) {
        super(context, 0);
        com.google.android.gms.common.internal.b_2.a(context, "Context cannot be null");
    }

    public final s getVideoController() {
        s controller = null;
        final Oe oe = this.a;
        if (oe != null) {
            controller = oe.j();
        }
        return controller;
    }
}
