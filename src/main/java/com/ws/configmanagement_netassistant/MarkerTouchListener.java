/*
 * Makes a marker's overlay view behave like a button. A touch down inside the view swaps in the
 * pressed background. Lifting the finger on a view described as "Settings" schedules PressRunnable
 * 150 ms later. That runnable calls cancelPress, which restores the normal background, and calls
 * onClickConfirmed only if the press was still active. Leaving the view's bounds or a cancel event
 * clears the press first, so no confirmation follows.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

/**
 * A touch listener for use with map markers which simulates highlighting a marker/
 * where it is pressed and fires a clicked callback if the user doesn't cancel by
 * moving their finger outside the marker view first.
 */
public abstract class MarkerTouchListener implements View.OnTouchListener
{
	private final Drawable normalBackground;
	private final Drawable pressedBackground;

	private final Handler		handler			= new Handler();
	Marker marker;

	final View		view;
	private ImageView settingsIcon = null;
	private boolean pressed = false;
	private final Runnable pressRunnable = new PressRunnable( this );

	public MarkerTouchListener( View view, Drawable normalBackground, Drawable pressedBackground )
	{
		this.view = view;
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
	}

	/**
	 * Returns whether a press was active; clearing the flag here is what stops a later
	 * PressRunnable from confirming the click.
	 */
	final boolean cancelPress()
	{
		boolean isPressed = pressed;
		if( isPressed )
		{
			pressed = false;
			handler.removeCallbacks( pressRunnable );
			view.setBackgroundDrawable( normalBackground );
			if( marker != null )
			{
				marker.showInfoWindow();
			}
		}
		return isPressed;
	}

	protected abstract void onClickConfirmed( View v, Marker m );

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		// Any event outside the stored view's bounds ends the press.
		if( ( 0 <= event.getX() ) && ( event.getX() <= view.getWidth() ) && ( 0 <= event.getY() )
				&& ( event.getY() <= view.getHeight() ) )
		{
			switch( event.getActionMasked() )
			{
				case MotionEvent.ACTION_DOWN:
					if( !pressed )
					{
						pressed = true;
						// Drops a confirmation still pending from an earlier tap before starting a
						// new press.
						handler.removeCallbacks( pressRunnable );
						view.setBackgroundDrawable( pressedBackground );
						if( marker != null )
						{
							marker.showInfoWindow();
						}
					}
					break;
		
				case MotionEvent.ACTION_UP:
						// Lifting the finger does not clear pressed; the delayed runnable does
						// that through cancelPress.
						settingsIcon  = (ImageView) v.findViewById( v.getId() );
						if( settingsIcon.getContentDescription().toString().equals("Settings") ) {
							handler.postDelayed( pressRunnable, 150L );
						}
					break;
		
				case MotionEvent.ACTION_CANCEL:
					cancelPress();
					break;
		
				default:
					break;
			}
		}
		else
		{
			cancelPress();
		}

		// Returns false so the event also goes on to other handlers.
		return false;
	}

	public void setMarker( Marker marker )
	{
		this.marker = marker;
	}
}
