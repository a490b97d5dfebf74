/*
 * PopupMenu item handler used on newer platforms. The Edit item calls Networks.MenuEdit with the
 * row view, and the Delete item calls Networks.MenuDelete with the view and position, matching the
 * fallback popup's listeners.
 */
package com.ws.configmanagement_netassistant;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

final class NetworkMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final Networks networks;
    private final View view;
    private final int position;

    NetworkMenuClickListener(Networks networks, View view, int position) {
        this.networks = networks;
        this.view = view;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_edit:
                networks.MenuEdit(view);
                return true;

            case R.id.menu_delete:
                networks.MenuDelete(view, position);
                return true;

            default:
                // Returning false leaves other item IDs unconsumed.
                return false;
        }
    }
}
