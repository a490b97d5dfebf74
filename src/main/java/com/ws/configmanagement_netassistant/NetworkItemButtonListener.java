/*
 * Click handler for a row's details button that opens the edit/delete menu for that row. On
 * Honeycomb and later it delegates to Networks.showPopupMenu. On older platforms it inflates a
 * popup layout into a PopupWindow and wires its Edit and Delete entries and its outside-touch
 * dismissal to small listener classes. Those listeners reach Networks back through this object's
 * adapter.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

final class NetworkItemButtonListener implements View.OnClickListener {
    final NetworkListAdapter adapter;
    private final int position;

    NetworkItemButtonListener(NetworkListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        // PopupMenu exists only from Honeycomb on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            adapter.networks.showPopupMenu(v, position);
        } else {

            LayoutInflater layoutInflater = adapter.networks.getActivity().
                    getLayoutInflater();

            // The layout is inflated with no parent because the popup window supplies its own
            // container; the last constructor argument makes the window focusable.
            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.popup, null);
            final PopupWindow popupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);

            //Dismiss Popup
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

            TextView editText = (TextView) popupView.findViewById(R.id.menu_edit);
            editText.setOnClickListener(new EditMenuItemListener(this, v, popupWindow));

            TextView deleteText = (TextView) popupView.findViewById(R.id.menu_delete);
            deleteText.setOnClickListener(new DeleteMenuItemListener(this, v, position, popupWindow));

            // Touches outside the popup are routed to PopupTouchDismissListener, which closes it.
            popupWindow.setTouchInterceptor(new PopupTouchDismissListener(this, popupWindow));
            popupWindow.showAsDropDown(v);
        }

    }
}
