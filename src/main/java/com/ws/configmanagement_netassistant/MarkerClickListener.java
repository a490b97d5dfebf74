/*
 * Marker clicks go to a handler that adds nothing, so the map itself moves the camera to the
 * marker and opens its info window.
 */
package com.ws.configmanagement_netassistant;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements OnMarkerClickListener {

    final mapofdevices owner;

    MarkerClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMarkerClick(final Marker arg0) {
        // false keeps the map's default marker click handling
        return false;
    }
}
