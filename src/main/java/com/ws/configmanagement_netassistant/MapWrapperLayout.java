/*
 * A RelativeLayout around a map that lets a custom info-window view receive touches. init stores
 * the map and a bottom offset, and setMarkerWithInfoWindow stores the marker and its view. While
 * that marker's info window is shown, each touch is first shifted into the view's coordinates and
 * offered to it.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class MapWrapperLayout extends RelativeLayout
{
    private GoogleMap map;
    private int bottomOffsetPixels;
    private Marker marker;
    private View infoWindowView;

    public MapWrapperLayout(Context context)
    {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // All four references must be set and the window shown; otherwise the event goes straight
        // to normal dispatch.
        boolean handled;
        // Forward touches to the info window view when it is shown above the marker
        if ((this.marker != null) && (this.marker.isInfoWindowShown()) && (this.map != null) && (this.infoWindowView != null))
        {
            Point markerPoint = this.map.getProjection().toScreenLocation(this.marker.getPosition());
            MotionEvent motionEventCopy = MotionEvent.obtain(event);
            // The window is placed centred above the marker, bottomOffsetPixels higher. With the
            // marker at (300,500), a 200x100 window and an offset of 20, the shift is (-200,-380),
            // so a touch at (250,430) reaches the view at (50,50).
            motionEventCopy.offsetLocation(-markerPoint.x + this.infoWindowView.getWidth() / 2, -markerPoint.y + this.infoWindowView.getHeight() + this.bottomOffsetPixels);
            handled = this.infoWindowView.dispatchTouchEvent(motionEventCopy);
        } else {
            handled = false;
        }
        // Falls back to normal dispatch to the map when the info window did not take the event.
        return handled || super.dispatchTouchEvent(event);
    }

    public void init(GoogleMap map, int bottomOffsetPixels)
    {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow)
    {
        this.marker = marker;
        this.infoWindowView = infoWindow;
    }
}
