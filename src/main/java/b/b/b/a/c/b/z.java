/*
 * Holds an I.b_2, an Activity and a B payload. Its a() passes the activity converted by b_2.a, the
 * payload and b_4 to g.this$0.n.a.
 */
package b.b.b.a.c.b;

import android.app.Activity;
import android.os.RemoteException;

final class z extends I.a_2 {
    private final I.b_2 g;
    private final Activity e;
    private final B f;

    z(I.b_2 outer, Activity activity, B payload) {
        outer.this$0.super();
        g = outer;
        e = activity;
        f = payload;
    }

    @Override
    final void a() throws RemoteException {
        g.this$0.n.a(b.b.b.a.b.b_2.a(e), f, b_4);
    }
}
