package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* The README's start command: starts the app from Main and prints the screen that the splash leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void theSplashLeadsToTheLoginScreen()
	{
		Activity screen = App.next(Robolectric.buildActivity(Main.class).setup().get(), 1320);
		System.out.println(App.describe(screen));
		assertEquals(login.class, screen.getClass());
	}
}
