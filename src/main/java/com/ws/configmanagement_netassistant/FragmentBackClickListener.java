package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.SherlockFragment;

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
		final FragmentTransaction localFragmentTransaction = this.commands
				.getActivity().getSupportFragmentManager().beginTransaction();
		localFragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom,
				R.anim.slide_out_top, R.anim.slide_in_bottom,
				R.anim.slide_out_top);
		((SherlockFragment) NetworkAssistantTool.fragmentStack.lastElement())
				.onPause();
		localFragmentTransaction.remove((Fragment) NetworkAssistantTool.fragmentStack
				.pop());
		((SherlockFragment) NetworkAssistantTool.fragmentStack.lastElement())
				.onResume();
		localFragmentTransaction.show((Fragment) NetworkAssistantTool.fragmentStack
				.lastElement());
		localFragmentTransaction.commit();
	}
}
