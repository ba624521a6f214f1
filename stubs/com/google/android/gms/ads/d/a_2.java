package com.google.android.gms.ads.d;

/**
 * Stand-in for the ads SDK's app event listener type; the stand-ins send no app events.
 */
public interface a_2
{
}
