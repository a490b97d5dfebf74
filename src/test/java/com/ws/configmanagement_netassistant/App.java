package com.ws.configmanagement_netassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

/* Plays the app as Android would: waits, and starts the activity that the screen asked for. */
final class App
{
	static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/* Waits the given time on the screen, then starts the activity that it asked for. */
	static Activity next(Activity from, long millis)
	{
		idle(millis);
		Intent intent = shadowOf(from).getNextStartedActivity();
		try
		{
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/* The activity, its title and the texts of its visible views. */
	static String describe(Activity activity)
	{
		StringBuilder out = new StringBuilder(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"\n");
		describe(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out)
	{
		if (!view.isShown())
			return;
		if (view instanceof TextView)
		{
			TextView text = (TextView) view;
			String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
			out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append(": ")
					.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), out);
	}
}
