/*
 * Handles the NO button of the delete confirmation by cancelling that dialog, leaving the marker,
 * its map entries and the details dialog as they are.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;

final class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final DeleteDeviceClickListener parent;

    DeleteCancelListener(final DeleteDeviceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int id) {
        dialog.cancel();
    }
}
