// Stand-in for the OneSignal push SDK: it takes the settings and starts nothing, as no push
// service can be had here.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** Starts the set-up of push notifications. */
    public static Builder b(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        /** Whether to unsubscribe when notifications are disabled. */
        public Builder a(boolean unsubscribe) {
            return this;
        }

        /** Initialises push notifications. */
        public void a() {
        }
    }
}
