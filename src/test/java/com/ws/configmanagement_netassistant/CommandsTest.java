/*
 * Robolectric tests for the Commands fragment, which loads a device's outputs over HTTP into web
 * views. The device is a RouterStandIn serving RUNNING as its running configuration and a per-test
 * startup configuration. The PlayedWebView shadow (set by @Config) holds the pending loads until
 * play() runs them, and shown() returns the HTML that a web view displays. Every test must call
 * open first: open creates the router, and stopTheRouter dereferences it after each test.
 */
package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;

import com.google.android.gms.maps.model.Marker;

import device.RouterStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayedWebView.class)
public class CommandsTest
{
	/**
	 * Split on newlines, RUNNING has 13 lines, with the ip address line at 4 and end at 13; the
	 * diff output numbers lines this way. Its character count is also the byte count the device
	 * reports, because the text is ASCII.
	 */
	private static final String RUNNING = "hostname R1\n!\ninterface Gi0/0\n ip address 10.0.0.1 255.255.255.0\n!\n"
			+ "class-map match-any WEB\n match protocol http\n!\npolicy-map EDGE\n class WEB\n  police 8000\n!\nend";
	private RouterStandIn router;
	private NetworkAssistantTool tool;

	@After
	public void stopTheRouter()
	{
		router.stop();
	}

	/* Starts the router with the startup configuration, and taps its info window on the map. */
	private Commands open(String startup, boolean online) throws Exception
	{
		// The credentials admin and pw must match the ones written into the device row just below.
		router = new RouterStandIn("admin", "pw", RUNNING, startup);
		// The device string follows openMap's "ADDRESS USER PASSWORD LAT,LNG" format.
		mapofdevices map = App.openMap(router.address() + " admin pw 1.0,2.0");
		tool = (NetworkAssistantTool) map.getActivity();
		// When offline, every network that the connectivity service reports is marked disconnected
		// before the info window is tapped, so the fragment finds no connection when it opens.
		for (NetworkInfo info : ((ConnectivityManager) tool.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
			if (!online)
				shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		// The default network holds only this one device, so the first marker is the router.
		Marker marker = map.markerDevices.keySet().iterator().next();
		// Clicks the marker and then its info window, the way a user would; idling lets the
		// fragment transaction commit before the top of the stack is read.
		mapofdevices.map.clickMarker(marker);
		mapofdevices.map.clickInfoWindow(marker);
		App.idle(0);
		return (Commands) App.top();
	}

	/**
	 * Clicks one of the command buttons, runs the loads it queued and returns the HTML shown in
	 * the command view.
	 */
	private String show(Commands commands, int button) throws Exception
	{
		App.click(tool, button);
		PlayedWebView.play();
		return PlayedWebView.shown(commands.commandWebView);
	}

	@Test
	public void theClockShowsTheDevicesNameAndTime() throws Exception
	{
		Commands commands = open(RUNNING, true);
		// The clock's progress bar stays visible until the pending loads are played, then
		// disappears.
		assertEquals(View.VISIBLE, commands.clockProgressBar.getVisibility());
		PlayedWebView.play();
		String clock = PlayedWebView.shown(commands.clockWebView);
		assertTrue(clock.contains("<span style=font-size:25px>R1</span>"));
		// (?s) lets .* match across newlines in the HTML.
		assertTrue(clock.matches("(?s).*\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d UTC.*"));
		assertTrue(clock.contains("HREF=\"http://" + router.address() + "/level/15/exec/show/clock/CR\""));
		assertEquals(View.GONE, commands.clockProgressBar.getVisibility());
	}

	@Test
	public void eachButtonShowsItsViewOfTheConfiguration() throws Exception
	{
		Commands commands = open(RUNNING, true);
		PlayedWebView.play();
		App.click(tool, R.id.button1);
		// While the load is pending, the diff button is disabled and the clicked button is
		// selected; once the load is played, the diff button is enabled again.
		assertFalse(tool.findViewById(R.id.button6).isEnabled());
		assertTrue(tool.findViewById(R.id.button1).isSelected());
		PlayedWebView.play();
		String run = PlayedWebView.shown(commands.commandWebView);
		assertTrue(run.contains("Current configuration : " + RUNNING.length() + " bytes<br />"));
		assertTrue(run.contains("type=\"SUBMIT\" class=\"ButtonStyle\"") && run.contains("type=\"BUTTON\" class=\"ButtonStyle\""));
		assertTrue(run.contains("HREF=\"http://" + router.address() + "/level/15/exec/-\"") && !run.contains("<HR>"));
		assertTrue(tool.findViewById(R.id.button6).isEnabled());
		String interfaces = show(commands, R.id.button2);
		assertTrue(interfaces.contains("interface Gi0/0") && !interfaces.contains("policy-map"));
		// Selecting another button clears the selection of the previous one.
		assertFalse(tool.findViewById(R.id.button1).isSelected());
		String classes = show(commands, R.id.button3);
		assertTrue(classes.contains("class-map match-any WEB") && !classes.contains("interface"));
		String policies = show(commands, R.id.button4);
		// Newlines are shown as <br /> and leading spaces as &nbsp;.
		assertTrue(policies.contains("policy-map EDGE<br /> class WEB<br />&nbsp;&nbsp;police 8000") && !policies.contains("class-map"));
		assertTrue(show(commands, R.id.button5).contains("Using " + RUNNING.length() + " out of"));
	}

	@Test
	public void theDiffShowsTheLinesThatDiffer() throws Exception
	{
		// The startup configuration lacks the ip address line, so the diff must show that line of
		// the running configuration.
		Commands commands = open(RUNNING.replace(" ip address 10.0.0.1 255.255.255.0\n", ""), true);
		PlayedWebView.play();
		String diff = show(commands, R.id.button6);
		assertTrue(diff.contains("4 :  ip address 10.0.0.1 255.255.255.0</br>"));
		assertTrue(diff.contains("13 : end</br>"));
		assertFalse(diff.contains("hostname"));
		assertTrue(tool.findViewById(R.id.button1).isEnabled());
	}

	@Test
	public void theDiffOfEqualSizesIsNone() throws Exception
	{
		// With identical running and startup configurations, the diff shows only the no-diffs
		// message.
		Commands commands = open(RUNNING, true);
		PlayedWebView.play();
		assertTrue(show(commands, R.id.button6).contains("<body style=\"font-family: Lucida Console\">No Config Diffs Detected</body>"));
	}

	@Test
	public void aCertificateErrorCancelsTheLoad() throws Exception
	{
		Commands commands = open(RUNNING, true);
		// An array lets the anonymous handler record the call, since a captured local must stay
		// final.
		final boolean[] canceled = { false };
		App.click(tool, R.id.button1);
		// The null error shows that the client cancels the load without reading the error's
		// details.
		shadowOf(commands.commandWebView).getWebViewClient().onReceivedSslError(commands.commandWebView, new SslErrorHandler()
		{
			@Override
			public void cancel()
			{
				canceled[0] = true;
			}
		}, null);
		assertTrue(canceled[0]);
	}

	@Test
	public void anUnreachableDeviceIsToldAfterTenSecondsAndOkGoesBack() throws Exception
	{
		Commands commands = open(RUNNING, true);
		// Stopped after open but before the loads are played, so every request fails.
		router.stop();
		PlayedWebView.play();
		// The ten-second limit is waited out with a real sleep; the following idle then runs
		// whatever the timeout posted to the main looper.
		Thread.sleep(10500);
		App.idle(0);
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("The Device [" + router.address() + "] is Unreachable. Please check Network connectivity, Device Credentials, or Device Status", shadowOf(alert).getMessage().toString());
		// OK on the alert pops back to the map fragment.
		App.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(App.top() instanceof mapofdevices);
	}

	@Test
	public void withoutAConnectionOkGoesBack() throws Exception
	{
		// Offline, the alert appears while open runs, before any load is played.
		open(RUNNING, false);
		assertEquals("You don't have internet connection.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		App.dialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(App.top() instanceof mapofdevices);
	}

	@Test
	public void aLongPressShowsTheOutputFullScreenUntilDismissed() throws Exception
	{
		Commands commands = open(RUNNING, true);
		PlayedWebView.play();
		show(commands, R.id.button1);
		// Records the view's parent so the test can check that the view is put back there. A long
		// press moves the web view into a full-screen dialog; dismissing the dialog returns it to
		// the same parent.
		ViewParent place = commands.commandWebView.getParent();
		shadowOf(commands.commandWebView).getOnLongClickListener().onLongClick(commands.commandWebView);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotSame(place, commands.commandWebView.getParent());
		dialog.dismiss();
		App.idle(0);
		assertSame(place, commands.commandWebView.getParent());
	}
}
