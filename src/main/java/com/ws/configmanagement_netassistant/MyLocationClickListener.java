/*
 * Centres the camera on the user's current location when the button is pressed. If no location fix
 * is available, it sends the user to the system location settings instead. It does nothing until
 * the map exists.
 */
package com.ws.configmanagement_netassistant;

import android.content.Intent;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationClickListener implements OnClickListener {
    final mapofdevices owner;

    MyLocationClickListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        if(mapofdevices.map != null){
            Location location = mapofdevices.map.getMyLocation();

        // getMyLocation has no value until the location layer has a fix, for example while
        // location is switched off.
        if(location == null){
            Toast.makeText(owner.getActivity(), "Enable your location on map", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            owner.startActivity(intent);
        }
        else{
        LatLng myLocation = new LatLng(
        location.getLatitude(), location.getLongitude());

        // Zooms in close to street level (17), turns the view to a bearing of 90 degrees and tilts
        // it 30 degrees.
        CameraPosition cameraPosition = new CameraPosition.Builder()
        .target(myLocation).zoom(17).bearing(90).tilt(30).build();
        mapofdevices.map.animateCamera(CameraUpdateFactory
        .newCameraPosition(cameraPosition));
        }
        }
    }
}
