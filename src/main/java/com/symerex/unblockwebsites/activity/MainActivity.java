/*
 * Carries out the VPN screen's operations through HydraSdk. The SDK is initialised on creation,
 * and its state is reduced to a connected flag. Connect and disconnect also start and stop the
 * screen's status updates. A failed connect shows the error's message as a toast. Traffic counts
 * and the server name come straight from the SDK.
 */
package com.symerex.unblockwebsites.activity;

import android.os.Bundle;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

/**
 * The VPN screen. It makes the VPN calls of UIActivity through the Hydra SDK.
 */
public class MainActivity extends UIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVpnService();
    }

    @Override
    protected void initVpnService() {
        HydraSdk.init(this);
    }

    @Override
    protected void isVpnConnected(final Callback<Boolean> callback) {
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void failure(HydraException error) {
                callback.failure(error);
            }

            @Override
            public void success(VPNState state) {
                // Any state but CONNECTED, including each connecting step, counts as not
                // connected.
                callback.success(state == VPNState.CONNECTED);
            }
        });
    }

    @Override
    protected void connectVpn() {
        // The listener hears each state on the way, so the screen follows them.
        HydraSdk.connect(new Callback<VPNState>() {
            @Override
            public void failure(HydraException error) {
                showToast(error.getMessage());
                stopStatusUpdates();
            }

            @Override
            public void success(VPNState state) {
                refreshVpnState();
            }
        });
        // Updates start right after the request rather than on CONNECTED, so they also cover the
        // connecting phase.
        startStatusUpdates();
    }

    @Override
    protected void disconnectVpn() {
        HydraSdk.disconnect();
        stopStatusUpdates();
    }

    @Override
    protected void refreshTrafficStats() {
        updateTrafficStats(HydraSdk.bytesSent(), HydraSdk.bytesReceived());
        showRemainingTraffic(HydraSdk.remainingTraffic());
    }

    @Override
    protected void fetchServerInfo(Callback<String> callback) {
        HydraSdk.currentServer(callback);
    }
}
