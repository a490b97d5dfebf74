/*
 * A map fragment that calls getMap once its activity is created, discards the result and otherwise
 * behaves as its superclass.
 */
package com.ws.configmanagement_netassistant;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockMapFragment;

public class MapFragment extends SherlockMapFragment
{
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getMap();
    }
}
