/* Stand-in for Google Play services (not served here): the client interface that plus.a_2 implements. */
package com.google.android.gms.common;

public interface a_2
{
    boolean isConnectionCallbacksRegistered(b callbacks);

    boolean isConnectionFailedListenerRegistered(c listener);

    void registerConnectionCallbacks(b callbacks);

    void registerConnectionFailedListener(c listener);

    void unregisterConnectionCallbacks(b callbacks);

    void unregisterConnectionFailedListener(c listener);
}
