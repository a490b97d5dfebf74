/*
 * Wraps an eb instance as a common.a_2, passing every connection-callback and failure-listener
 * registration, removal and query straight to the field a and returning its result unchanged.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.b;
import com.google.android.gms.common.c;
import com.google.android.gms.internal.eb;

public final class a_2
  implements com.google.android.gms.common.a_2
{
  /**
   * The delegate for all six methods; it is never assigned here, so it must be set before any call
   * or each call throws a NullPointerException.
   */
  eb a;

  public final boolean isConnectionCallbacksRegistered(b callbacks)
  {
    return this.a.isConnectionCallbacksRegistered(callbacks);
  }

  public final boolean isConnectionFailedListenerRegistered(c listener)
  {
    return this.a.isConnectionFailedListenerRegistered(listener);
  }

  public final void registerConnectionCallbacks(b callbacks)
  {
    this.a.registerConnectionCallbacks(callbacks);
  }

  public final void registerConnectionFailedListener(c listener)
  {
    this.a.registerConnectionFailedListener(listener);
  }

  public final void unregisterConnectionCallbacks(b callbacks)
  {
    this.a.unregisterConnectionCallbacks(callbacks);
  }

  public final void unregisterConnectionFailedListener(c listener)
  {
    this.a.unregisterConnectionFailedListener(listener);
  }
}
