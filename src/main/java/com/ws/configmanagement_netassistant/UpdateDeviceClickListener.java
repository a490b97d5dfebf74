/*
 * Saves edits from a marker's details dialog. The new IP and user name go into the marker's title
 * and snippet. The marker's entries are removed, saved through the owner with the new password,
 * and rebuilt as "id,password" with a fresh info view. Then the dialog is closed and the info
 * window is redrawn.
 */
package com.ws.configmanagement_netassistant;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.google.android.gms.maps.model.Marker;

final class UpdateDeviceClickListener implements OnClickListener {

    final MarkerDetailsHandler holder;
    private final Marker marker;
    private final EditText titleField;
    private final EditText usernameField;
    private final EditText passwordField;
    private final Dialog dialog;

    UpdateDeviceClickListener(
            final MarkerDetailsHandler holder,
            final Marker marker,
            final EditText titleField,
            final EditText usernameField,
            final EditText passwordField,
            final Dialog dialog) {
        this.holder = holder;
        this.marker = marker;
        this.titleField = titleField;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // The value is read before the removal below; the whole stored string is passed to
        // UpdateMarkerData, and its first comma field is used as the id.
        String Info = holder.owner.markerDevices.get(marker);

        marker.setTitle(titleField.getText().toString());
        marker.setSnippet(usernameField.getText().toString());
        final String password = passwordField.getText().toString();
        holder.owner.markerViews.remove(marker);
        holder.owner.markerDevices.remove(marker);
        holder.owner.UpdateMarkerData("Update", marker, Info, password);
        String[] inputValues = new String[2];
        inputValues[0] = password;
        inputValues[1] = Info.split(",")[0];
        // Example: a stored "4,old" with the new password "new" becomes "4,new".
        holder.owner.markerDevices.put(marker, Info.split(",")[0] + "," + password);
        holder.owner.markerViews.put(marker, holder.owner.GetViewDevices(marker, inputValues));

        this.dialog.dismiss();

        // An open info window shows only what was drawn when it opened, so hiding and reshowing it
        // makes the map draw it again with the new details.
        marker.hideInfoWindow();
        marker.showInfoWindow();
    }
}
