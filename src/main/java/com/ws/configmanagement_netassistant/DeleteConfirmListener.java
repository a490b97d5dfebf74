/*
 * Handles the YES button of the delete confirmation. It records the deletion through the map
 * owner, drops the marker from both marker maps and from the map, closes the details dialog and
 * confirms with a toast.
 */
package com.ws.configmanagement_netassistant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.gms.maps.model.Marker;

final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DeleteDeviceClickListener parent;
    private final Marker marker;
    private final Dialog dialog;

    DeleteConfirmListener(
            final DeleteDeviceClickListener parent,
            final Marker marker,
            final Dialog dialog) {
        this.parent = parent;
        this.marker = marker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int id) {

        // This must run before the removal below, because it reads the marker's stored value from
        // markerDevices.
        parent.holder.owner.UpdateMarkerData("Delete", marker, parent.holder.owner.markerDevices.get(marker), "");

        parent.holder.owner.markerDevices.remove(marker);
        parent.holder.owner.markerViews.remove(marker);
        marker.remove();
        // Dismisses the device details dialog passed in; the confirmation dialog closes on its own
        // once its button is pressed.
        this.dialog.dismiss();

        Toast.makeText(parent.holder.owner.getActivity(), "Device Deleted", Toast.LENGTH_SHORT).show();
    }
}
