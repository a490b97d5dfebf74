package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapTest
{
	/**
	 * Set by open, so the tests can click the activity's views and read its title.
	 */
	private NetworkAssistantTool tool;

	private mapofdevices open(String... devices)
	{
		mapofdevices screen = App.openMap(devices);
		tool = (NetworkAssistantTool) screen.getActivity();
		return screen;
	}

	/**
	 * Marker titles are device addresses; returns null when no marker shows the address.
	 */
	private static Marker marker(mapofdevices screen, String address)
	{
		for (Marker marker : screen.markerDevices.keySet())
			if (marker.getTitle().equals(address))
				return marker;
		return null;
	}

	/* Taps the settings icon of the info window that shows, as MapWrapperLayout receives the touch. */
	private static Dialog tapSettings(mapofdevices screen, Marker marker)
	{
		View window = screen.markerViews.get(marker);
		View icon = window.findViewById(R.id.InfoSettings);
		Point at = mapofdevices.map.getProjection().toScreenLocation(marker.getPosition());
		float x = at.x - window.getWidth() / 2 + icon.getLeft() + icon.getWidth() / 2;
		float y = at.y - window.getHeight() - mapofdevices.getPixelsFromDp(screen.getActivity(), 59) + icon.getTop() + icon.getHeight() / 2;
		View wrapper = screen.rootView.findViewById(R.id.map_relative_layout);
		long now = SystemClock.uptimeMillis();
		wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		wrapper.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		App.idle(150);
		return ShadowDialog.getLatestDialog();
	}

	private static String field(Dialog dialog, int id)
	{
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void theMapShowsTheNetworksDevicesAndSwitchesType()
	{
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5", "10.0.0.2 oper pw2 1.0,2.0");
		// The title wraps the network's name in quotes.
		assertEquals("\"Default Network\" Devices", tool.getTitle().toString());
		assertEquals(2, screen.markerDevices.size());
		Marker first = marker(screen, "10.0.0.1");
		assertEquals("admin", first.getSnippet());
		// The marker sits at the stored "lat,lng" position and can be dragged.
		assertEquals("lat/lng: (1.5,2.5)", first.getPosition().toString());
		assertTrue(first.isDraggable());
		assertNull(marker(screen, "10.9.9.9"));
		// The map starts as hybrid; each radio button switches the map type.
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, mapofdevices.map.getMapType());
		App.click(tool, R.id.rb_terrain);
		assertEquals(GoogleMap.MAP_TYPE_TERRAIN, mapofdevices.map.getMapType());
		App.click(tool, R.id.rb_normal);
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, mapofdevices.map.getMapType());
	}

	@Test
	public void aLongPressAddsADeviceUpToThree()
	{
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5");
		mapofdevices.map.longClick(new LatLng(3.25, 4.5));
		assertEquals("3.25,4.5", App.toast());
		assertEquals(2, screen.markerDevices.size());
		assertEquals("1|3.25,4.5", App.rows("select NetworkID, NetworkPosition from Devices where DeviceID = 3"));
		// Two more presses would make four devices, but the count stops at three per network.
		mapofdevices.map.longClick(new LatLng(6, 7));
		mapofdevices.map.longClick(new LatLng(8, 9));
		assertEquals(3, screen.markerDevices.size());
		assertEquals("3", App.rows("select count(*) from Devices where NetworkID = 1"));
	}

	@Test
	public void draggingADeviceSavesItsNewPlace()
	{
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5");
		// Dragging saves only the new position; the address, user and password stay as they were.
		mapofdevices.map.dragMarker(marker(screen, "10.0.0.1"), new LatLng(-3.5, 7.25));
		assertEquals("-3.5,7.25", App.toast());
		assertEquals("10.0.0.1|admin|pw|-3.5,7.25", App.rows("select NetworkIP, NetworkUserName, NetworkPassword, NetworkPosition from Devices where NetworkID = 1"));
	}

	@Test
	public void theInfoWindowsSettingsEditTheDevice()
	{
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5", "10.0.0.2 oper pw2 1.0,2.0");
		Marker marker = marker(screen, "10.0.0.1");
		// The click shows the info window; markerViews maps each marker to the view that window
		// draws.
		mapofdevices.map.clickMarker(marker);
		assertTrue(marker.isInfoWindowShown());
		assertEquals("admin", ((TextView) screen.markerViews.get(marker).findViewById(R.id.InfoUN)).getText().toString());
		Dialog dialog = tapSettings(screen, marker);
		// The dialog opens prefilled from the device's stored values.
		assertEquals("10.0.0.1 admin pw", field(dialog, R.id.editmarkerIP) + " " + field(dialog, R.id.editmarkerUN) + " " + field(dialog, R.id.editmarkerPassword));
		((TextView) dialog.findViewById(R.id.editmarkerIP)).setText("10.0.0.9");
		((TextView) dialog.findViewById(R.id.editmarkerPassword)).setText("new");
		// Saving closes the dialog, retitles the marker and updates row 2, the row of 10.0.0.1.
		dialog.findViewById(R.id.buttonmarker).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("10.0.0.9", marker.getTitle());
		assertEquals("10.0.0.9|admin|new", App.rows("select NetworkIP, NetworkUserName, NetworkPassword from Devices where DeviceID = 2"));
		// Reopening the dialog shows the saved password.
		dialog = tapSettings(screen, marker);
		assertEquals("new", field(dialog, R.id.editmarkerPassword));
		// Cancel clears the fields and closes the dialog.
		dialog.findViewById(R.id.buttoncancelmarker).performClick();
		assertEquals("", field(dialog, R.id.editmarkerIP));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void deletingADeviceAsksFirst()
	{
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5");
		Marker marker = marker(screen, "10.0.0.1");
		mapofdevices.map.clickMarker(marker);
		Dialog details = tapSettings(screen, marker);
		// Delete asks for confirmation first: the negative button keeps the row, and the positive
		// one deletes it and drops the marker.
		details.findViewById(R.id.buttondeletemarker).performClick();
		assertEquals("Confirm Delete Device", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		App.dialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1", App.rows("select count(*) from Devices where NetworkID = 1"));
		details.findViewById(R.id.buttondeletemarker).performClick();
		App.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Device Deleted", App.toast());
		assertEquals("0", App.rows("select count(*) from Devices where NetworkID = 1"));
		assertTrue(screen.markerDevices.isEmpty());
		// The removed marker no longer shows an info window.
		mapofdevices.map.clickMarker(marker);
		assertFalse(marker.isInfoWindowShown());
	}

	@Test
	public void fitAllFramesEveryDeviceAndLeavesTheCameraWithoutOne()
	{
		// With no devices, fit-all leaves the camera's b value at 0.
		open();
		App.click(tool, R.id.btn_ZoomComm);
		assertEquals(0, mapofdevices.map.getCameraPosition().target.b, 0);
		mapofdevices screen = open("10.0.0.1 admin pw 1.5,2.5", "10.0.0.2 oper pw2 1.0,-2.0");
		App.click(tool, R.id.btn_ZoomComm);
		// The target is the centre of the two devices' bounds: latitude (1.5 + 1.0) / 2 = 1.25 and
		// longitude (2.5 - 2.0) / 2 = 0.25.
		assertEquals("lat/lng: (1.25,0.25)", mapofdevices.map.getCameraPosition().target.toString());
		View view = screen.getActivity().getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// Every marker must project inside the map view's width and height.
		for (Marker marker : screen.markerDevices.keySet())
		{
			Point at = mapofdevices.map.getProjection().toScreenLocation(marker.getPosition());
			assertTrue(at.x >= 0 && at.x <= view.getWidth() && at.y >= 0 && at.y <= view.getHeight());
		}
	}

	@Test
	public void myLocationAsksForLocationThenGoesThere()
	{
		open();
		// Without a location fix, the button shows a toast and opens the location settings.
		App.click(tool, R.id.btn_Location);
		assertEquals("Enable your location on map", App.toast());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(tool).getNextStartedActivity().getAction());
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(51.5);
		here.setLongitude(-0.125);
		// With a simulated fix, the same button centres the camera on it at zoom 17.
		shadowOf((LocationManager) tool.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		App.click(tool, R.id.btn_Location);
		assertEquals("lat/lng: (51.5,-0.125)", mapofdevices.map.getCameraPosition().target.toString());
		assertEquals(17, mapofdevices.map.getCameraPosition().zoom, 0);
	}

	@Test
	public void tappingAnInfoWindowOpensTheDevicesCommands()
	{
		mapofdevices screen = open("127.0.0.1 admin pw 1.5,2.5");
		Marker marker = marker(screen, "127.0.0.1");
		mapofdevices.map.clickMarker(marker);
		mapofdevices.map.clickInfoWindow(marker);
		App.idle(0);
		Commands commands = (Commands) App.top();
		// The timer task is stopped here, because this test neither plays nor waits for the
		// device's loads.
		commands.stoptimertask();
		// DeviceID is 2 because Lab's device was inserted first.
		assertEquals("2 127.0.0.1 admin pw", commands.getArguments().getString("DeviceID") + " " + commands.networkIp + " " + commands.networkUserName + " " + commands.networkPassword);
	}

	@Test
	public void backLeavesTheMapSoAnotherCanOpen()
	{
		open("10.0.0.1 admin pw 1.5,2.5");
		// Back pops to the list and removes the map fragment, so a second map can be added under
		// the same id. Row 1 is Lab, whose map must show only Lab's device.
		tool.onBackPressed();
		App.idle(100);
		assertTrue(App.top() instanceof Networks);
		assertNull(tool.getSupportFragmentManager().findFragmentById(R.id.map));
		App.row(tool, 1).performClick();
		App.idle(100);
		mapofdevices lab = (mapofdevices) App.top();
		assertEquals("10.9.9.9", lab.markerDevices.keySet().iterator().next().getTitle());
	}
}
