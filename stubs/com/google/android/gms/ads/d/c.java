package com.google.android.gms.ads.d;

/**
 * Stand-in for the ads SDK's rewarded video listener: told when a watched video earns its reward.
 */
public interface c
{
    void onRewarded();
}
