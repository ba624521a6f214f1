package com.google.android.gms.internal.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.j;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ads SDK's request builder state: it keeps every value AdRequest's builder
 * hands it.
 */
public final class Pe
{
    public final Set<String> keywords = new LinkedHashSet<>();
    public final Set<String> testDevices = new LinkedHashSet<>();
    public final Map<Class<? extends j>, Bundle> networkExtras = new HashMap<>();
    public Date birthday;
    public int gender = -1;
    public Location location;
    public boolean designedForFamilies;
    public boolean childDirected;

    public void a(final String keyword) {
        keywords.add(keyword);
    }

    /** Adds a test device. */
    public void b(final String deviceId) {
        testDevices.add(deviceId);
    }

    /** Drops a test device again, so that device gets live ads. */
    public void c(final String deviceId) {
        testDevices.remove(deviceId);
    }

    public void b(final boolean flag) {
        childDirected = flag;
    }

    public void a(final Date date) {
        birthday = date;
    }

    public void a(final boolean flag) {
        designedForFamilies = flag;
    }

    public void a(final int value) {
        gender = value;
    }

    public void a(final Class<? extends j> adapterClass, final Bundle bundle) {
        networkExtras.put(adapterClass, bundle);
    }

    public void a(final Location value) {
        location = value;
    }
}
