/*
 * Lets the keyboard's Done key submit the CreateNetwork page the same way a button click does.
 */
package com.ws.configmanagement_netassistant;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CreateNetworkEditorActionListener implements TextView.OnEditorActionListener
{
	CreateNetworkEditorActionListener(final CreateNetwork owner)
	{
		this.createNetwork = owner;
	}

	final CreateNetwork createNetwork;

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// Only IME_ACTION_DONE is consumed by returning true; any other action returns false, so
		// the editor keeps its default handling.
		boolean flag = false;
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			this.createNetwork.onClickCreateNetworkPage();
			flag = true;
		}
		return flag;
	}
}
