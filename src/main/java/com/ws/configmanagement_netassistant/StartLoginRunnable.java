/*
 * Switches from the Main activity to the login screen: it starts login, finishes Main so Back does
 * not return to it, and applies a fade transition.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.content.Intent;

final class StartLoginRunnable implements Runnable
{
	StartLoginRunnable(final Main owner)
	{
		this.mainActivity = owner;
	}

	final Main mainActivity;

	@SuppressLint("NewApi")
	@Override
	public final void run()
	{
		final Intent loginIntent = new Intent(this.mainActivity, login.class);
		this.mainActivity.startActivity(loginIntent);
		this.mainActivity.finish();
		
		// overridePendingTransition has to follow startActivity and finish directly to apply to
		// this switch.
		this.mainActivity.overridePendingTransition(R.anim.fadein, R.anim.fadeout); 
		
	}	
}
