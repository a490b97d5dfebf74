/*
 * Shows commandWebView full screen when it is long-pressed. The WebView is taken out of its layout
 * and set as the content of a titleless, match-parent dialog. If it had a parent,
 * DialogDismissListener puts it back into that parent when the dialog closes.
 */
package com.ws.configmanagement_netassistant;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

final class LongClickDialogListener implements OnLongClickListener {

    final Commands commands;

    LongClickDialogListener(final Commands commands) {
        this.commands = commands;
    }

    @Override
    public final boolean onLongClick(final View arg0) {
        final Dialog dialog = new Dialog(commands.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // The parent is read before detaching, because DialogDismissListener needs it to restore
        // the view.
        final ViewGroup parentViewGrp = (ViewGroup) commands.commandWebView.getParent();
        if (parentViewGrp != null) {
            parentViewGrp.removeView(commands.commandWebView);
        }
        // Without this, a long press inside the dialog would try to open a second dialog around
        // the same view.
        commands.commandWebView.setLongClickable(false);
        dialog.setContentView(commands.commandWebView);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        dialog.show();
        // With no original parent there is nowhere to return the view, so no dismiss listener is
        // attached.
        if (parentViewGrp != null) {
            dialog.setOnDismissListener(new DialogDismissListener(
                    this, parentViewGrp));
        }
        // Returning true consumes the long press, so no further long-click handling runs.
        return true;
    }
}
