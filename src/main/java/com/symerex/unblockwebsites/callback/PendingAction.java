/*
 * A single method with no arguments and no result, so a lambda can implement it.
 */
package com.symerex.unblockwebsites.callback;

/**
 * An action that waits for an interstitial to close, or runs at once when none is shown.
 */
public interface PendingAction {
    void run();
}
