// Stand-in for the AdMob SDK's banner AdView: a loaded banner shows as a solid amber strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, and an offline failure reaches no listener, unlike AdMob.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.online(getContext())) setBackgroundColor(0xFFFFB300);
        });
    }
}
