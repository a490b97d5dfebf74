/*
 * Relays a long press on a list row to the adapter's item long click listener, using the row view
 * and position fixed at construction.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;

final class AdapterLongClickListener implements View.OnLongClickListener
{
	final NetworkListAdapter adapter;
	private final View		 view;
	private final int		 position;

	AdapterLongClickListener( NetworkListAdapter adapter, View view, int position )
	{
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override
	public final boolean onLongClick( View v )
	{
		if( adapter.itemLongClickListener != null )
		{
			adapter.itemLongClickListener.onItemLongClick( null, view, position, position );
		}
		// Returns true even when no listener is set, so every long press counts as handled.
		return true;
	}
}
