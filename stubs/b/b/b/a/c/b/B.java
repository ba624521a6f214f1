package b.b.b.a.c.b;

import android.os.Bundle;

/**
 * Stand-in for the analytics SDK's bundle receiver: it carries an activity's saved state.
 */
public final class B
{
    public final Bundle a;

    public B(final Bundle bundle) {
        a = bundle;
    }
}
