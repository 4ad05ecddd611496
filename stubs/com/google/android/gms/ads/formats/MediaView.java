// Stand-in for the AdMob SDK's MediaView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing, unlike AdMob's MediaView.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
