package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's click listener type, which an AdListener may also implement.
 */
public interface nd
{
}
