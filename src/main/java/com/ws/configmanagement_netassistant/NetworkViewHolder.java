/*
 * Holds the id, name, status and detail text views and the details button of one network row, plus
 * the adapter that owns it.
 */
package com.ws.configmanagement_netassistant;

import android.widget.Button;
import android.widget.TextView;

/* View holder for network list items. */
final class NetworkViewHolder
{
	final NetworkListAdapter adapter;
	TextView				 idText;
	TextView				 nameText;
	TextView				 statusText;
	Button					 detailsButton;
	TextView				 detailText;
	
	NetworkViewHolder( NetworkListAdapter adapter )
	{
		this.adapter = adapter;
	}
}
