/*
 * Dialog button handler that goes back one screen on the shared fragmentStack: it removes the top
 * fragment and shows the one beneath it, with slide animations.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;
import android.support.v4.app.FragmentTransaction;

final class FragmentBackClickListener implements DialogInterface.OnClickListener
{
	FragmentBackClickListener(final Commands owner)
	{
		this.commands = owner;
	}

	final Commands commands;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		final FragmentTransaction fragmentTransaction = this.commands
				.getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_top, R.anim.slide_in_bottom,
				R.anim.slide_out_top);
		// The order matters. The top fragment is paused and popped before lastElement is read
		// again, so onResume and show reach the new top. The stack must hold at least two
		// fragments, or lastElement throws NoSuchElementException.
		NetworkAssistantTool.fragmentStack.lastElement().onPause();
		fragmentTransaction.remove(NetworkAssistantTool.fragmentStack.pop());
		NetworkAssistantTool.fragmentStack.lastElement().onResume();
		fragmentTransaction.show(NetworkAssistantTool.fragmentStack.lastElement());
		fragmentTransaction.commit();
	}
}
