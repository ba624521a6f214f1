package b.b.b.a.b;

/**
 * Stand-in for the analytics SDK's object wrapper, which hands an object across its interfaces.
 */
public final class b_2
{
    public final Object a;

    private b_2(final Object wrapped) {
        a = wrapped;
    }

    public static b_2 a(final Object wrapped) {
        return new b_2(wrapped);
    }
}
