/*
 * Keeps the banner view passed to setAdView and tells it to load; setAdView must be called before
 * loadAd.
 */
package com.symerex.unblockwebsites.ads;

import android.content.Context;

import com.facebook.ads.AdView;

/**
 * Loads the Facebook banner into the view it is given.
 */
public class FacebookBannerLoader {
    private AdView adView;

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public void loadAd(Context context) {
        adView.loadAd();
    }
}
