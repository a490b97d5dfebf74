/*
 * Adds a new device marker where the map is long-pressed, as long as fewer than three devices
 * exist. The marker gets a router icon, can be dragged, and is saved through the owner's
 * UpdateMarkerData. Its returned value is stored in markerDevices, and an info view built from it
 * is stored in markerViews.
 */
package com.ws.configmanagement_netassistant;

import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

final class MapLongClickListener implements OnMapLongClickListener {

    final mapofdevices owner;

    MapLongClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapLongClick(final LatLng longclick) {
        // Example: with three entries in markerDevices, further long presses do nothing.
        if (owner.markerDevices.size() < 3) {

            Toast.makeText(owner.getActivity(), longclick.b + "," + longclick.c, Toast.LENGTH_SHORT).show();
            owner.markerList.add(longclick);

            MarkerOptions marker = new MarkerOptions();
            marker.position(longclick);
            // The icon is found by resource name at run time; if "i_router" is missing, the id is
            // 0.
            int id = owner.getResources().getIdentifier("i_router", "drawable", owner.getActivity().getPackageName());
            marker.icon(BitmapDescriptorFactory.fromResource(id));
            marker.snippet("");
            marker.title("");
            // Draggable, so MarkerDragListener receives the moves.
            marker.draggable(true);

            Marker mrk = mapofdevices.map.addMarker(marker);
            // The returned string is kept as the marker's value; its text before the first comma
            // is used as the device id.
            String Info = owner.UpdateMarkerData("Save", mrk, "", "");
            owner.markerDevices.put(mrk, Info);

            // Same layout as the other listeners use: index 0 holds the password, empty for a new
            // device, and index 1 holds the device id.
            String[] vals = new String[2];
            vals[0] = "";
            vals[1] = Info.split(",")[0];
            owner.markerViews.put(mrk, owner.GetViewDevices(mrk, vals));
        }
    }
}
