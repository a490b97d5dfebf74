/*
 * Checks, when the load timer fires, whether any page has finished loading. If ready is set, the
 * timer is stopped. Otherwise both WebViews are stopped and destroyed, and a non-cancellable alert
 * reports the device IP as unreachable; its OK button leaves the screen.
 */
package com.ws.configmanagement_netassistant;

import android.app.AlertDialog;

final class UnreachableAlertRunnable implements Runnable {
    final RefreshTask task;

    UnreachableAlertRunnable(final RefreshTask task) {
        this.task = task;
    }

    @Override
    public final void run() {

        // ready is set by the WebView clients once any page finishes.
        if (task.commands.ready) {
            task.commands.stoptimertask();
        } else {
            task.commands.clockWebView.stopLoading();
            task.commands.clockWebView.destroy();
            // commandWebView is checked for null, while clockWebView is used without a check.
            if (task.commands.commandWebView != null) {
                task.commands.commandWebView.stopLoading();
                task.commands.commandWebView.destroy();

            }
            // Cancelling is turned off, so OK is the only way to close the alert and leave the
            // screen.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(task.commands.getActivity());

            // set dialog message
            alertDialogBuilder
                    .setMessage("The Device " + "[" + task.commands.networkIp + "]" + " is Unreachable. Please check Network connectivity, Device Credentials, or Device Status")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new UnreachableOkListener(this));

            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
}
