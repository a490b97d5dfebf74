/*
 * Ties the navigation drawer to the action bar. Closing the drawer shows the owner's currentTitle
 * and opening it shows originalTitle. Each change calls invalidateOptionsMenu, so the options menu
 * is rebuilt for the new drawer state.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle
{
	DrawerToggle(final NetworkAssistantTool owner, final Activity activity,
			final DrawerLayout drawerLayout)
	{
		super(activity, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close);
		this.tool = owner;
	}

	final NetworkAssistantTool tool;

	@SuppressLint("NewApi")
	@Override
	public final void onDrawerClosed(final View view)
	{
		this.tool.getSupportActionBar().setTitle(this.tool.currentTitle);
		this.tool.invalidateOptionsMenu();
	}

	@SuppressLint("NewApi")
	@Override
	public final void onDrawerOpened(final View drawerView)
	{
		this.tool.getSupportActionBar().setTitle(this.tool.originalTitle);
		this.tool.invalidateOptionsMenu();
	}
}
