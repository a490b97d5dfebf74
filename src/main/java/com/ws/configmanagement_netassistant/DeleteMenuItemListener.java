/*
 * Handles the Delete entry of the fallback popup window shown on older platforms. It passes the
 * tapped row's anchor view and position to Networks.MenuDelete, then closes the popup.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.widget.PopupWindow;

final class DeleteMenuItemListener implements View.OnClickListener {
    final NetworkItemButtonListener parent;
    private final View anchorView;
    private final int position;
    private final PopupWindow popupWindow;

    DeleteMenuItemListener(NetworkItemButtonListener parent, View anchorView, int position,
                           PopupWindow popupWindow) {
        this.parent = parent;
        this.anchorView = anchorView;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Networks is reached through the adapter held by the parent button listener.
        parent.adapter.networks.MenuDelete(anchorView, position);
        popupWindow.dismiss();
    }
}
