/*
 * Creates Main under Robolectric and checks that its splash image animation keeps its end state.
 * It then advances the clock and checks that no screen has started at 1300 ms, but that the login
 * screen follows, entered with fadein, while Main finishes.
 */
package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/* The README's start command: starts the app from Main, through the splash, and prints the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void theSplashAnimatesThenFadesIntoTheLoginScreen()
	{
		Main main = Robolectric.buildActivity(Main.class).create().get();
		assertTrue(main.findViewById(R.id.imageViewdispaly).getAnimation().getFillAfter());
		App.idle(1300);
		assertNull(shadowOf(main).getNextStartedActivity());
		Activity screen = App.next(main, 20);
		System.out.println(App.describe(screen));
		assertEquals(login.class, screen.getClass());
		assertEquals(R.anim.fadein, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
		assertTrue(main.isFinishing());
	}
}
