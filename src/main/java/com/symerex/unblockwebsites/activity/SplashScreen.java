/*
 * Shows a splash screen while an interstitial ad loads, then moves on to MainActivity. onCreate
 * starts the ad load and begins polling. waitForAd checks every 1.5 seconds. Once the ad has
 * loaded it is shown, and closing it opens MainActivity. If the retry limit is reached first,
 * MainActivity opens directly. All checks are posted on the shared handler, so onDestroy can
 * cancel any check still pending.
 */
package com.symerex.unblockwebsites.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.symerex.cv.unblockwebsites.R;

public class SplashScreen extends AppCompatActivity {
    private AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private int retryCount;
    private final Handler handler = new Handler();

    private void waitForAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    // No further check is scheduled once show() runs. From then on only the
                    // listener's onAdClosed() callback opens MainActivity.
                    interstitialAd.show();
                } else {
                    // retryCount starts at 0, so checks run at 1.5, 3, 4.5 and 6 seconds. The
                    // fourth check finds retryCount at 3 and opens MainActivity, so without an ad
                    // the splash waits about six seconds at most.
                    if (retryCount == 3) {
                        openMainActivity();
                    } else {
                        retryCount++;
                        waitForAd();
                    }
                }
            }
        }, 1500);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, this.getString(R.string.Admob_app_id));
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.Admob_intertesial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openMainActivity();
            }

        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
        waitForAd();
    }

    @Override
    protected void onDestroy() {
        // A check still pending must not open MainActivity once the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
