package com.google.android.gms.common.internal;

/**
 * Stand-in for the ads SDK's precondition helper: a null check with a message.
 */
public final class b_2
{
    public static <T> T a(final T reference, final Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
