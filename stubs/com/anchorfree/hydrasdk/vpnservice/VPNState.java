// Stand-in for the Hydra VPN SDK's VPN states.
package com.anchorfree.hydrasdk.vpnservice;

public enum VPNState {
    IDLE, CONNECTING_PERMISSIONS, CONNECTING_CREDENTIALS, CONNECTING_VPN, CONNECTED, PAUSED
}
