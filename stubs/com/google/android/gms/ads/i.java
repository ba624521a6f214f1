package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Oe;

/**
 * Stand-in for the ads SDK's base ad view. Ads are not rebuilt: it is an empty view whose
 * requests load at once through its banner manager.
 */
public class i extends FrameLayout
{
    protected final Oe a = new Oe();

    public i(final Context context, final int style) {
        super(context);
    }

    public void loadAd(final e_2 request) {
        a.a(request.a());
    }

    public void setAdListener(final c_2 listener) {
        a.a(listener);
    }

    public void destroy() {
        a.a();
    }
}
