/*
 * Re-saves a device marker after it is dragged to a new spot. The marker's stored "id,password"
 * value is parsed, and its entries are removed from markerViews and markerDevices. The owner then
 * saves the update, and both entries are rebuilt for the marker's new position. Drag start and
 * drag progress are ignored.
 */
package com.ws.configmanagement_netassistant;

import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;

final class MarkerDragListener implements OnMarkerDragListener {
    final mapofdevices owner;

    MarkerDragListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onMarkerDrag(final Marker mark) {
    }

    @Override
    public final void onMarkerDragEnd(final Marker mark) {
        Toast.makeText(owner.getActivity(), mark.getPosition().b + "," + mark.getPosition().c, Toast.LENGTH_SHORT).show();

        // The value is read before the removal below, because both the update and the rebuilt
        // entries need its id and password.
        String Info = owner.markerDevices.get(mark);
        String[] inputValues = owner.markerDevices.get(mark).split(",");
        String password = "";
        // A value with no password part, such as "5", leaves the password empty.
        if (inputValues.length == 2) {
            password = inputValues[1];
        }

        owner.markerViews.remove(mark);
        owner.markerDevices.remove(mark);
        // The entries are already removed when the update is saved; they are put back only
        // afterwards.
        owner.UpdateMarkerData("Update", mark, Info.split(",")[0], password);

        String[] vals = new String[2];
        vals[0] = password;
        vals[1] = Info.split(",")[0];
        // The stored value is rebuilt as "id,password", for example "5,abc".
        owner.markerDevices.put(mark, Info.split(",")[0] + "," + password);
        owner.markerViews.put(mark, owner.GetViewDevices(mark, vals));
    }

    @Override
    public final void onMarkerDragStart(final Marker mark) {
    }
}
