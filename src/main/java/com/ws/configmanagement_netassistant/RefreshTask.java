package com.ws.configmanagement_netassistant;

import java.util.TimerTask;

/*
	Timer task that posts its work to the Commands handler.
 */
final class RefreshTask extends TimerTask
{
	final Commands commands;

	RefreshTask( Commands commands )
	{
		this.commands = commands;
	}

	@Override
	public final void run()
	{
		// A TimerTask runs on the timer's thread, so the work is posted to the Commands handler to
		// run there.
		commands.handler.post( new UnreachableAlertRunnable( this ) );
	}
}
