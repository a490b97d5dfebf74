/*
 * Opens the Commands screen for a device when its marker's info window is tapped. The marker's
 * stored value is split on a comma into a device id and an optional password. The marker title and
 * snippet go into the fragment's arguments as network IP and user name. The new fragment is added
 * over the current one and pushed on NetworkAssistantTool.fragmentStack, so back navigation can
 * pop it.
 */
package com.ws.configmanagement_netassistant;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

final class InfoWindowClickListener implements OnInfoWindowClickListener {
    final mapofdevices owner;

    InfoWindowClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onInfoWindowClick(final Marker arg0) {

        // Only markers in markerDevices are devices; other markers, such as zone points, open
        // nothing.
        if (owner.markerDevices.get(arg0) != null) {
            String Info = owner.markerDevices.get(arg0);
            String[] inputValues = Info.split(",");
            String password = "";
            // Example: "7,secret" gives the password "secret", while "7" or "7," gives length 1,
            // since split drops trailing empty strings, so the password stays empty.
            if (inputValues.length == 2) {
                password = inputValues[1];
            }

            FragmentManager fm = owner.getActivity()
                    .getSupportFragmentManager();
            Fragment fragment = new Commands();
            // CONVERTING DATA ITEMS TO STRING AND PASSING TO DETAILS PAGE
            Bundle args = new Bundle();
            args.putString("DeviceID", owner.markerDevices.get(arg0).split(",")[0]);
            // The title holds the device's network IP and the snippet its user name;
            // UpdateDeviceClickListener writes them in the same way.
            args.putString("NetworkIP", arg0.getTitle().toString().trim());
            args.putString("NetworkUserName", arg0.getSnippet().toString().trim());
            args.putString("NetworkPassword", password.trim());

            // ADDING DETAILS PAGE
            fragment.setArguments(args);
            FragmentTransaction ftTransaction = fm.beginTransaction();
            ftTransaction.setCustomAnimations(R.anim.slide_in_top,
                    R.anim.slide_out_bottom,
                    R.anim.slide_in_top,
                    R.anim.slide_out_bottom);
            NetworkAssistantTool.drawerToggle.setDrawerIndicatorEnabled(false);
            ftTransaction.add(R.id.content, fragment, "Commands");
            // The old top is read before the push: it is paused and hidden, so only the new
            // fragment is visible and active.
            NetworkAssistantTool.fragmentStack.lastElement().onPause();
            ftTransaction.hide(NetworkAssistantTool.fragmentStack.lastElement());
            NetworkAssistantTool.fragmentStack.push(fragment);
            ftTransaction.commit();
        }
    }
}
