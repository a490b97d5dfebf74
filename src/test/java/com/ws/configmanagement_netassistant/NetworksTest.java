/*
 * Robolectric tests for the network list inside NetworkAssistantTool. They cover rows with device
 * counts, creating, editing and deleting networks through CreateNetwork and each row's popup menu,
 * the drawer, the home and back buttons, a database upgrade, and the pro link. The static
 * NetworkAssistantTool.fragmentStack holds the pushed fragments, and App.top reads its top. Tests
 * build fresh activities whenever the database changes under them, so the list is read again.
 */
package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest
{
	/* A signed-in user with the default network and the networks named, opening the networks screen. */
	private static NetworkAssistantTool withNetworks(String... names)
	{
		App.signUp("ann", "secret");
		for (String name : names)
			App.exec("insert into Networks (NetworkName, NetworkDetails) values ('" + name + "', '" + name + " details')");
		// Built after the inserts, so the list reads them.
		return Robolectric.buildActivity(NetworkAssistantTool.class).setup().get();
	}

	private static String text(View row, int id)
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * A long press opens the row's popup menu; the item's listener is then called directly, as a
	 * tap on that item would.
	 */
	private static void chooseFromRowMenu(View row, int item)
	{
		row.performLongClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
		App.idle(0);
	}

	@Test
	public void theListShowsEachNetworkWithItsDeviceCount()
	{
		NetworkAssistantTool tool = withNetworks("Office");
		// Both devices belong to Office (NetworkID 2), so its row must show two devices.
		App.exec("insert into Devices (NetworkID, NetworkIP) values (2, '10.0.0.1'), (2, '10.0.0.2')");
		// Rebuilt so the counts are read after the inserts.
		tool = Robolectric.buildActivity(NetworkAssistantTool.class).setup().get();
		assertEquals("Default Network", text(App.row(tool, 0), R.id.listnetworkname));
		// A count of zero shows "No Devices"; otherwise the count is shown in brackets.
		assertEquals("No Devices", text(App.row(tool, 0), R.id.tv_ItemsCount));
		assertEquals("Office details", text(App.row(tool, 1), R.id.listnetworkdetails));
		assertEquals("Devices (2)", text(App.row(tool, 1), R.id.tv_ItemsCount));
		assertEquals(View.VISIBLE, tool.findViewById(R.id.btn_createnetwork).getVisibility());
		tool = withNetworks("Office", "Lab");
		// With Office and Lab added to the default network, the create button and its divider are
		// hidden.
		assertEquals(View.GONE, tool.findViewById(R.id.btn_createnetwork).getVisibility());
		assertEquals(View.GONE, tool.findViewById(R.id.menu_item_divider_2).getVisibility());
	}

	@Test
	public void createANetworkFromTheDrawer()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.click(tool, R.id.btn_createnetwork);
		// The drawer's create button pushes CreateNetwork onto the fragment stack.
		assertTrue(App.top() instanceof CreateNetwork);
		App.type(tool, R.id.editTextCreateNetwork, "Office");
		App.type(tool, R.id.editTextCreateNetworkDetails, "Second floor");
		App.click(tool, R.id.btn_createnetworkpage);
		assertEquals("Network Successfully Created", App.toast());
		// A successful create starts a new networks screen, where the new network is row 1.
		Activity list = App.next(tool);
		assertEquals("Office", text(App.row(list, 1), R.id.listnetworkname));
	}

	@Test
	public void createRefusesAnExistingNameAndEmptyFieldsAndSubmitsOnDone()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.click(tool, R.id.btn_createnetwork);
		App.type(tool, R.id.editTextCreateNetwork, "Default Network");
		App.type(tool, R.id.editTextCreateNetworkDetails, "again");
		App.click(tool, R.id.btn_createnetworkpage);
		// A name that already exists is refused; the expected text is matched exactly as the code
		// spells it.
		assertEquals("Network exsits", App.toast());
		App.type(tool, R.id.editTextCreateNetwork, "");
		App.click(tool, R.id.btn_createnetworkpage);
		assertEquals("Field Vacancy", App.toast());
		// Neither refusal added a row.
		assertEquals("1", App.rows("select count(*) from Networks"));
		App.type(tool, R.id.editTextCreateNetwork, "Lab");
		((TextView) tool.findViewById(R.id.editTextCreateNetworkDetails)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Lab|again", App.rows("select NetworkName, NetworkDetails from Networks where NetworkID = 2"));
	}

	@Test
	public void editANetworkFromItsRowMenu()
	{
		NetworkAssistantTool tool = withNetworks("Office");
		// The row's Edit item opens the same form in update mode, prefilled with the default
		// network's description.
		chooseFromRowMenu(App.row(tool, 0), R.id.menu_edit);
		assertEquals("Edit Network - Bluefin Apps", tool.getTitle().toString());
		assertEquals("Update Network", ((TextView) tool.findViewById(R.id.btn_createnetworkpage)).getText().toString());
		assertEquals("Default Network Description", ((TextView) tool.findViewById(R.id.editTextCreateNetworkDetails)).getText().toString());
		// Renaming to another network's name is refused the same way as creating one.
		App.type(tool, R.id.editTextCreateNetwork, "Office");
		App.click(tool, R.id.btn_createnetworkpage);
		assertEquals("Network exsits", App.toast());
		App.type(tool, R.id.editTextCreateNetwork, "Home");
		App.click(tool, R.id.btn_createnetworkpage);
		assertEquals("Network Successfully Updated", App.toast());
		// The rename updates the row in place, so the NetworkID order still puts it first.
		assertEquals("Home\nOffice", App.rows("select NetworkName from Networks order by NetworkID"));
	}

	@Test
	public void deleteANetworkOnlyOnceConfirmedAndTheRestStillOpen()
	{
		NetworkAssistantTool tool = withNetworks("Office", "Lab");
		// The row's details button opens the same popup menu as a long press.
		App.row(tool, 1).findViewById(R.id.btn_DetailsofNetwork).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
		App.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		// Declining keeps all three networks.
		assertEquals("3", App.rows("select count(*) from Networks"));
		chooseFromRowMenu(App.row(tool, 1), R.id.menu_delete);
		App.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Network Successfully Deleted", App.toast());
		assertEquals("Default Network\nLab", App.rows("select NetworkName from Networks"));
		// After Office is deleted, Lab moves up to row 1, and the create button shows again
		// because fewer than three networks remain.
		assertEquals("Lab", text(App.row(tool, 1), R.id.listnetworkname));
		assertEquals(View.VISIBLE, tool.findViewById(R.id.btn_createnetwork).getVisibility());
		App.row(tool, 1).performClick();
		// The fragment opened from row 1 is given Lab's name, so the positions follow the rows
		// that remain.
		assertEquals("Lab", App.top().getArguments().getString("NetworkName"));
	}

	@Test
	@Config(qualifiers = "h240dp")
	public void aRecycledRowsMenuDeletesItsOwnNetwork()
	{
		NetworkAssistantTool tool = withNetworks("Office", "Lab");
		ListView list = (ListView) tool.findViewById(R.id.list);
		list.scrollListBy(list.getHeight());
		App.idle(100);
		// After scrolling by a full height, the last visible row is Lab.
		View lab = list.getChildAt(list.getChildCount() - 1);
		assertEquals("Lab", text(lab, R.id.listnetworkname));
		lab.findViewById(R.id.btn_DetailsofNetwork).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
		App.dialogButton(AlertDialog.BUTTON_POSITIVE);
		// The recycled row's menu must delete the network it now shows, not the one it showed
		// before.
		assertEquals("Default Network\nOffice", App.rows("select NetworkName from Networks"));
		assertEquals("Office", ((NetworkItem) list.getAdapter().getItem(1)).getNetworkName());
		// The adapter drops the deleted network as well: Office is item 1 of 2.
		assertEquals(2, list.getCount());
	}

	@Test
	public void aRecreatedScreenStillCreatesNetworks()
	{
		App.signUp("ann", "secret");
		// recreate() destroys and rebuilds the activity; the new instance must still push
		// CreateNetwork from the drawer.
		NetworkAssistantTool tool = Robolectric.buildActivity(NetworkAssistantTool.class).setup().recreate().get();
		App.click(tool, R.id.btn_createnetwork);
		assertTrue(App.top() instanceof CreateNetwork);
		tool.onBackPressed();
		// The long idle lets the pop finish, so the list is visible again.
		App.idle(1000);
		assertTrue(App.top() instanceof Networks && App.top().isVisible());
	}

	@Test
	public void anUpgradedDatabaseOpensAfresh()
	{
		withNetworks("Office");
		// Opening with version 2 upgrades the database, which then holds no networks.
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "wsnetassistant.db", null, 2).getWritableDatabase();
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "Networks"));
		db.close();
	}

	@Test
	public void tappingARowPushesItsMap()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.row(tool, 0).performClick();
		App.idle(0);
		assertTrue(App.top() instanceof mapofdevices);
		// The tapped row's NetworkID is passed as the string "1", and the title names the network.
		assertEquals("1", App.top().getArguments().getString("NetworkID"));
		assertEquals("\"Default Network\" Devices", tool.getTitle().toString());
	}

	@Test
	public void homeTogglesTheDrawerOnTheListAndGoesBackElsewhere()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		DrawerLayout drawer = (DrawerLayout) tool.findViewById(R.id.drawer_layout);
		View left = tool.findViewById(R.id.left_drawer);
		shadowOf(tool).clickMenuItem(android.R.id.home);
		// App.frames runs the drawer's animation so its open state settles.
		App.frames(tool);
		assertTrue(drawer.isDrawerOpen(left));
		shadowOf(tool).clickMenuItem(android.R.id.home);
		App.frames(tool);
		assertFalse(drawer.isDrawerOpen(left));
		App.click(tool, R.id.btn_createnetwork);
		// On CreateNetwork, home pops back to the list instead of toggling the drawer, leaving one
		// fragment on the stack.
		shadowOf(tool).clickMenuItem(android.R.id.home);
		App.idle(0);
		assertTrue(App.top() instanceof Networks);
		assertEquals(1, NetworkAssistantTool.fragmentStack.size());
	}

	@Test
	public void backPopsTheStackThenClosesTheDrawerThenLeaves()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.click(tool, R.id.btn_createnetwork);
		// Back first pops the stack and restores the list's title.
		tool.onBackPressed();
		App.idle(1000);
		assertTrue(App.top() instanceof Networks);
		assertTrue(App.top().isVisible());
		assertEquals("Network Assistant", tool.getTitle().toString());
		DrawerLayout drawer = (DrawerLayout) tool.findViewById(R.id.drawer_layout);
		shadowOf(tool).clickMenuItem(android.R.id.home);
		App.frames(tool);
		assertTrue(drawer.isDrawerOpen(tool.findViewById(R.id.left_drawer)));
		// With the list showing and the drawer open, back only closes the drawer; the next back
		// finishes the activity.
		tool.onBackPressed();
		App.frames(tool);
		assertFalse(drawer.isDrawerOpen(tool.findViewById(R.id.left_drawer)));
		assertFalse(tool.isFinishing());
		tool.onBackPressed();
		assertTrue(tool.isFinishing());
	}

	@Test
	public void proOpensTheStorePageOrElseTheWebPage()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.drawerItem(tool, "Pro Version");
		// The store link is started first.
		assertEquals("market://details?id=com.ws.configmanagement_netassistant_pro", shadowOf(tool).getNextStartedActivity().getDataString());
		// With activity checking on, a start that nothing resolves fails, so the store intent
		// fails and the screen falls back to the web address. That address is registered below so
		// it resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.ws.configmanagement_netassistant_pro");
		shadowOf(tool.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		App.clickText(tool, "Pro Version");
		assertEquals(web, shadowOf(tool).getNextStartedActivity().getData());
	}
}
