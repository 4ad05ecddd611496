// Stand-in for the AdMob SDK's AdRequest. Ads load only while the device has an active network.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
