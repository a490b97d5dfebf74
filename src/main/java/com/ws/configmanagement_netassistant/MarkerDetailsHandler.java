/*
 * Turns a confirmed tap on a marker's settings view into a dialog for editing that device. The
 * marker must have an entry in the owner's markerDevices map. That entry's comma-separated value
 * supplies the password, and the marker's title and snippet fill the IP and user name fields. The
 * dialog's cancel, delete and update buttons each get a listener that shares the same dialog, and
 * the delete and update listeners also get the marker.
 */
package com.ws.configmanagement_netassistant;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.model.Marker;

/**
 * A touch listener for a marker's settings icon that opens the device
 * details dialog once the click is confirmed.
 */
final class MarkerDetailsHandler extends MarkerTouchListener
{
	private final Marker viewMarker;
	final mapofdevices owner;

	MarkerDetailsHandler( mapofdevices owner, View view, Drawable normalBackground, Drawable pressedBackground, Marker m )
	{
		super( view, normalBackground, pressedBackground );
		this.owner = owner;
		viewMarker = m;
	}

	@Override
	protected final void onClickConfirmed( View v, Marker m )
	{
		// The touch listener may pass a null marker, so fall back to the one given at
		// construction.
		if( m == null )
		{
			m = viewMarker;
		}
		
		String itemName = owner.markerDevices.get( m );
		
		// A marker with no entry in the map opens no dialog.
		if( itemName != null )
		{
			final Dialog dialog = new Dialog( owner.getActivity() );
	        dialog.setContentView( R.layout.markerdetails );
	        dialog.setTitle( "Device Details" );
	        
	        final EditText editmarkerIP = ( EditText) dialog.findViewById( R.id.editmarkerIP );
	        final EditText editmarkerUN = ( EditText) dialog.findViewById( R.id.editmarkerUN );
	        final EditText editmarkerPassword = ( EditText) dialog.findViewById( R.id.editmarkerPassword );
	        Button buttonmarker = ( Button ) dialog.findViewById( R.id.buttonmarker );
	        Button buttoncancelmarker = ( Button ) dialog.findViewById( R.id.buttoncancelmarker );
	        Button buttondeletemarker = ( Button ) dialog.findViewById( R.id.buttondeletemarker );
	        
	        String[] deviceInfo = owner.markerDevices.get( m ).split( "," );
	        String password = "";
	        // Only a value that splits into exactly two parts yields a password: "x,secret" gives
	        // "secret", while a value with no comma or with three parts leaves the field empty.
	        if( deviceInfo.length == 2)
	        	password = deviceInfo[1];
	      	editmarkerPassword.setText( password );
			editmarkerIP.setText( m.getTitle() );
			editmarkerUN.setText( m.getSnippet() );
	      	
			buttoncancelmarker.setOnClickListener( new ClearFieldsClickListener( this, editmarkerIP, editmarkerUN, editmarkerPassword, dialog ) );
			buttondeletemarker.setOnClickListener( new DeleteDeviceClickListener( this, m, dialog ) );
			buttonmarker.setOnClickListener( new UpdateDeviceClickListener( this, m, editmarkerIP, editmarkerUN, editmarkerPassword, dialog ) );
			
	      	dialog.show();
		}
	}
}
