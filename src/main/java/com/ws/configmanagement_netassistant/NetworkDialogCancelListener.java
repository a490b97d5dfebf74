/*
 * Dialog button handler that only cancels its own dialog; the stored Networks reference is not
 * used.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;

final class NetworkDialogCancelListener implements DialogInterface.OnClickListener {
    final Networks networks;

    NetworkDialogCancelListener(Networks networks) {
        this.networks = networks;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
