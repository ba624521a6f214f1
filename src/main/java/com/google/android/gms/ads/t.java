/*
 * Copies three flags from the options object once, at construction. The getters cross over: a()
 * returns the copied c_3, c() returns the copied a, and b() returns b.
 */
package com.google.android.gms.ads;

public final class t
{
    private final boolean a;
    private final boolean b;
    private final boolean c;

    public t(final com.google.android.gms.internal.ads.b_2 options) {
        a = options.a;
        b = options.b;
        c = options.c_3;
    }

    public final boolean a() {
        return this.c;
    }

    public final boolean b() {
        return this.b;
    }

    public final boolean c() {
        return this.a;
    }
}
