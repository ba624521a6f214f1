package b.b.b.a.d.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.b.b.a.c.b.I;

import java.util.List;
import java.util.Map;

public class a_2 {
    private final I a;

    public a_2(I delegate) {
        a = delegate;
    }

    public static a_2 a(Context context) {
        return I.a(context).a();
    }

    public void b(String first, String second, Bundle bundle) {
        a.a(first, second, bundle);
    }

    public void c(Bundle bundle) {
        a.a(bundle);
    }

    public String d() {
        return a.f();
    }

    public String e() {
        return a.e();
    }

    public String f() {
        return a.b();
    }

    public static a_2 a(Context context, String first, String second, String third, Bundle bundle) {
        return I.a(context, first, second, third, bundle).a();
    }

    public void b(String value) {
        a.b(value);
    }

    public String c() {
        return a.c();
    }

    /**
     * Makes the same call as a(Bundle) but passes true and returns the result; a(Bundle) passes
     * false and discards the result.
     */
    public Bundle b(Bundle bundle) {
        return a.a(bundle, true);
    }

    public int c(String value) {
        return a.c(value);
    }

    public void a(String first, String second, Object value) {
        a.a(first, second, value);
    }

    public String b() {
        return a.g();
    }

    public Map<String, Object> a(String first, String second, boolean flag) {
        return a.a(first, second, flag);
    }

    public void a(String first, String second, Bundle bundle) {
        a.b(first, second, bundle);
    }

    public List<Bundle> a(String first, String second) {
        return a.a(first, second);
    }

    public long a() {
        return a.d();
    }

    public void a(String value) {
        a.a(value);
    }

    public void a(Bundle bundle) {
        a.a(bundle, false);
    }

    public void a(Activity activity, String first, String second) {
        a.a(activity, first, second);
    }
}
