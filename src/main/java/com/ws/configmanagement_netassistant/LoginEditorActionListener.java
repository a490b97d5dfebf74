/*
 * Submits the login form when the keyboard's Done action fires, by calling the login screen's
 * sign-in routine.
 */
package com.ws.configmanagement_netassistant;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener
{
	final login login;

	LoginEditorActionListener( login login )
	{
		this.login = login;
	}

	@Override
	public final boolean onEditorAction( TextView view, int action, KeyEvent key )
	{
		if( action == EditorInfo.IME_ACTION_DONE )
		{
			login.signInExec();
			return true;
		}
		// Other actions return false so the text view applies its default handling.
		return false;
	}
}
