/* Stand-in for Google Play services (not served here): keeps the callbacks and listeners registered with a client. */
package com.google.android.gms.internal;

import com.google.android.gms.common.b;
import com.google.android.gms.common.c;

import java.util.ArrayList;
import java.util.List;

public final class eb
{
    private final List<b> callbacks = new ArrayList<b>();
    private final List<c> listeners = new ArrayList<c>();

    public final boolean isConnectionCallbacksRegistered(b callback)
    {
        return callbacks.contains(callback);
    }

    public final boolean isConnectionFailedListenerRegistered(c listener)
    {
        return listeners.contains(listener);
    }

    public final void registerConnectionCallbacks(b callback)
    {
        if (!callbacks.contains(callback))
            callbacks.add(callback);
    }

    public final void registerConnectionFailedListener(c listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public final void unregisterConnectionCallbacks(b callback)
    {
        callbacks.remove(callback);
    }

    public final void unregisterConnectionFailedListener(c listener)
    {
        listeners.remove(listener);
    }
}
