/*
 * Robolectric tests of the launcher's timing, driven by main-looper time. Online, it should open
 * MainActivity and finish within 1.5 s. Offline, it should do so only between 5 s and 6.5 s, and
 * never once destroyed. idleFor moves the clock forward and runs each task as it falls due, so the
 * delays pass without real waiting.
 */
package com.symerex.unblockwebsites.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;


import com.symerex.cv.unblockwebsites.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher shows a loaded interstitial, or gives up after the fourth check. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void loadedAdIsShownAndClosingItOpensTheVpnScreen() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // 1.5 s must cover loading the ad, showing and closing it, and starting MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds MainActivity from the recorded intent to check that it opens disconnected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Disconnected", ((TextView) main.findViewById(R.id.connection_state)).getText().toString());
    }

    @Test
    public void offlineTheVpnScreenOpensAfterTheFourthCheck() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network no ad can load, so the launcher has to give up on its own.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);

        // After 5 s the launcher must still be waiting, and 1.5 s later it must have moved on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Destroyed at once, before any of its delays has run.
        controller.pause().stop().destroy();

        // 6 s is longer than every delay the other two tests depend on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
