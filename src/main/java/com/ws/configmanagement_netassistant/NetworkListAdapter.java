/*
 * ArrayAdapter that binds NetworkItem objects into list rows, reusing recycled row views through a
 * NetworkViewHolder kept in each view's tag. Each bind fills the ID, name, device count and
 * details. It also attaches fresh click, long-click and details-button listeners that are given
 * this adapter, the row and its position. Rows are read from a private copy of the list passed to
 * the constructor, not from the ArrayAdapter's own storage.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

final class NetworkListAdapter extends ArrayAdapter {
    AdapterView.OnItemClickListener itemClickListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;
    final Networks networks;
    /**
     * This is a snapshot of the constructor's list and getView reads rows from it, so later add or
     * remove calls made through this adapter do not change it.
     */
    private ArrayList items;

    public NetworkListAdapter(Networks networks, Context context, int layoutResourceId,
                                 ArrayList data) {
        super(context, layoutResourceId, data);
        this.items = new ArrayList();
        this.networks = networks;
        items.addAll(data);
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    /**
     * Every row reports itself enabled while this returns false, which makes the ListView ask
     * isEnabled for each row.
     */
    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Log.v("ConvertView", String.valueOf(position));

        NetworkViewHolder holder;
        NetworkItem item = (NetworkItem) items.get(position);
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)networks.getActivity().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listnetworkitem, null);
            holder = new NetworkViewHolder(this);
            holder.idText = (TextView) convertView.findViewById(R.id.listnetworkid);
            holder.nameText = (TextView) convertView.findViewById(R.id.listnetworkname);
            holder.detailText = (TextView) convertView.findViewById(R.id.listnetworkdetails);

            holder.statusText = (TextView) convertView.findViewById(R.id.tv_ItemsCount);
            holder.detailsButton = (Button) convertView.findViewById(R.id.btn_DetailsofNetwork);
            // Object to be stored in the convertView
            convertView.setTag(holder);
        }
        else{
            holder = (NetworkViewHolder) convertView.getTag();
        }

        holder.idText.setText(item.getNetworkID());
        holder.nameText.setText(item.getNetworkName());

        String statusString;
        statusString = item.getNetworkItemsCount();
        // A count of exactly "0" shows "No Devices"; any other value, for example "4", shows
        // "Devices (4)".
        if (statusString.equals("0")) {
            statusString = "No Devices";

        } else {
            statusString = "Devices (" + statusString + ")";
        }
        holder.statusText.setText(statusString);
        holder.detailText.setText(item.getNetworkDetails());

        // The details text is stored as the button's tag.
        holder.detailsButton.setTag(item.getNetworkDetails());

        // Click listeners are rebuilt on every bind so they carry the current position, also when
        // the view is recycled.
        holder.detailsButton.setOnClickListener(new NetworkItemButtonListener(this, position));
        convertView.setOnLongClickListener(new AdapterLongClickListener(this, convertView, position));
        convertView.setOnClickListener(new AdapterItemClickListener(this, convertView, position));
        return convertView;
    }
}
