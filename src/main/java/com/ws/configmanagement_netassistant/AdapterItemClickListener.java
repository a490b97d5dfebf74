/*
 * Relays a click on a list row to the adapter's item click listener, using the row view and
 * position fixed at construction.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;

final class AdapterItemClickListener implements View.OnClickListener
{
	final NetworkListAdapter adapter;
	private final View		 view;
	private final int		 position;

	AdapterItemClickListener( NetworkListAdapter adapter, View view, int position )
	{
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public final void onClick( View v )
	{
		if( adapter.itemClickListener != null )
		{
			// Parent is passed as null and the position doubles as the id.
			adapter.itemClickListener.onItemClick( null, view, position, position );
		}
	}
}
