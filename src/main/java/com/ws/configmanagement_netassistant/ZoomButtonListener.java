/*
 * Passes the clicked zoom control to the owner's UpdateZoomMarkers, which does all the work.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.view.View.OnClickListener;

final class ZoomButtonListener implements OnClickListener {
    final mapofdevices owner;

    ZoomButtonListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View arg0) {
        owner.UpdateZoomMarkers(arg0);
    }
}
