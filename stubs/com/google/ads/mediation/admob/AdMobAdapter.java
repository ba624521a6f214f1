package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.j;

/**
 * Stand-in for the AdMob mediation adapter, whose class keys AdRequest's extras bundle.
 */
public final class AdMobAdapter implements j
{
}
