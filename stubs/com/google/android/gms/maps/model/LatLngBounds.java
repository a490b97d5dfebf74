/* Stand-in for Google Play services' maps (not served here): the smallest box that holds the points included. */
package com.google.android.gms.maps.model;

public final class LatLngBounds
{
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast)
    {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter()
    {
        return new LatLng((southwest.b + northeast.b) / 2, (southwest.c + northeast.c) / 2);
    }

    public static final class Builder
    {
        private double south = Double.POSITIVE_INFINITY, west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point)
        {
            south = Math.min(south, point.b);
            north = Math.max(north, point.b);
            // Plain min and max, unlike the Maps library, whose builder takes the shorter span
            // across the 180th meridian.
            west = Math.min(west, point.c);
            east = Math.max(east, point.c);
            return this;
        }

        public LatLngBounds build()
        {
            if (south > north)
                throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
