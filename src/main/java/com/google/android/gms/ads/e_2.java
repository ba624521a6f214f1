/*
 * Collects ad request settings through the nested builder a_2. Each setter forwards its argument
 * to the builder's Pe and returns the builder, so calls can be chained. Calling a() on the builder
 * creates a new e_2, whose constructor builds a Me from the builder's current Pe. e_2.a() then
 * hands that Me to callers such as k.a(e_2).
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.Me;
import com.google.android.gms.internal.ads.Pe;

import java.util.Date;

public final class e_2
{
    private final Me a;

    private e_2(final a_2 builder) {
        this.a = new Me(builder.a);
    }


    public static final class a_2
    {
        private final Pe a;


        public a_2()
        {
            a = new Pe();
            // Every builder starts by passing this fixed string to b. The AdMobAdapter branch
            // below passes the same string to c.
            a.b("B3EEABB8EE11C2BE770B684D95219ECB");
        }

        public final a_2 a(final String keyword) {
            a.a(keyword);
            return this;
        }


        @Deprecated
        public final a_2 b(final String value) {
            a.b(value);
            return this;
        }

        @Deprecated
        public final a_2 b(final boolean flag) {
            a.b(flag);
            return this;
        }

        @Deprecated
        public final a_2 a(final Date date) {
            a.a(date);
            return this;
        }

        @Deprecated
        public final a_2 a(final boolean flag) {
            a.a(flag);
            return this;
        }

        @Deprecated
        public final a_2 a(final int value) {
            a.a(value);
            return this;
        }

        /**
         * Each call builds a separate e_2 from the builder's current Pe.
         */
        public final e_2 a()
        {
            return new e_2(this);
        }

        public final a_2 a(final Class<? extends com.google.android.gms.ads.mediation.j> adapterClass, final Bundle bundle) {
            a.a(adapterClass, bundle);
            // The flag is read only when the class is AdMobAdapter. If the bundle lacks the key,
            // getBoolean returns false and c is not called.
            if (adapterClass.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
                a.c("B3EEABB8EE11C2BE770B684D95219ECB");
            }
            return this;
        }

        public final a_2 a(final Location location) {
            a.a(location);
            return this;
        }
    }

    public final Me a() {
        return this.a;
    }
}
