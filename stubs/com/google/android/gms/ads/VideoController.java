// Stand-in for the AdMob SDK's VideoController; the stand-in's ads have no video.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad has video content. */
    public boolean b() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void d() {
        }
    }
}
