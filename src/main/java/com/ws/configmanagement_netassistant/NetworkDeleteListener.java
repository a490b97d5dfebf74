/*
 * Dialog button handler that removes one network. The ID shown in the row's TextView keys the
 * database delete, then the same entry is dropped from both the adapter and Networks.networkList.
 * A fresh adapter with the item listeners is then built over the updated list and installed on the
 * list view.
 */
package com.ws.configmanagement_netassistant;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

// Deletes the network from the database and refreshes the list
final class NetworkDeleteListener implements DialogInterface.OnClickListener {
    final Networks networks;
    private final TextView idView;
    private final int position;

    NetworkDeleteListener(Networks networks, TextView idView, int position) {
        this.networks = networks;
        this.idView = idView;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        try {
            // A new database connection is opened on every delete and stored on Networks,
            // replacing any earlier one.
            networks.dbAdapter = new NetworkDatabase(networks.getActivity());
            networks.dbAdapter = networks.dbAdapter.open();
            networks.dbAdapter.deleteEntry("Networks", "NetworkID", idView.getText().toString().trim());
            Toast.makeText(networks.getActivity(), "Network Successfully Deleted", Toast.LENGTH_LONG).show();
            NetworkItem entry = (NetworkItem) networks.adapter.getItem(position);
            networks.adapter.remove(entry);
            networks.adapter.notifyDataSetChanged();
            networks.networkList.remove(entry);
            // The create button and divider reappear once fewer than three networks remain; for
            // example, deleting one of three leaves two and shows them.
            if (networks.networkList.size() < 3) {
                NetworkAssistantTool.createNetworkButton.setVisibility(View.VISIBLE);
                NetworkAssistantTool.menuDivider.setVisibility(View.VISIBLE);
            }
            networks.adapter = new NetworkListAdapter(networks, networks.getActivity(),
                    R.layout.listnetworkitem, networks.networkList);
            networks.adapter.setOnItemClickListener(networks);
            networks.adapter.setOnItemLongClickListener(networks);
            ((ListView) networks.rootView.findViewById(R.id.list)).setAdapter(networks.adapter);
        } catch (Exception e) {
            // Any failure, including one in the database step, only shows the exception message;
            // if it came before the removal, the list is left unchanged.
            Toast.makeText(networks.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
