package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's video options parcel, whose three flags VideoOptions copies.
 */
public final class b_2
{
    public boolean a;
    public boolean b;
    public boolean c_3;
}
