/*
 * Returns commandWebView from the full-screen dialog to its original layout once that dialog
 * closes. It detaches the view from whatever parent it now has, turns long-clicking back on, and
 * re-adds it as the last child of the saved group.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    final LongClickDialogListener parent;
    /**
     * The layout commandWebView was taken from when the dialog opened; it is cast to LinearLayout
     * below, so it must be one.
     */
    private final ViewGroup parentViewGrp;

    DialogDismissListener(final LongClickDialogListener parent, final ViewGroup parentViewGroup) {
        this.parent = parent;
        this.parentViewGrp = parentViewGroup;
    }

    @Override
    public final void onDismiss(final DialogInterface arg0) {
        ViewGroup currentParentViewGrp = (ViewGroup) parent.commands.commandWebView.getParent();
        // A view can have only one parent, and addView throws if the WebView is still attached to
        // the dialog's content.
        if (currentParentViewGrp != null) {
            currentParentViewGrp.removeView(parent.commands.commandWebView);
        }

        // Re-enabled so that a later long press can open the full-screen dialog again.
        parent.commands.commandWebView.setLongClickable(true);
        ((LinearLayout) parentViewGrp).setPadding(5, 5, 5, 5);
        parentViewGrp.addView(parent.commands.commandWebView, parentViewGrp.getChildCount());
    }
}
