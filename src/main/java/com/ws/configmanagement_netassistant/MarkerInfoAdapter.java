/*
 * Fills a device marker's info window: the shared infoWindowView shows the marker's title and
 * snippet, the touch listener and wrapper layout are told which marker is open, and the marker's
 * stored view from markerViews is returned.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;

final class MarkerInfoAdapter implements InfoWindowAdapter {

    final mapofdevices owner;
    private final MapWrapperLayout layout;

    MarkerInfoAdapter(
            final mapofdevices owner,
            final MapWrapperLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final View getInfoContents(final Marker arg0) {

        // The title holds the device IP and the snippet the user name.
        final TextView infoText = (TextView) owner.infoWindowView.findViewById(R.id.InfoIP);
        infoText.setText(arg0.getTitle());

        final TextView infoUN = (TextView) owner.infoWindowView.findViewById(R.id.InfoUN);
        infoUN.setText(arg0.getSnippet());

        owner.settingsTouchListener.setMarker(arg0);
        // The wrapper layout gets the same view that is returned, so its touch handling matches
        // what is shown.
        layout.setMarkerWithInfoWindow(arg0,
                owner.markerViews.get(arg0));

        return owner.markerViews.get(arg0);
    }

    /**
     * A null return keeps the map's default window frame and makes the map call getInfoContents
     * for the body.
     */
    @Override
    public final View getInfoWindow(final Marker arg0) {
        return null;
    }
}
