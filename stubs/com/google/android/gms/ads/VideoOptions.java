// Stand-in for the AdMob SDK's VideoOptions.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /** Whether videos start muted. */
        public Builder a(boolean startMuted) {
            return this;
        }

        /** Builds the options. */
        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
