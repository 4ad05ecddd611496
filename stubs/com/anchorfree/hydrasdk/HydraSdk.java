// Stand-in for the Hydra VPN SDK, which can't be had here. It tunnels nothing: connecting steps
// through the states on the main looper and fails without the VPN permission; it counts no
// traffic and sets no limit.
package com.anchorfree.hydrasdk;

import android.content.Context;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

public class HydraSdk {
    private static final String SERVER = "localhost";
    private static Context context;
    private static Handler handler;
    private static VPNState state = VPNState.IDLE;

    public static void init(Context context) {
        HydraSdk.context = context.getApplicationContext();
    }

    public static void getVpnState(Callback<VPNState> callback) {
        callback.success(state);
    }

    /** Tells the listener of each state up to CONNECTED, or fails without the VPN permission. */
    public static void connect(final Callback<VPNState> listener) {
        handler = new Handler(Looper.getMainLooper());
        state = VPNState.CONNECTING_CREDENTIALS;
        if (VpnService.prepare(context) != null) {
            handler.post(() -> {
                state = VPNState.IDLE;
                listener.failure(new HydraException("VPN permission not granted"));
            });
            return;
        }
        handler.postDelayed(() -> listener.success(state = VPNState.CONNECTING_VPN), 500);
        handler.postDelayed(() -> listener.success(state = VPNState.CONNECTED), 1000);
    }

    public static void disconnect() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        state = VPNState.IDLE;
    }

    public static long bytesSent() {
        return 0;
    }

    public static long bytesReceived() {
        return 0;
    }

    public static RemainingTraffic remainingTraffic() {
        return new RemainingTraffic(0, 0);
    }

    /** Names the server the VPN is connected to. */
    public static void currentServer(Callback<String> callback) {
        if (state == VPNState.CONNECTED) {
            callback.success(SERVER);
        } else {
            callback.failure(new HydraException("Not connected"));
        }
    }
}
