/*
 * Runs after the delay set on finger lift and confirms the click only if cancelPress finds the
 * press still active.
 */
package com.ws.configmanagement_netassistant;

final class PressRunnable implements Runnable
{
	final MarkerTouchListener owner;

	PressRunnable( MarkerTouchListener owner )
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		if( owner.cancelPress() )
		{
			owner.onClickConfirmed( owner.view, owner.marker );
		}
	}
}
