/*
 * Callback pair fired when the soft keyboard is hidden or shown.
 */
package com.ws.configmanagement_netassistant;

public interface KeyboardVisibilityListener {
    public abstract void onHidden();
    public abstract void onShown();

}
