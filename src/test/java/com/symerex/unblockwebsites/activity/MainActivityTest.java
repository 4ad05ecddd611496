/*
 * Robolectric tests that launch the VPN screen and check its ads, drawer, back key and the screens
 * it starts. The ad loaders post their results to the main looper, so launch and each drawer step
 * idle the looper before any assertion. Shared preferences and connectivity are set before launch
 * because the screen reads them while it is created. Robolectric gives every test a fresh
 * application, so these changes do not carry into other tests.
 */
package com.symerex.unblockwebsites.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.symerex.cv.unblockwebsites.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** The VPN screen's ads, drawer and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the ad loads that creation posted, so the ad views are filled before the caller
        // looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Casts the view, so this suits only TextView and its subclasses such as Button.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void admobPathFillsTheNativeAdAndHidesTheFacebookBanner() {
        MainActivity activity = launch();

        // With admob1 unset the AdMob path is taken, so the Facebook container stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.banner_container).getVisibility());
        // The texts come from the ad that AdLoader delivers while online, which has only headline,
        // body and action text.
        assertEquals("Test ad", text(activity.findViewById(R.id.ad_headline)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Open", ((Button) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The empty slots are hidden in two ways: icon and stars are GONE, while price, store and
        // advertiser are INVISIBLE and keep their space.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_stars).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals("Disconnected", text(activity.findViewById(R.id.connection_state)));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_timer).getVisibility());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void facebookPathShowsTheLoadedBanner() {
        // commit() writes synchronously, so the flag is in place before the screen is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("admob", Context.MODE_PRIVATE)
                .edit().putBoolean("admob1", false).commit();
        MainActivity activity = launch();

        LinearLayout container = activity.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // A background shows that the banner's loadAd ran while the device was online.
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        assertNotNull(banner.getBackground());
    }

    @Test
    public void loadedInterstitialIsShownBeforeTheActionAndANewOneLoads() {
        MainActivity activity = launch();
        // interstitialAd is private, so it is read by reflection; the idle in launch has already
        // loaded it.
        InterstitialAd shown = ReflectionHelpers.getField(activity, "interstitialAd");
        assertTrue(shown.isLoaded());
        boolean[] ran = new boolean[1];

        // The action must have run by the time this call returns, with no idling in between.
        activity.showInterstitialThen(() -> ran[0] = true);

        assertTrue(ran[0]);
        assertFalse(shown.isLoaded());
        // A new ad replaces the shown one at once but loads only when the looper next idles.
        InterstitialAd next = ReflectionHelpers.getField(activity, "interstitialAd");
        assertNotSame(shown, next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next.isLoaded());
    }

    @Test
    public void offlineTheNativeSlotCollapsesAndActionsRunAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every ad load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        // The native ad fails to load, so its whole slot collapses.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_native).getVisibility());
        InterstitialAd none = ReflectionHelpers.getField(activity, "interstitialAd");
        assertFalse(none.isLoaded());
        boolean[] ran = new boolean[1];

        activity.showInterstitialThen(() -> ran[0] = true);

        assertTrue(ran[0]);
        // A replacement ad is created even when nothing was shown.
        assertNotSame(none, ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    /** Picks a drawer item from the open drawer; returns what it started once the drawer has closed. */
    private static Intent pick(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the opening animation, so a single idle leaves the drawer open.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the item as a tap would, through the view's item-selected listener.
        nav.getMenu().performIdentifierAction(item, 0);
        assertClosesBySliding(drawer);
        // getNextStartedActivity removes the intent it returns, so each pick reads only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Nothing draws here, so the closing slide is stepped by hand. */
    private static void assertClosesBySliding(DrawerLayout drawer) {
        // Takes up to 20 steps of 50 ms, one second in all; computeScroll moves the closing slide
        // forward by the clock.
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String target(Intent intent) {
        // An intent with no component, such as an implicit one, throws NullPointerException here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        MainActivity activity = launch();

        // The mail intent travels in EXTRA_INTENT; getSchemeSpecificPart is the text of the data
        // after the scheme, here the address.
        Intent mail = pick(activity, R.id.nav_helpus).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.Help_to_improve_Email), mail.getData().getSchemeSpecificPart());
        assertEquals("Improve Comments", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // By default Robolectric does not check that activities exist, so the market intent starts
        // and no fallback runs.
        assertEquals("market://details?id=com.symerex.unblockwebsites", pick(activity, R.id.nav_rate).getDataString());
        Intent share = pick(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertEquals(Settings.class.getName(), target(pick(activity, R.id.nav_setting)));
        assertEquals(Faq.class.getName(), target(pick(activity, R.id.nav_faq)));
        assertEquals(SpeedActivity.class.getName(), target(pick(activity, R.id.nav_speed)));
    }

    @Test
    public void rateFallsBackToTheWebStorePageWithoutAStoreApp() {
        String page = "https://play.google.com/store/apps/details?id=com.symerex.unblockwebsites";
        // A browser resolves only the web page, not the market URI.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // Starting an unresolvable intent now throws ActivityNotFoundException, as on a device
        // without a store app, so rate must fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity activity = launch();

        assertEquals(page, pick(activity, R.id.nav_rate).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so back finds the drawer fully open.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertClosesBySliding(drawer);
        // With the drawer shut, the second press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedIconOpensTheSpeedScreenWithItsBanner() {
        MainActivity activity = launch();
        activity.findViewById(R.id.speed).performClick();

        // Robolectric only records started activities, so SpeedActivity is built by hand from the
        // recorded intent.
        SpeedActivity speed = Robolectric.buildActivity(SpeedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows that ButterKnife bound the field to the layout's adVieww view.
        assertSame(speed.findViewById(R.id.adVieww), speed.adView);
        assertNotNull(speed.adView.getBackground());
    }

    @Test
    public void settingsAndFaqShowTheirLayouts() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // The settings layout is a single TextView reading Settings.
        assertEquals("Settings", text(content(settings)));
        Faq faq = Robolectric.setupActivity(Faq.class);
        // The FAQ layout is a group whose first child starts with Q:.
        assertTrue(text(((ViewGroup) content(faq)).getChildAt(0)).startsWith("Q:"));
    }
}
