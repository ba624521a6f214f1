/*
 * Keeps an I.b_2 and an Activity. When a() runs, it hands b_2.a of the activity and b_4 to
 * f.this$0.n.b.
 */
package b.b.b.a.c.b;

import android.app.Activity;
import android.os.RemoteException;

final class w extends I.a_2 {
    private final I.b_2 f;
    private final Activity e;

    w(I.b_2 outer, Activity activity) {
        outer.this$0.super();
        f = outer;
        e = activity;
    }

    @Override
    final void a() throws RemoteException {
        f.this$0.n.b(b.b.b.a.b.b_2.a(e), b_4);
    }
}
