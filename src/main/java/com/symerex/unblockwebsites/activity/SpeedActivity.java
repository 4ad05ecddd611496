/*
 * Shows the speed layout and requests an AdMob banner for its adVieww view.
 */
package com.symerex.unblockwebsites.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.symerex.cv.unblockwebsites.R;

/**
 * Speed screen with its banner.
 */
public class SpeedActivity extends AppCompatActivity {

    @BindView(R.id.adVieww)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed);
        // Binding must follow setContentView, since ButterKnife looks adVieww up in the inflated
        // layout; before binding, adView is null.
        ButterKnife.bind(this);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
