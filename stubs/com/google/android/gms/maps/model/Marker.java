/* Stand-in for Google Play services' maps (not served here): a marker on a GoogleMap stand-in. */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker
{
    private final GoogleMap map;
    private final MarkerOptions options;

    public Marker(GoogleMap map, MarkerOptions options)
    {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition()
    {
        return options.position;
    }

    public void setPosition(LatLng position)
    {
        // Writes into the MarkerOptions given at construction, so that object changes too; the
        // Maps library leaves the options untouched.
        options.position = position;
    }

    public String getTitle()
    {
        return options.title;
    }

    public void setTitle(String title)
    {
        options.title = title;
    }

    public String getSnippet()
    {
        return options.snippet;
    }

    public void setSnippet(String snippet)
    {
        options.snippet = snippet;
    }

    public boolean isDraggable()
    {
        return options.draggable;
    }

    public void remove()
    {
        map.remove(this);
    }

    public void showInfoWindow()
    {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow()
    {
        if (isInfoWindowShown())
            map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown()
    {
        return map.infoWindowMarker() == this;
    }
}
