package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener: the events the ad stand-ins report.
 */
public abstract class c_2
{
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
