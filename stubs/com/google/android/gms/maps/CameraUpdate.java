/* Stand-in for Google Play services' maps (not served here): a move of the camera to a position, or to fit bounds. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate
{
    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding)
    {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    final CameraPosition apply(CameraPosition current, int width, int height)
    {
        if (position != null)
            return position;
        if (width <= 2 * padding || height <= 2 * padding)
            throw new IllegalStateException("Map size can't be 0 once padding is taken off");
        // Latitude is scaled like longitude, a flat map unlike the real Mercator one, so fitted
        // zooms differ away from the equator.
        double latSpan = Math.max(bounds.northeast.b - bounds.southwest.b, 1e-6);
        double lngSpan = Math.max(bounds.northeast.c - bounds.southwest.c, 1e-6);
        double scale = Math.min((width - 2 * padding) / lngSpan, (height - 2 * padding) / latSpan);
        float zoom = (float) Math.min(21, Math.log(scale / Projection.pixelsPerDegree(0)) / Math.log(2));
        return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
    }
}
