// Stand-in for the AdMob SDK's AdListener.
package com.google.android.gms.ads;

/**
 * Lacks onAdLoaded and onAdClicked, which AdMob's AdListener also offers.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
