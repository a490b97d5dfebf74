/*
 * Hosts the main screen, which has a navigation drawer and a content area where fragments are
 * stacked by hand. The static fragmentStack mirrors what is on screen: the top fragment is visible
 * and the ones below are hidden. showFragment, the Networks fragment and onBackPressed push and
 * pop it alongside their fragment transactions. The drawer toggle, create-network button and
 * divider are static so fragments can reach them, and each onCreate replaces them. The home button
 * either acts as back or toggles the drawer, depending on the stack depth.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.Stack;

public class NetworkAssistantTool extends SherlockFragmentActivity 
{
	/**
	 * Static so fragments can turn off the drawer indicator when they push a screen.
	 */
	static ActionBarDrawerToggle drawerToggle;
	/**
	 * Replaced by an empty stack in each onCreate and then filled either with the first Networks
	 * fragment or from the fragment manager.
	 */
	static Stack<Fragment> fragmentStack;
	static TextView createNetworkButton;
	static View menuDivider;
	DrawerLayout drawerLayout;
	ScrollView leftDrawer;
	CharSequence currentTitle;
	CharSequence originalTitle;
	
	/* Shows the fragment selected by the given index on top of the fragment stack. */
	private void showFragment( int whichFragment ) 
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The same slide animations serve entering, exiting and the pop variants.
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top,
							                    R.anim.slide_in_bottom, R.anim.slide_out_top);
		
		switch( whichFragment ) 
		{
			// Case 0 checks for an empty stack because onCreate calls it first.
			case 0:
					Networks networks = new Networks();
					fragmentTransaction.add( R.id.content, networks );
					if( fragmentStack.size() > 0 ) {
						// The hidden fragment's onPause is called directly, since hiding alone
						// does not pause it.
						fragmentStack.lastElement().onPause();
						fragmentTransaction.hide( fragmentStack.lastElement() );
					}
					fragmentStack.push( networks );
					break;
	
			// Case 1 needs a fragment already on the stack; lastElement throws on an empty stack.
			case 1:
					CreateNetwork createNetwork = new CreateNetwork();
					fragmentTransaction.add( R.id.content, createNetwork );
					fragmentStack.lastElement().onPause();
					fragmentTransaction.hide( fragmentStack.lastElement() );
					fragmentStack.push( createNetwork );
					break;

			default:
					break;
		}
		fragmentTransaction.commit();
		// Any exception from closing the drawer is ignored after the transaction has been
		// committed.
		try {
			drawerLayout.closeDrawer( leftDrawer );
		}
		catch( Exception e ) { }
	}
	
	/* Forwards the ShowCommands button click to the Commands fragment.  */  
	@SuppressLint("NewApi")
	public void CommandShow(View v) 
	{	
		FragmentManager fragmentManager = getSupportFragmentManager();
		Commands commands = ( Commands ) fragmentManager.findFragmentByTag( "Commands" );
		commands.CommandShow( v );
	}
	
	@Override
	public void onBackPressed() 
	{
		// Turns the drawer icon back on, which Networks switches off when it pushes a screen.
		drawerToggle.setDrawerIndicatorEnabled( true );
		// With two or more fragments, back removes the top one and resumes and shows the one
		// below. Otherwise it first closes an open drawer and only then leaves the activity.
		if( fragmentStack.size() >= 2 ) 
		{
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top,
													R.anim.slide_in_bottom, R.anim.slide_out_top);
			fragmentStack.lastElement().onPause();
			fragmentTransaction.remove( fragmentStack.pop() );
			fragmentStack.lastElement().onResume();
			fragmentTransaction.show( fragmentStack.lastElement() );
			// The title resets to the app name whatever screen is uncovered.
			setTitle( R.string.app_name );
	        fragmentTransaction.commit();
		}
		else if( drawerLayout.isDrawerOpen( leftDrawer ) )
			drawerLayout.closeDrawer( leftDrawer );
	    else
		        super.onBackPressed();
	}
	
	/* Opens the Create Network fragment.  */
	public void onClickCreateNetwork( View v ) {
		showFragment( 1 );
	}
	
	public void onClickEditProfile( View v )
	{
		Intent signuppage = new Intent( NetworkAssistantTool.this, SignUp.class );
    	signuppage.putExtra( "EditProfile","Update" );
        startActivity( signuppage );
	}
	
	public void onClickLogin( View v )
	{
		Intent loginpage = new Intent( NetworkAssistantTool.this, login.class );
    	// These flags keep the login screen out of the back history and recents, and finish()
    	// removes this activity as well.
    	loginpage.setFlags( Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP
    			| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
        startActivity( loginpage );
        finish();
	}
	
	public void onClickPro( View v )
	{
	    final String liteId = getPackageName();
	    // The target id is the running package name plus "_pro"; for a package a.b it becomes
	    // a.b_pro.
	    final String proId = liteId + "_pro";
	  
	    // Tries the market scheme first and falls back to the web page if no activity handles it.
	    try {
	        startActivity( new Intent(Intent.ACTION_VIEW,
	               Uri.parse("market://details?id=" + proId ) ) );
	    }
	    catch( ActivityNotFoundException e ) {
	        startActivity( new Intent( Intent.ACTION_VIEW,
	            Uri.parse( "http://play.google.com/store/apps/details?id=" + proId ) ) );
		}
	}
	
	@Override
	public void onConfigurationChanged( Configuration newConfig ) 
	{
		super.onConfigurationChanged( newConfig );
		// The toggle is told of configuration changes so its indicator stays in step.
		drawerToggle.onConfigurationChanged( newConfig );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_network_assistant_tool );
		
		createNetworkButton = ( TextView ) findViewById( R.id.btn_createnetwork );
		menuDivider			= 				 findViewById( R.id.menu_item_divider_2 );
		fragmentStack = new Stack<Fragment>();
		leftDrawer    = ( ScrollView ) 	     findViewById( R.id.left_drawer );
		drawerLayout  = ( DrawerLayout )     findViewById( R.id.drawer_layout );

		currentTitle = originalTitle = getTitle();
		
		try {
			drawerLayout.setDrawerShadow( R.drawable.drawer_shadow, Gravity.START );
		} catch ( Exception e ){ }
		
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setHomeButtonEnabled( true );

		/* Put colour to Action bar.  */
		getSupportActionBar().setBackgroundDrawable( new ColorDrawable( Color.parseColor("#0c6a9e") ) );
		getSupportActionBar().setStackedBackgroundDrawable( new ColorDrawable( Color.parseColor("#550000ff") ) );
		
		drawerToggle = new DrawerToggle( this, this, drawerLayout );
		
		try {
			drawerLayout.setDrawerListener( drawerToggle );
		} catch ( Exception e ) { }

		/* function is been called to open Network fragment.  */
		if( savedInstanceState == null ) {
			// Only a fresh start adds the Networks fragment; after recreation the fragment manager
			// brings back the existing ones.
			showFragment( 0 );
		}
		else {
			/* a recreated screen gets its fragments back from the manager, in the order they were added */
			for( Fragment fragment : getSupportFragmentManager().getFragments() )
				if( fragment != null && fragment.getId() == R.id.content )
					fragmentStack.push( fragment );
		}
	}
	
	@Override
	public void onDestroy() { 
		super.onDestroy(); 
	}
		
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) 
	{ 
		// With more than one fragment home acts as back; with only one it toggles the drawer, and
		// the item still goes on to the superclass.
		if( fragmentStack.size() > 1 ) 
		{
			switch( item.getItemId() ) 
			{
				case android.R.id.home:
							onBackPressed();
							return true;
			}
		}
		else {
			if( drawerLayout.isDrawerOpen( leftDrawer ) )
				drawerLayout.closeDrawer( leftDrawer );
			else
				drawerLayout.openDrawer( leftDrawer );
		}
		return super.onOptionsItemSelected( item );
	}
	
	@Override
	public void onPause()  { 
		super.onPause();
	}
	
	@Override
	protected void onPostCreate( Bundle savedInstanceState ) {
		super.onPostCreate( savedInstanceState );
		// Syncs the toggle's indicator with the drawer state once restoration has finished.
		drawerToggle.syncState();
	}
	
	@Override
	public void onResume() { 
		super.onResume(); 
	}
}
