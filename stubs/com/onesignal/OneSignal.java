// Stand-in for the OneSignal push SDK: it takes the settings and starts nothing, as no push
// service can be had here.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Unlike OneSignal's init, no device registration or notification handling follows.
         */
        public void init() {
        }
    }
}
