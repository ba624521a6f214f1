package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's built ad request: it holds the builder state it was made from.
 */
public final class Me
{
    public final Pe values;

    public Me(final Pe values) {
        this.values = values;
    }
}
