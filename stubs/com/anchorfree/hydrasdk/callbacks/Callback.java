// Stand-in for the Hydra VPN SDK's callback type.
package com.anchorfree.hydrasdk.callbacks;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface Callback<T> {
    void failure(HydraException error);

    void success(T result);
}
