/*
 * Handles the Edit entry of the fallback popup window by passing the row's anchor view to
 * Networks.MenuEdit and then closing the popup; unlike delete, no position is carried.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.widget.PopupWindow;

final class EditMenuItemListener implements View.OnClickListener {
    final NetworkItemButtonListener parent;
    private final View anchorView;
    private final PopupWindow popupWindow;

    EditMenuItemListener(NetworkItemButtonListener parent, View anchorView, PopupWindow popupWindow) {
        this.parent = parent;
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        parent.adapter.networks.MenuEdit(anchorView);
        popupWindow.dismiss();
    }
}
