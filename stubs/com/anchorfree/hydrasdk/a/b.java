// Stand-in for the Hydra VPN SDK's callback type.
package com.anchorfree.hydrasdk.a;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface b<T> {
    /** The call failed. */
    void a(HydraException error);

    /** The call succeeded. */
    void a(T result);
}
