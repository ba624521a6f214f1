/*
 * Forwards every call to a Qe created from the Context. A request is passed on as the Me held by
 * its e_2.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.d.c;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.nd;

public final class k
{
    private final Qe a;


    public k(final Context context) {
        this.a = new Qe(context);
        // Runs after the Qe has already been constructed with the same context.
        com.google.android.gms.common.internal.b_2.a(context, "Context cannot be null");
    }

    public final void a(final e_2 request) {
        a.a(request.a());
    }

    public final boolean b() {
        return a.b();
    }

    public final void c() {
        a.c();
    }

    /**
     * A listener that also implements nd is passed a second time to the nd overload. A null
     * listener is passed to both overloads. A non-null listener that is not an nd reaches only the
     * first.
     */
    public final void a(final c_2 listener) {
        a.a(listener);
        if (listener != null && listener instanceof nd) {
            a.a((nd)listener);
        }
        else if (listener == null) {
            a.a((nd)null);
        }
    }

    public final void b(final boolean flag) {
        a.b(flag);
    }

    public final void a(final String value) {
        a.a(value);
    }

    public final void a(final c callback) {
        a.a(callback);
    }

    public final void a(final com.google.android.gms.ads.d.a_2 callback) {
        a.a(callback);
    }

    public final Bundle a() {
        return a.a();
    }

    public final void a(final boolean flag) {
        a.a(flag);
    }
}
