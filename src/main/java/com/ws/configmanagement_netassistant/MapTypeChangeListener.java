/*
 * Switches the shared map between normal, hybrid and terrain display according to the radio button
 * checked. Any other id leaves the map type as it is.
 */
package com.ws.configmanagement_netassistant;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.google.android.gms.maps.GoogleMap;

final class MapTypeChangeListener implements OnCheckedChangeListener {
    final mapofdevices owner;

    MapTypeChangeListener(final mapofdevices owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(
            final RadioGroup group,
            final int checkedId) {

        if (checkedId == R.id.rb_normal) {
            mapofdevices.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (checkedId == R.id.rb_hybrid) {
            mapofdevices.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (checkedId == R.id.rb_terrain) {
            mapofdevices.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        }
    }
}
