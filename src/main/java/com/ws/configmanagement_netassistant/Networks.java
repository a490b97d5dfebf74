/*
 * Shows the saved networks in a list and opens other screens from it. onCreateView reads networks
 * from NetworkDatabase only when the stored login user passes its checks. It hides the activity's
 * create button once there are three or more networks, and routes the adapter's row clicks back to
 * this fragment. A click pushes a device map for that network, a long press on Honeycomb or later
 * opens a popup menu, and MenuEdit pushes CreateNetwork with the row's values. Every push goes
 * through the activity's static fragment stack, pausing and hiding the current top first.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.ArrayList;

/* In this Fragment Class the users can view and select for various functions.
 * This is a list view of the Networks. */
public class Networks extends SherlockFragment	implements ListView.OnItemClickListener,
													   ListView.OnItemLongClickListener
{
	/**
	 * Stays null when no networks are loaded, and only then are row callbacks wired, so
	 * onItemClick always has an adapter.
	 */
	NetworkListAdapter	 adapter 	  = null;
	ArrayList			 networkList  = new ArrayList();
	
	NetworkDatabase	dbAdapter;

	View		rootView;
	ListView	listView;
	SharedPreferences prefs;
	int 		privateMode;

	/* This function is used to view a PopUp menu for the selected Network. */
	@SuppressLint("NewApi")
	final void showPopupMenu( View v, int position ) 
	{ 
		// The menu is anchored on the row's details button, which onItemLongClick passes in.
		PopupMenu pm = new PopupMenu( getActivity(), v );
		pm.getMenuInflater().inflate( R.menu.popup, pm.getMenu() );
		pm.setOnMenuItemClickListener( new NetworkMenuClickListener( this, v, position ) );
		pm.show();
	}
	
	/* This function is used to delete a selected Network. */
	public void MenuDelete( View v, int Position )
	{
		 // Expects v to sit directly inside the row's FrameLayout, which also holds the network id
		 // view.
		 FrameLayout MainFrame =  ( FrameLayout )  v.getParent(); 
	     TextView netid = ( TextView ) MainFrame.findViewById ( R.id.listnetworkid ); 
	    
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder( getActivity() );
		 alertDialog.setTitle( "Confirm Delete Network" ); 
		 alertDialog.setMessage( "Are you sure you want delete this network?" );
		 // The id view and position go to the YES button's listener; NO gets its own listener.
		 alertDialog.setPositiveButton( "YES", new NetworkDeleteListener( this, netid, Position ) );
		 alertDialog.setNegativeButton( "NO", new NetworkDialogCancelListener( this ) );
		 alertDialog.show();
	}
	
	/* This function is used To Edit a selected Network. */
	public void MenuEdit( View v )
	{
		FrameLayout	MainFrame = ( FrameLayout )  v.getParent();
		// The details button is looked up inside v itself, while the id and name come from the
		// parent frame; the button's tag carries the network details.
		Button		netdet =  ( Button )	 v.findViewById ( R.id.btn_DetailsofNetwork );
		TextView	netid  =  ( TextView ) MainFrame.findViewById ( R.id.listnetworkid );
		TextView	netname = ( TextView ) MainFrame.findViewById ( R.id.listnetworkname );
		
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		
		CreateNetwork createNetwork = new CreateNetwork();
	    Bundle args = new Bundle();
	    // "EditNetwork" set to "Update" plus these three keys hand the row's values to
	    // CreateNetwork.
	    args.putString( "EditNetwork", "Update" );
	    args.putString( "NetworkID", netid.getText().toString() );
	    args.putString( "NetworkName", netname.getText().toString() );
	    args.putString( "NetworkDetails", netdet.getTag().toString() );
	    createNetwork.setArguments( args );
	    
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    
	    // Add animation to the transaction
	    fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom,
	    										R.anim.slide_in_top, R.anim.slide_out_bottom);
	    // The drawer icon is switched off here and switched back on by the activity's
	    // onBackPressed.
	    NetworkAssistantTool.drawerToggle.setDrawerIndicatorEnabled(false);
		fragmentTransaction.add( R.id.content, createNetwork );
		// The current top is paused and hidden before the push, keeping the top of the stack as
		// the only visible fragment.
		NetworkAssistantTool.fragmentStack.lastElement().onPause();
    	fragmentTransaction.hide( NetworkAssistantTool.fragmentStack.lastElement() );
    	NetworkAssistantTool.fragmentStack.push( createNetwork );
		fragmentTransaction.commit();
	}
	
	@Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) 
	{
		return super.onCreateAnimation( transit, enter, nextAnim );
    }

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState )
	{
		rootView = inflater.inflate( R.layout.networks, container, false );
		
		getActivity().setTitle( "Networks - White Seagull" );
		
		listView = ( ListView ) rootView.findViewById( R.id.list );
				
		// get login username
		privateMode = 0;
		prefs = getActivity().getSharedPreferences( "UserInfo", privateMode );
		if( !prefs.equals( null ) ) {
			String username = prefs.getString( "LoginUser", "" );
			// The database is read only when these checks on the stored user name pass; otherwise
			// networkList keeps its initial empty list.
			if( !username.equals( "null null" ) && username != "" ) {
				dbAdapter = new NetworkDatabase( getActivity() );
				dbAdapter = dbAdapter.open();
				networkList = dbAdapter.getNetworks();
				dbAdapter.close();
			}
		}
		
		// hide the create network button and divider at three or more networks, and attach the list adapter
		if( networkList != null ) {		
			
			// Three saved networks hide the create button and its divider; with two they keep
			// whatever visibility they already had, since nothing here sets them visible.
			if( networkList.size() >= 3 ) {
				NetworkAssistantTool.createNetworkButton.setVisibility( View.GONE );
				NetworkAssistantTool.menuDivider.setVisibility( View.GONE );
			}
			
			// An empty list gets no adapter, so the list view is left without one.
			if( networkList.size() > 0 ) {
				adapter = new NetworkListAdapter( this, getActivity(), R.layout.listnetworkitem, networkList );
				ListView listView = ( ListView ) rootView.findViewById( R.id.list );
				listView.setAdapter( adapter );
				
				adapter.setOnItemClickListener( this );
				adapter.setOnItemLongClickListener( this );
			}
		}
		
		return rootView;
	}

	@Override
	public void onItemClick( AdapterView parent, View view, int position, long id ) 
	{
		// The position indexes the adapter, and the cast assumes every entry is a NetworkItem.
		NetworkItem i = ( NetworkItem ) adapter.getItem( position );
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		
		mapofdevices mapofdevices = new mapofdevices();
	    Bundle args = new Bundle();
	    args.putString( "NetworkID", i.getNetworkID() );
	    args.putString( "NetworkName", i.getNetworkName() );
	    mapofdevices.setArguments( args );
	    
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		// Add animation to the transaction
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_bottom,
											    R.anim.slide_in_top, R.anim.slide_out_bottom);
		NetworkAssistantTool.drawerToggle.setDrawerIndicatorEnabled(false);
		fragmentTransaction.add( R.id.content, mapofdevices );
    	NetworkAssistantTool.fragmentStack.lastElement().onPause();
    	fragmentTransaction.hide( NetworkAssistantTool.fragmentStack.lastElement() );
    	NetworkAssistantTool.fragmentStack.push( mapofdevices );
    	fragmentTransaction.commit();
	}

	@Override
	public boolean onItemLongClick( AdapterView parent, View view, int position, long id )
	{
		// PopupMenu needs Honeycomb, so older devices get no menu, yet the long press is still
		// reported as handled.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
			showPopupMenu( ( Button ) view.findViewById( R.id.btn_DetailsofNetwork ), position );
		return true;
	}
}
