/*
 * Forwards a view click to its owning CreateNetwork, which runs onClickCreateNetworkPage; the
 * listener keeps no other state.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;

final class CreateNetworkClickListener implements View.OnClickListener
{
	CreateNetworkClickListener(final CreateNetwork owner)
	{
		this.createNetwork = owner;
	}

	final CreateNetwork createNetwork;

	@Override
	public final void onClick(View view)
	{
		this.createNetwork.onClickCreateNetworkPage();
	}
}
