/*
 * Immutable holder for one network row: the constructor sets all four strings once and each getter
 * returns its field unchanged. The network list's adapter hands these out as its items, and the
 * tests read the name back through getNetworkName.
 */
package com.ws.configmanagement_netassistant;

/* One row of the network list: a network and the number of its devices. */
final class NetworkItem
{
	private final String networkID;
	private final String networkName;
	private final String networkDetails;
	private final String networkItemsCount;

	NetworkItem( String networkID, String networkName, String networkDetails, String networkItemsCount )
	{
		this.networkID = networkID;
		this.networkName = networkName;
		this.networkDetails = networkDetails;
		this.networkItemsCount = networkItemsCount;
	}

	String getNetworkID()
	{
		return networkID;
	}

	String getNetworkName()
	{
		return networkName;
	}

	String getNetworkDetails()
	{
		return networkDetails;
	}

	String getNetworkItemsCount()
	{
		return networkItemsCount;
	}
}
