/*
 * Checks three things with the ads classes: when the request builder adds the EMULATOR id to
 * testDevices, which listeners the object built from k passes to its Qe manager, and how the video
 * controller from h hands callbacks to an Ee delegate. Private state is read through
 * GameHarness.field, and Ee delegates are Mockito mocks. The test device is kept unless the extras
 * are registered for AdMobAdapter with "_emulatorLiveAds" set to true.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.os.Bundle;
import android.os.RemoteException;

import app.game.GameHarness;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.j;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.nd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first commit's ads classes, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The id the builder may add to testDevices; the tests only check whether it is present.
     */
    private static final String EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    /**
     * Builds the extras bundle whose "_emulatorLiveAds" flag is read only when the bundle is
     * registered for AdMobAdapter.
     */
    private static Bundle extras(boolean emulatorLiveAds) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("_emulatorLiveAds", emulatorLiveAds);
        return bundle;
    }

    @Test
    public void requestsTestOnTheEmulatorUnlessAdMobExtrasAskForLiveAds() {
        Bundle extras = extras(false);
        e_2 request = new e_2.a_2().a("mines").a(AdMobAdapter.class, extras).a();
        assertTrue(request.a().values.testDevices.contains(EMULATOR));
        assertTrue(request.a().values.keywords.contains("mines"));
        assertSame(extras, request.a().values.networkExtras.get(AdMobAdapter.class));

        j other = new j() { };
        // Under the anonymous j class, live-ads extras still leave the device in testDevices.
        // Under AdMobAdapter with true, the device is dropped.
        assertTrue(new e_2.a_2().a(other.getClass(), extras(true)).a().a().values.testDevices.contains(EMULATOR));
        assertFalse(new e_2.a_2().a(AdMobAdapter.class, extras(true)).a().a().values.testDevices.contains(EMULATOR));
        // A null adapter class throws NullPointerException at the a(...) call itself, before any
        // build.
        assertThrows(NullPointerException.class, () -> new e_2.a_2().a(null, extras(true)));
    }

    /**
     * Extends c_2 and also implements nd, which is the case in which the test expects the listener
     * to be stored as clickListener.
     */
    private static class ClickingListener extends c_2 implements nd {
    }

    @Test
    public void theInterstitialKeepsAClickListenerOnlyFromListenersThatClick() {
        k ad = new k(RuntimeEnvironment.getApplication());
        Qe manager = (Qe) GameHarness.field(ad, "a");
        ClickingListener clicking = new ClickingListener();
        ad.a(clicking);
        assertSame(clicking, manager.clickListener);
        c_2 plain = new c_2() { };
        // A plain c_2 replaces adListener but leaves the earlier clickListener in place. A null
        // listener then clears clickListener.
        ad.a(plain);
        assertSame(plain, manager.adListener);
        assertSame(clicking, manager.clickListener);
        ad.a((c_2) null);
        assertNull(manager.clickListener);

        // Index 0 counts loads, 1 counts the lambda passed to a, and 2 counts closes; each must
        // end at exactly 1.
        final int[] events = new int[3];
        ad.a(new c_2() {
            @Override
            public void onAdLoaded() {
                events[0]++;
            }

            @Override
            public void onAdClosed() {
                events[2]++;
            }
        });
        ad.a(() -> events[1]++);
        // b() is false before a request, true after ad.a(request) and false again after the first
        // c(). The second c() must fire nothing, or a count would reach 2.
        assertFalse(ad.b());
        ad.a(new e_2.a_2().a());
        assertTrue(ad.b());
        ad.c();
        assertFalse(ad.b());
        ad.c();
        // The first argument is only the failure message. The expected string is "111", one digit
        // per counter, built by concatenation.
        assertEquals("loaded, rewarded, closed", 1 + "" + 1 + 1, "" + events[0] + events[1] + events[2]);
    }

    @Test
    public void theBannersVideoControllerAppliesCallbacksWhenADelegateArrives() throws RemoteException {
        s controller = new h(RuntimeEnvironment.getApplication()).getVideoController();
        s.a_2 callbacks = new s.a_2();
        // Callbacks set before any delegate exists are kept. Once a delegate arrives, they are
        // passed to the delegate's a inside a wrapper whose callbacks field is the same object.
        controller.a(callbacks);
        Ee delegate = mock(Ee.class);
        controller.a(delegate);
        verify(delegate).a(argThat(wrapper -> wrapper.callbacks == callbacks));
        assertSame(delegate, controller.a());

        Ee failing = mock(Ee.class);
        // The delegate's a is still called once, and its RemoteException must not escape
        // controller.a, or the test would end there.
        doThrow(new RemoteException()).when(failing).a(any());
        controller.a(failing);
        verify(failing).a(any());
        // Null callbacks are rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> controller.a((s.a_2) null));
    }
}
