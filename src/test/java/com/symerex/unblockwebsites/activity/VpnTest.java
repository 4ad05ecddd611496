/*
 * Robolectric tests of MainActivity's connect button, disconnect dialog, connection timer and
 * status polling, run against HydraSdk, whose connect reaches CONNECTED 1000 ms after the tap.
 * Every test starts from a fresh, disconnected screen with the VPN permission granted. Time moves
 * only through advance, and assertions follow it, since every state change arrives as a posted
 * main-looper task.
 */
package com.symerex.unblockwebsites.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anchorfree.hydrasdk.HydraSdk;
import com.symerex.cv.unblockwebsites.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

/** Connecting, disconnecting and status polling through the VPN stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // HydraSdk keeps its state and handler in static fields, which outlive a test, so any
        // earlier connection is cleared first.
        HydraSdk.disconnect();
        // A null result makes VpnService.prepare report the permission as already granted.
        ShadowVpnService.setPrepareResult(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        looper().idle();
    }

    private static ShadowLooper looper() {
        return shadowOf(Looper.getMainLooper());
    }

    /** The timer's ticker is always due, so idle() would never return: run due tasks, up to 50. */
    private static void advance(long millis) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        // isIdle means no task is due at the current clock, so tasks dated later wait for a
        // further advance.
        for (int i = 0; i < 50 && !looper().isIdle(); i++) {
            looper().runOneTask();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Taps connect and lets the stand-in reach CONNECTED, which starts the timer. */
    private void connect() {
        view(R.id.connect_btn).performClick();
        // HydraSdk posts CONNECTING_VPN at 500 ms and CONNECTED at 1000 ms, so one second covers
        // both.
        advance(1_000);
    }

    private void answerDisconnectDialog(int button) {
        view(R.id.connect_btn).performClick();
        // A tap while connected opens a confirmation dialog, which getLatestDialog returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to disconnet?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Runs what the button's handler posted without moving the clock.
        advance(0);
    }

    @Test
    public void tapConnectsAndTheTimerCounts() throws InterruptedException {
        view(R.id.connect_btn).performClick();
        assertEquals("Connecting", text(R.id.connection_state));
        assertEquals(View.VISIBLE, view(R.id.connection_progress).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.image_gif).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.connect_btn).getVisibility());
        assertFalse(view(R.id.connect_btn).isEnabled());

        advance(1_000);
        assertEquals("Connected", text(R.id.connection_state));
        assertTrue(view(R.id.connect_btn).isEnabled());
        assertEquals(View.VISIBLE, view(R.id.tv_timer).getVisibility());
        assertEquals("00:00:00", text(R.id.tv_timer));
        // 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s, shown as 01:02:05.
        advance(3_725_000);
        assertEquals("01:02:05", text(R.id.tv_timer));

        // Glide decodes the disconnect icon (a red disc) off the main thread.
        ImageView button = (ImageView) view(R.id.connect_btn);
        // Waits up to 250 times 20 ms, five seconds in all, for the background decode and the
        // result it posts back.
        for (int i = 0; i < 250 && button.getDrawable() == null; i++) {
            Thread.sleep(20);
            advance(0);
        }
        Bitmap icon = ((BitmapDrawable) button.getDrawable()).getBitmap();
        // The point a fifth of the way down the centre column lies inside the disc.
        assertEquals(0xFFC62828, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 5));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void refusedPermissionShowsTheErrorAndStaysDisconnected() {
        // A non-null prepare result means the permission is missing, so connect posts a failure
        // instead of the states.
        ShadowVpnService.setPrepareResult(new Intent());
        view(R.id.connect_btn).performClick();
        // The failure is posted, so idling delivers it and its toast.
        looper().idle();

        assertEquals("VPN permission not granted", ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected", text(R.id.connection_state));
        assertTrue(view(R.id.connect_btn).isEnabled());
    }

    @Test
    public void cancelKeepsTheConnectionAndDisconnectRestartsTheTimer() {
        connect();
        // After five seconds connected, the timer still reads 00:00:05 after the cancel.
        advance(5_000);
        answerDisconnectDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Connected", text(R.id.connection_state));
        assertEquals("00:00:05", text(R.id.tv_timer));

        // Disconnecting must also stop the timer's ticker, leaving the looper idle.
        answerDisconnectDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Disconnected", text(R.id.connection_state));
        assertEquals(View.GONE, view(R.id.tv_timer).getVisibility());
        assertTrue("the ticker stops", looper().isIdle());

        connect();
        assertEquals("Connected", text(R.id.connection_state));
        // The new connection counts from zero again.
        assertEquals("00:00:00", text(R.id.tv_timer));
        // Destroying the screen while connected must remove the ticker as well.
        controller.pause().stop().destroy();
        advance(0);
        assertTrue("the ticker stops", looper().isIdle());
    }

    @Test
    public void pollingRunsEvery10sWhileResumedAndStopsOnPause() throws ReflectiveOperationException {
        connect();
        // interstitialAd is declared in UIActivity, so it is looked up on that class and opened by
        // reflection.
        Field interstitial = UIActivity.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        Object adAfterConnecting = interstitial.get(activity);
        advance(3_000);
        controller.pause().resume();
        advance(0);
        HydraSdk.disconnect();
        // The resume restarted the 10 s period, so no poll sees the disconnect in these 8 s, and
        // by 12 s one has.
        advance(8_000);
        assertEquals("Connected", text(R.id.connection_state));
        assertSame("polls and pauses show no interstitial", adAfterConnecting, interstitial.get(activity));
        advance(4_000);
        assertEquals("Disconnected", text(R.id.connection_state));

        connect();
        // While paused nothing polls, so even 20 s later the screen still shows Connected.
        controller.pause();
        HydraSdk.disconnect();
        advance(20_000);
        assertEquals("Connected", text(R.id.connection_state));
    }
}
