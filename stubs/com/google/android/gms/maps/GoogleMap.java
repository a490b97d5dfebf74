/*
 * Stand-in for Google Play services' map (not served here, and a renderer): it draws nothing, but keeps the
 * markers, camera and map type that the code sets, shows info windows through the InfoWindowAdapter, and turns
 * a user's touches into the listener calls the real map makes, through its gesture methods (click, longClick,
 * clickMarker, dragMarker, clickInfoWindow).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap
{
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener
    {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener
    {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener
    {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener
    {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter
    {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(View view)
    {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options)
    {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Called by Marker.remove. */
    public final void remove(Marker marker)
    {
        markers.remove(marker);
        if (infoWindowMarker == marker)
            infoWindowMarker = null;
    }

    /** Called by Marker: shows the marker's window (null hides it), laid out as the real map lays it out to draw it. */
    public final void showInfoWindow(Marker marker)
    {
        infoWindowMarker = markers.contains(marker) ? marker : null;
        if (infoWindowMarker == null || infoWindowAdapter == null)
            return;
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null)
            window = infoWindowAdapter.getInfoContents(marker);
        if (window != null)
        {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        }
    }

    /** Called by Marker: the marker whose window is shown. */
    public final Marker infoWindowMarker()
    {
        return infoWindowMarker;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter)
    {
        this.infoWindowAdapter = adapter;
    }

    public final UiSettings getUiSettings()
    {
        return uiSettings;
    }

    public final void setMapType(int type)
    {
        this.mapType = type;
    }

    public final int getMapType()
    {
        return mapType;
    }

    public final void setMyLocationEnabled(boolean enabled)
    {
        this.myLocationEnabled = enabled;
    }

    /** The device's last known location, from Android's LocationManager, while my-location is enabled. */
    public final Location getMyLocation()
    {
        if (!myLocationEnabled)
            return null;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true))
        {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null)
                return location;
        }
        return null;
    }

    /** The stand-in draws no traffic layer. */
    public final void setTrafficEnabled(boolean enabled)
    {
    }

    /** The stand-in draws no indoor maps. */
    public final void setIndoorEnabled(boolean enabled)
    {
    }

    public final void animateCamera(CameraUpdate update)
    {
        // The camera jumps at once here, where the real map moves it over time.
        camera = update.apply(camera, view.getWidth(), view.getHeight());
    }

    public final CameraPosition getCameraPosition()
    {
        return camera;
    }

    public final Projection getProjection()
    {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public final void setOnMapClickListener(OnMapClickListener listener)
    {
        this.mapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener)
    {
        this.mapLongClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        this.markerClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener)
    {
        this.markerDragListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener)
    {
        this.infoWindowClickListener = listener;
    }

    /** Gesture: a tap on the map away from markers; it closes an open info window. */
    public final void click(LatLng point)
    {
        infoWindowMarker = null;
        if (mapClickListener != null)
            mapClickListener.onMapClick(point);
    }

    /** Gesture: a long press on the map. */
    public final void longClick(LatLng point)
    {
        if (mapLongClickListener != null)
            mapLongClickListener.onMapLongClick(point);
    }

    /** Gesture: a tap on a marker; its info window shows unless the listener consumes the tap. */
    public final void clickMarker(Marker marker)
    {
        if (!markers.contains(marker))
            return;
        // Unlike the real map, an unconsumed tap does not move the camera to the marker.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
            marker.showInfoWindow();
    }

    /** Gesture: a long press on a draggable marker, moved to a point and let go. */
    public final void dragMarker(Marker marker, LatLng point)
    {
        if (!markers.contains(marker) || !marker.isDraggable())
            return;
        infoWindowMarker = null;
        if (markerDragListener != null)
            markerDragListener.onMarkerDragStart(marker);
        marker.setPosition(point);
        if (markerDragListener != null)
        {
            // This is called once here, where the real map calls onMarkerDrag repeatedly while the
            // marker moves.
            markerDragListener.onMarkerDrag(marker);
            markerDragListener.onMarkerDragEnd(marker);
        }
    }

    /** Gesture: a tap on the info window that is shown. */
    public final void clickInfoWindow(Marker marker)
    {
        if (marker == infoWindowMarker && infoWindowClickListener != null)
            infoWindowClickListener.onInfoWindowClick(marker);
    }
}
