// Stand-in for the AdMob SDK's UnifiedNativeAd: a headline, a body and a call to action; no icon,
// price, store, rating, advertiser or video.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public UnifiedNativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    /** Headline. */
    public String a() {
        return headline;
    }

    /** Body. */
    public String c() {
        return body;
    }

    /** Icon. */
    public Image d() {
        return null;
    }

    /** Call to action. */
    public String e() {
        return callToAction;
    }

    /** Advertiser. */
    public String f() {
        return null;
    }

    /** Star rating. */
    public Double g() {
        return null;
    }

    /** Store. */
    public String h() {
        return null;
    }

    /** Price. */
    public String i() {
        return null;
    }

    public VideoController j() {
        return new VideoController();
    }

    public MediaContent k() {
        return new MediaContent();
    }

    public interface Image {
        Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
