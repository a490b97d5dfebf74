/*
 * Animates the map camera so every device marker in markerDevices fits on screen. It collects each
 * marker position into a LatLngBounds builder and animates only if at least one was added. Nothing
 * happens when the map is not ready yet.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

final class FitAllMarkersClickListener implements OnClickListener {
    final mapofdevices owner;

    FitAllMarkersClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        if(mapofdevices.map != null){
            // Tracks whether any point was added, since building empty bounds throws
            // IllegalStateException.
            boolean devicesAvailable = false;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (!owner.markerDevices.isEmpty()) {
                Iterator<Entry<Marker, String>> iterator = owner.markerDevices.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Marker, String> entries = iterator.next();
                    builder.include(entries.getKey().getPosition());
                    devicesAvailable = true;
                }
            }
            if (devicesAvailable) {
                final LatLngBounds bounds = builder.build();
                // The bounds are padded by 70 pixels on each side; for example, two markers
                // produce the smallest box containing both, and the camera fits that box inside
                // the padded view.
                final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 70);
                mapofdevices.map.animateCamera(cu);
            }
        }
    }
}
