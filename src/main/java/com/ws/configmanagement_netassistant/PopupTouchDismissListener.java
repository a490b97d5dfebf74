/*
 * Touch interceptor for the fallback popup window that closes it when a touch lands outside its
 * bounds.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupTouchDismissListener implements View.OnTouchListener {
    final NetworkItemButtonListener parent;
    private final PopupWindow popupWindow;

    PopupTouchDismissListener(NetworkItemButtonListener parent, PopupWindow popupWindow) {
        this.parent = parent;
        this.popupWindow = popupWindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The popup receives ACTION_OUTSIDE because it is outside-touchable. This event is
        // consumed after dismissing, and other touches return false so the popup's own views still
        // get them.
        if(motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }

        return false;
    }
}
