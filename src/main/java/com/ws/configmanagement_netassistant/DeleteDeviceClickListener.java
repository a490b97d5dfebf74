/*
 * Opens a YES/NO confirmation when the delete control of a marker's details dialog is clicked. The
 * marker and details dialog are handed to the YES listener, which does the deletion; NO only
 * closes the prompt.
 */
package com.ws.configmanagement_netassistant;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.maps.model.Marker;

final class DeleteDeviceClickListener implements OnClickListener {

    final MarkerDetailsHandler holder;
    private final Marker marker;
    private final Dialog dialog;

    DeleteDeviceClickListener(
            final MarkerDetailsHandler holder,
            final Marker marker,
            final Dialog dialog) {
        this.holder = holder;
        this.marker = marker;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        Builder adb = new AlertDialog.Builder(
                holder.owner.getActivity());
        adb.setTitle("Confirm Delete Device");
        adb.setMessage("Are you sure you want delete this device?");
        // The listeners keep this object as parent, so they can reach holder.owner and its marker
        // maps.
        adb.setPositiveButton("YES", new DeleteConfirmListener(
                this, marker, dialog));
        adb.setNegativeButton("NO", new DeleteCancelListener(this));
        adb.show();
    }
}
