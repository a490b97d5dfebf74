/* Stand-in for Google Play services' maps (not served here): a point, latitude b and longitude c. */
package com.google.android.gms.maps.model;

public final class LatLng
{
    public final double b;
    public final double c;

    public LatLng(double latitude, double longitude)
    {
        // No clamping or wrapping here, unlike Google's LatLng.
        this.b = latitude;
        this.c = longitude;
    }

    @Override
    public String toString()
    {
        return "lat/lng: (" + b + "," + c + ")";
    }
}
