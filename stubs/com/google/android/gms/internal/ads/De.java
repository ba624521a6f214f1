package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's native ad engine, which the first commit only wraps.
 */
public class De
{
}
