package com.symerex.unblockwebsites.activity;

import android.os.Bundle;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.a.b;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.vpnservice.r;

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
    protected void isVpnConnected(final b<Boolean> callback) {
        HydraSdk.c(new b<r>() {
            @Override
            public void a(HydraException error) {
                callback.a(error);
            }

            @Override
            public void a(r state) {
                callback.a(state == r.CONNECTED);
            }
        });
    }

    @Override
    protected void connectVpn() {
        // The listener hears each state on the way, so the screen follows them.
        HydraSdk.connect(new b<r>() {
            @Override
            public void a(HydraException error) {
                showToast(error.getMessage());
                stopStatusUpdates();
            }

            @Override
            public void a(r state) {
                refreshVpnState();
            }
        });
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
    protected void fetchServerInfo(b<String> callback) {
        HydraSdk.currentServer(callback);
    }
}
