/*
 * Pairs a delegate Ee with a callbacks object, both guarded by the lock object a, so either one
 * can be set first. Whenever both are present, the callbacks are wrapped in an ef and passed to
 * the delegate. A RemoteException from that call is handed to Vc.b instead of propagating.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Vc;
import com.google.android.gms.internal.ads.ef;

public final class s
{
    private final Object a;
    private Ee b;
    private a_2 c;

    public s() {
        this.a = new Object();
    }

    /**
     * Re-registers any stored callbacks on the new delegate. The nested call takes the same lock
     * again, which Java monitors allow.
     */
    public final void a(final Ee delegate) {
        synchronized (this.a) {
            this.b = delegate;
            if (this.c != null) {
                this.a(this.c);
            }
        }
    }

    public final Ee a() {
        synchronized (this.a) {
            return this.b;
        }
    }

    public final void a(final a_2 callbacks) {
        com.google.android.gms.common.internal.b_2.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a) {
            this.c = callbacks;
            // With no delegate yet, the callbacks are only stored until a(Ee) supplies one.
            if (this.b == null) {
                return;
            }
            try {
                this.b.a(new ef(callbacks));
            }
            catch (RemoteException ex) {
                Vc.b("Unable to call setVideoLifecycleCallbacks on video controller.", ex);
            }
        }
    }

    public static class a_2
    {
        public void a() {
            throw null;
        }

        public void a(final boolean flag) {
            throw null;
        }

        public void b() {
            throw null;
        }

        public void c() {
            throw null;
        }

        public void d() {
            throw null;
        }
    }
}
