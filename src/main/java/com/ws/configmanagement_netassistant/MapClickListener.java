/*
 * Places "Zone Point" markers on map taps while mapofdevices.markerState is non-zero, and records
 * each marker with its position in markerIndex.
 */
package com.ws.configmanagement_netassistant;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Map;

final class MapClickListener implements OnMapClickListener {

    final mapofdevices owner;

    MapClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapClick(final LatLng arg0) {
        if (mapofdevices.markerState!=0) {
            Marker marker = mapofdevices.map.addMarker(new MarkerOptions().position(
                    arg0).title("Zone Point"));
            marker.showInfoWindow();

            // In state 2 only one zone point is kept: the earlier marker is removed from the map
            // and the index is cleared before the new one is recorded. Any other non-zero state
            // keeps adding points.
            if (mapofdevices.markerState==2 && !owner.markerIndex.isEmpty()) {
                Map.Entry<Marker,LatLng> entry = owner.markerIndex.entrySet().iterator().next();
                Marker key = entry.getKey();
                key.remove();
                owner.markerIndex.clear();
            }
             owner.markerIndex.put(marker, arg0);
        }
    }
}
