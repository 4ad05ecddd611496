// Stand-in for the Hydra VPN SDK's callback type.
package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface Callback<T> {
    /** The call failed. */
    void failure(HydraException error);

    /** The call succeeded. */
    void success(T result);
}
