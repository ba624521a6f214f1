package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.De;

public final class r
{

    private final De a;

    private r(final De nativeAd) {
        this.a = nativeAd;
    }

    public static r a(final De de) {
        r wrapper = null;
        if (de != null) {
            wrapper = new r(de);
        }
        return wrapper;
    }
}
