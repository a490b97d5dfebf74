/* Stand-in for Google Play services' maps (not served here): a flat projection with the camera's target at the view's centre, 256 pixels for the world at zoom 0. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection
{
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height)
    {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double pixelsPerDegree(float zoom)
    {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng point)
    {
        double scale = pixelsPerDegree(camera.zoom);
        // Ignores tilt and bearing, which the real projection applies.
        return new Point((int) Math.round(width / 2.0 + (point.c - camera.target.c) * scale),
                (int) Math.round(height / 2.0 - (point.b - camera.target.b) * scale));
    }
}
