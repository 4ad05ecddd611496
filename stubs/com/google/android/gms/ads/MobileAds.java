// Stand-in for the AdMob SDK's MobileAds (no ad service can be had here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK; the stand-in has nothing to set up. */
    public static void initialize(Context context, String appId) {
    }
}
