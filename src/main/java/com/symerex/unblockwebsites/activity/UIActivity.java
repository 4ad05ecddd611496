/*
 * Base screen for a VPN client. It shows the connect button, the connection state, a session timer
 * and ads, and leaves the VPN calls (connectVpn, disconnectVpn, isVpnConnected,
 * refreshTrafficStats, fetchServerInfo) to a subclass. A tap on the connect button asks the
 * subclass whether the VPN is up, then either connects or offers to disconnect. refreshVpnState
 * reads the Hydra SDK state and redraws the UI, and statusRefresher repeats this every ten seconds
 * between onResume and onPause. Several drawer actions, and the first change into the connected
 * state, go through showInterstitialThen. It runs the action after an interstitial is closed, or
 * at once when none is ready.
 */
package com.symerex.unblockwebsites.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.onesignal.OneSignal;
import com.symerex.cv.unblockwebsites.R;
import com.symerex.unblockwebsites.ads.FacebookBannerLoader;
import com.symerex.unblockwebsites.callback.PendingAction;
import com.symerex.unblockwebsites.utils.TrafficFormatter;

public abstract class UIActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    protected static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so the value is shared by every UIActivity instance. It is set to true when a
     * connect starts and to false when the user confirms a disconnect.
     */
    public static boolean connecting = false;
    /**
     * Used as a flag: 0 means no timer is running, and 1 means startTimer has already posted the
     * ticker. Only startTimer and the disconnect dialog change it.
     */
    private int timerStarted = 0;
    AdView bannerAdView;
    AdRequest adRequest;
    /**
     * Atomic because worker threads started by showConnectingProgress increment it, while the UI
     * thread reads it and onConnectBtnClick resets it to 0.
     */
    final AtomicInteger connectingProgress = new AtomicInteger();
    /**
     * Created without a Looper, so it binds to the thread that constructs the activity, which is
     * the main thread. The progress worker posts through it to reach the UI.
     */
    Handler progressHandler = new Handler();
    private Handler timerHandler = new Handler();
    /**
     * Taken from uptimeMillis when the timer starts. uptimeMillis does not advance while the
     * device is in deep sleep, so such time is not counted.
     */
    private long timerStartMillis = 0;
    /**
     * sessionElapsed is the time since timerStartMillis. totalElapsed adds accumulatedTime to it
     * and is the value the timer text shows.
     */
    long sessionElapsed = 0;
    long accumulatedTime = 0;
    long totalElapsed = 0;

    @BindView(R.id.tv_timer)
    TextView timerTextView;

    @BindView(R.id.connect_btn)
    ImageView connectButton;

    @BindView(R.id.image_gif)
    ImageView imgGif;


    /**
     * Bound to the main Looper explicitly, so statusRefresher always runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    final Runnable statusRefresher = new Runnable() {
        @Override
        public void run() {
            // Each pass refreshes the VPN state and asks the subclass for traffic stats before it
            // schedules the next pass.
            refreshVpnState();
            refreshTrafficStats();
            // Reposts itself every 10 seconds. The chain stops only when stopStatusUpdates removes
            // it.
            mainHandler.postDelayed(statusRefresher, 10 * 1000);
        }
    };
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.connection_state)
    TextView connectionStateTextView;
    @BindView(R.id.connection_progress)
    ProgressBar connectionProgressBar;
    @BindView(R.id.layout_native)
    UnifiedNativeAdView unifiedNativeAdView;
    @BindView(R.id.speed)
    ImageView speed;
    private LinearLayout bannerContainer;
    private InterstitialAd interstitialAd;
    private PendingAction pendingAction;

    private FacebookBannerLoader facebookBannerLoader;
    private com.facebook.ads.AdView facebookBannerView;

    private Runnable timerTicker = new Runnable() {

        // Being run on the UI thread

        @Override
        public void run() {
            sessionElapsed = SystemClock.uptimeMillis() - timerStartMillis;
            totalElapsed = accumulatedTime + sessionElapsed;

            // Worked example: a totalElapsed of 3,725,000 ms gives secs 3725, minutes 62 and hours
            // 1. After the modulo steps secs is 5 and minutes is 2, so the text reads 01:02:05.
            int secs = (int) (totalElapsed / 1000);
            int minutes = secs / 60;
            int hours = minutes / 60;

            secs = secs % 60;
            minutes = minutes % 60;

            timerTextView.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", secs));

            // A zero delay queues the next pass right after this one, so the text refreshes on
            // each turn of the message loop. This goes on until onDestroy or the disconnect dialog
            // removes the ticker.
            timerHandler.postDelayed(this, 0);
        }
    };
    /**
     * Volatile because the progress thread reads it in its loop condition while the state callback
     * writes it. It holds the last state seen by refreshVpnState and starts out null.
     */
    volatile VPNState vpnState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must follow setContentView so ButterKnife finds the views in the inflated layout. Every
        // bound field, including toolbar on the next lines, is null before this call.
        ButterKnife.bind(this);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        MobileAds.initialize(this, this.getString(R.string.Admob_app_id));
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's home icon to the drawer. syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bannerContainer = findViewById(R.id.banner_container);

        // The speed icon opens SpeedActivity, behind an interstitial when one is loaded.
        speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialThen(new PendingAction() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getApplicationContext(), SpeedActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        SharedPreferences sharedpreferences = getSharedPreferences("admob", Context.MODE_PRIVATE);
        // The stored flag chooses the ad network, and it defaults to true when nothing has been
        // saved. On the false path no interstitial is loaded here, so interstitialAd stays null
        // until the first showInterstitialThen call creates one.
        final boolean admob_yes = sharedpreferences.getBoolean("admob1", true);
        if (admob_yes) {

            // The AdMob path hides the banner slot and uses the interstitial and the native ad
            // instead.
            bannerContainer.setVisibility(View.GONE);

            adRequest = new AdRequest.Builder().build();
            loadInterstitialAd();
            loadNativeAd();
        } else {
            // The banner is built with the application context and added to bannerContainer.
            // FacebookBannerLoader is then given the view and asked to load into it.
            facebookBannerView = new com.facebook.ads.AdView(getApplicationContext(), getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
            bannerContainer.setVisibility(View.VISIBLE);
            bannerContainer.addView(facebookBannerView);
            facebookBannerLoader = new FacebookBannerLoader();
            facebookBannerLoader.setAdView(facebookBannerView);
            facebookBannerLoader.loadAd(UIActivity.this);
        }
    }

    /**
     * The subclass reports through the callback whether the VPN is connected. onConnectBtnClick
     * and onResume choose their path from this answer.
     */
    protected abstract void isVpnConnected(final Callback<Boolean> callback);

    protected abstract void initVpnService();

    /**
     * Makes a fresh InterstitialAd on every call. After onAdClosed() runs the pending action, the
     * next ad is loaded.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_intertesial_id));
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // pendingAction was stored by showInterstitialThen before show() was called.
                pendingAction.run();
                loadInterstitialAd();
            }
        };
        interstitialAd.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Keeps only the latest action. A second call made before the ad closes replaces
     * pendingAction, so only that newer action runs on close.
     */
    public void showInterstitialThen(PendingAction pendingAction) {
        this.pendingAction = pendingAction;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // With no ad ready, the action runs synchronously and a new ad is requested, so a
            // failed or slow load never holds the action back.
            pendingAction.run();
            loadInterstitialAd();
        }
    }

    private void loadNativeAd() {

        // Re-reads the native ad view from the layout; it is the same R.id.layout_native view that
        // ButterKnife bound.
        unifiedNativeAdView = findViewById(R.id.layout_native);
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Admob_native_id));

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                populateNativeAd(nativeAd, unifiedNativeAdView);
            }
        };
        builder.forUnifiedNativeAd(nativeAdLoadedListener);
        // Video creatives in the native ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(nativeAdOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide the native ad slot when loading fails.
                unifiedNativeAdView.setVisibility(View.GONE);

            }
        }).build();

        // One native ad is requested per onCreate. After a failure the slot stays hidden, because
        // nothing else in this class requests a native ad again.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Each asset view must be registered on adView before setNativeAd is called, so the SDK can
     * connect it to the ad. The headline and media are filled without a null check. The other
     * assets are each filled, or hidden when the ad lacks them.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Hide the optional assets that the ad doesn't provide.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the missing body's space in the layout. The icon and star rating
            // below use GONE instead, which collapses their space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController videoController = nativeAd.getVideoController();

        // Listen for video events when the ad has video content.
        if (videoController.hasVideoContent()) {

            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does Back go to
        // the default handling and leave the screen.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        final int id = item.getItemId();

        // Help, settings, FAQ and speed go through showInterstitialThen, while rate and share open
        // at once.
        if (id == R.id.nav_helpus) {

            PendingAction pendingAction = new PendingAction() {
                @Override
                public void run() {
                    // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The
                    // recipient address comes from a string resource.
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.Help_to_improve_Email), null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Improve Comments");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, " ");
                    startActivity(Intent.createChooser(emailIntent, "Send email"));
                }
            };
            showInterstitialThen(pendingAction);
        } else if (id == R.id.nav_rate) {
            openPlayStore();
        } else if (id == R.id.nav_share) {
            // Any failure while starting the share chooser is swallowed, so the drawer still
            // closes below.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "share app");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "VPN Private is world best vpn app its Super Faster Free VPN Unlimited Proxy Server lifetime free access https://play.google.com/store/apps/details?id=" + "com.symerex.unblockwebsites");
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_setting) {
            PendingAction pendingAction = new PendingAction() {
                @Override
                public void run() {
                    startActivity(new Intent(UIActivity.this, Settings.class));
                }
            };
            showInterstitialThen(pendingAction);
        } else if (id == R.id.nav_faq) {
            PendingAction pendingAction = new PendingAction() {
                @Override
                public void run() {
                    startActivity(new Intent(UIActivity.this, Faq.class));
                }
            };
            showInterstitialThen(pendingAction);
        } else if (id == R.id.nav_speed) {
            PendingAction pendingAction = new PendingAction() {
                @Override
                public void run() {
                    Intent i = new Intent(getApplicationContext(), SpeedActivity.class);
                    startActivity(i);
                }
            };
            showInterstitialThen(pendingAction);
        }

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, matched or not, and returning true marks the
        // selection as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @OnClick(R.id.connect_btn)
    public void onConnectBtnClick(final View v) {
        isVpnConnected(new Callback<Boolean>() {
            @Override
            public void failure(HydraException error) {
                // A failed check shows the SDK error as a long toast and changes nothing else.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(Boolean connected) {
                // A connected VPN means the tap asks to disconnect. Otherwise the UI is refreshed,
                // the progress counter restarts from 0, and the subclass connects. connecting is
                // set only after connectVpn returns.
                if (connected) {
                    showDisconnectDialog();
                } else {
                    refreshVpnState();
                    connectingProgress.set(0);
                    connectVpn();
                    connecting = true;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status polling restarts only when the VPN is already connected. A failed check leaves
        // polling off.
        isVpnConnected(new Callback<Boolean>() {
            @Override
            public void failure(HydraException error) {
            }

            @Override
            public void success(Boolean connected) {
                if (connected) {
                    startStatusUpdates();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ten-second polling while the screen is not in front. stopStatusUpdates also
        // runs one last refresh.
        stopStatusUpdates();
    }

    @Override
    protected void onDestroy() {
        // The ticker reposts itself, so it is removed to let the activity go.
        timerHandler.removeCallbacks(timerTicker);
        super.onDestroy();
    }

    protected abstract void connectVpn();

    protected abstract void disconnectVpn();

    protected void startStatusUpdates() {
        // Removing the runnable first keeps a single polling chain, even when this is called many
        // times, for example from repeated onResume calls.
        stopStatusUpdates();
        mainHandler.post(statusRefresher);
    }

    protected void stopStatusUpdates() {
        mainHandler.removeCallbacks(statusRefresher);
        // One refresh runs even after polling stops, so the UI matches the state at the moment of
        // stopping.
        refreshVpnState();
    }

    protected void refreshVpnState() {
        // The SDK answers through the callback. Errors are ignored, and the UI keeps its last
        // state.
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void failure(final HydraException error) {

            }

            @Override
            public void success(final VPNState state) {
                // previousState lets the CONNECTED case tell a fresh connection from a repeated
                // poll. vpnState is set before the switch, so updateConnectButton reads the new
                // state.
                final VPNState previousState = vpnState;
                vpnState = state;
                switch (state) {
                    case IDLE:
                        updateConnectButton();
                        connectButton.setEnabled(true);
                        connectionStateTextView.setText(R.string.disconnected);

                        timerTextView.setVisibility(View.GONE);
                        hideConnectingProgress();
                        break;

                    // On the change into the connected state the UI update goes through
                    // showInterstitialThen. It runs when the ad listener fires, or at once when no
                    // ad is ready. Later polls and the refresh on pause leave it as it is.
                    case CONNECTED:
                        if (previousState == VPNState.CONNECTED) {
                            break;
                        }
                        showInterstitialThen(new PendingAction() {
                            @Override
                            public void run() {
                                updateConnectButton();
                                connectButton.setEnabled(true);
                                connectionStateTextView.setText(R.string.connected);
                                startTimer();
                                timerTextView.setVisibility(View.VISIBLE);
                                hideConnectingProgress();
                            }
                        });

                        break;

                    case CONNECTING_VPN:
                    // All three connecting states show the progress bar. The progress thread,
                    // however, keeps counting only in CONNECTING_VPN or CONNECTING_CREDENTIALS, so
                    // in CONNECTING_PERMISSIONS its loop ends at once.
                    case CONNECTING_PERMISSIONS:
                    case CONNECTING_CREDENTIALS:
                        updateConnectButton();
                        connectionStateTextView.setText(R.string.connecting);
                        connectButton.setEnabled(false);
                        timerTextView.setVisibility(View.GONE);
                        showConnectingProgress();
                        break;

                    case PAUSED:
                        // PAUSED changes only the button background and the label, leaving
                        // visibility and the timer as they are.
                        connectButton.setBackgroundResource(R.drawable.icon_connect);
                        connectionStateTextView.setText(R.string.paused);
                        break;

                    // Any other state leaves the UI unchanged.
                    default:
                        break;
                }
            }
        });

        fetchServerInfo(new Callback<String>() {
            @Override
            public void failure(final HydraException error) {

            }

            @Override
            public void success(String server) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * Each call starts a new thread, so several may run at once, all adding to connectingProgress.
     * Each thread adds 1 about every 300 ms, so after 3 seconds in CONNECTING_VPN one thread has
     * raised the count by about 10. A thread stops once vpnState leaves those two states, which
     * relies on refreshVpnState writing the new state.
     */
    protected void showConnectingProgress() {
        connectionProgressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (vpnState == VPNState.CONNECTING_VPN || vpnState == VPNState.CONNECTING_CREDENTIALS) {

                    connectingProgress.incrementAndGet();
                    // A ProgressBar must be touched on the UI thread, so the value is posted
                    // through progressHandler instead of being set from this worker thread.
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            connectionProgressBar.setProgress(connectingProgress.get());
                        }
                    });
                    try {
                        // Sleep for 300 milliseconds to display the progress slowly
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Also makes the state label visible again.
     */
    protected void hideConnectingProgress() {
        connectionProgressBar.setVisibility(View.GONE);
        connectionStateTextView.setVisibility(View.VISIBLE);
    }

    protected abstract void refreshTrafficStats();

    protected abstract void fetchServerInfo(final Callback<String> callback);

    protected void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void openPlayStore() {
        // The market: scheme opens the store app. If no app can handle it, the
        // ActivityNotFoundException leads to the store's web page instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack once the user leaves it. NEW_DOCUMENT
        // together with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    protected void showRemainingTraffic(RemainingTraffic remainingTraffic) {

        if (!remainingTraffic.isUnlimited()) {

            String labelUsed = TrafficFormatter.formatMegabytes(remainingTraffic.getTrafficUsed()) + "Mb";
            String labelLimit = TrafficFormatter.formatMegabytes(remainingTraffic.getTrafficLimit()) + "Mb";

        }
    }

    protected void startTimer() {

        // This guard stops a repeated CONNECTED transition from restarting the clock. The clock
        // can start fresh only after the disconnect dialog clears timerStarted.
        if (timerStarted == 0) {

            timerStarted = 1;
            // The start time is taken here, and timerTicker measures from it on each pass.
            timerStartMillis = SystemClock.uptimeMillis();
            timerHandler.postDelayed(timerTicker, 0);
        }
    }

    protected void updateTrafficStats(final long up, final long down) {

        final String currentTx = TrafficFormatter.formatBytes(up, false);
        final String currentRx = TrafficFormatter.formatBytes(down, false);

    }

    /**
     * Chooses images from vpnState. IDLE shows the connect icon. The VPN and credentials
     * connecting states swap in an animated GIF and hide the button. CONNECTED shows the
     * disconnect icon and brings the button back. CONNECTING_PERMISSIONS and PAUSED match no
     * branch and change nothing here.
     */
    protected void updateConnectButton() {

        if (vpnState == VPNState.IDLE) {

            Glide.with(this).load(R.drawable.icon_connect).into(connectButton);
            Glide.with(this).load(R.drawable.ic_hare_connect).into(imgGif);


        } else if (vpnState == VPNState.CONNECTING_VPN
                || vpnState == VPNState.CONNECTING_CREDENTIALS) {

            imgGif.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.rabbit).into(imgGif);

            connectButton.setVisibility(View.INVISIBLE);

        } else if (vpnState == VPNState.CONNECTED) {

            Glide.with(this).load(R.drawable.icon_disconnect).into(connectButton);
            Glide.with(this).load(R.drawable.ic_hare_connected).into(imgGif);
            connectButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirms a disconnect. Cancel does nothing. Disconnect stops the ticker and clears
     * timerStarted so the next startTimer begins from a new start time.
     */
    protected void showDisconnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to disconnet?");
        builder.setView(bannerAdView);
        builder.setPositiveButton("Disconnect", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                timerStarted = 0;
                timerHandler.removeCallbacks(timerTicker);
                disconnectVpn();
                // connecting is cleared only here, after the subclass's disconnectVpn returns.
                connecting = false;
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
            }
        });
        builder.show();
    }
}
