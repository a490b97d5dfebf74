package com.ws.configmanagement_netassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/* Plays the app as Android and its user would: waits, types, clicks, and starts the activity that a screen asked for. */
final class App
{
	/**
	 * Runs the main-looper tasks due within the given time; 0 runs only what is due now.
	 */
	static void idle(long millis)
	{
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	/* Lets the screen's animations run, drawing its frames as the renderer would. */
	static void frames(Activity screen)
	{
		View decor = screen.getWindow().getDecorView();
		// Forty frames of 16 ms advance the clock by 640 ms in total, drawing into a bitmap the
		// size of the decor.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 40; frame++)
		{
			idle(16);
			decor.draw(canvas);
		}
	}

	/* Waits the given time on the screen, then starts the activity that it asked for. */
	static Activity next(Activity from, long millis)
	{
		idle(millis);
		// Null when the screen started nothing, which makes the next line throw.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try
		{
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// The intent itself is passed, so the new activity sees its extras.
			return Robolectric.buildActivity(type, intent).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			// A started class that cannot be loaded fails the test.
			throw new AssertionError(e);
		}
	}

	static Activity next(Activity from)
	{
		return next(from, 0);
	}

	static void type(Activity screen, int id, String text)
	{
		((TextView) screen.findViewById(id)).setText(text);
	}

	static void click(Activity screen, int id)
	{
		screen.findViewById(id).performClick();
		// Runs the work the click posted to the main looper.
		idle(0);
	}

	static String toast()
	{
		return ShadowToast.getTextOfLatestToast();
	}

	static SharedPreferences prefs()
	{
		// Mode 0 is private mode; the name must match the app's own preferences file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0);
	}

	/* The rows that a query answers, each as its columns joined by '|'. */
	static String rows(String sql)
	{
		Context context = RuntimeEnvironment.getApplication();
		// Version 1 opens the app's data as it stands; a higher version upgrades and empties the
		// tables, as NetworksTest shows.
		SQLiteDatabase db = new DatabaseHelper(context, "wsnetassistant.db", null, 1).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		StringBuilder out = new StringBuilder();
		while (cursor.moveToNext())
		{
			for (int i = 0; i < cursor.getColumnCount(); i++)
				out.append(i > 0 ? "|" : out.length() > 0 ? "\n" : "").append(cursor.getString(i));
		}
		cursor.close();
		db.close();
		return out.toString();
	}

	static void exec(String sql)
	{
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), "wsnetassistant.db", null, 1).getWritableDatabase();
		db.execSQL(sql);
		db.close();
	}

	/* The fragment on top of the networks screen's stack. */
	static Fragment top()
	{
		// fragmentStack is static, so it is read without an instance.
		return NetworkAssistantTool.fragmentStack.lastElement();
	}

	/* A row of the list on the networks screen, once the list is laid out. */
	static View row(Activity tool, int position)
	{
		// 100 ms lets the list lay out; getChildAt counts only the rows on screen.
		idle(100);
		return ((ListView) ((Networks) top()).rootView.findViewById(R.id.list)).getChildAt(position);
	}

	/* A signed-in user with the default network, its devices ("ADDRESS USER PASSWORD LAT,LNG") and the network Lab with one device, who taps the default network. */
	static mapofdevices openMap(String... devices)
	{
		signUp("ann", "secret");
		exec("insert into Networks (NetworkName, NetworkDetails) values ('Lab', 'bench')");
		// Lab gets network ID 2 and its device ID 1; that device must not show on the default
		// network's map.
		exec("insert into Devices (NetworkID, NetworkIP, NetworkUserName, NetworkPassword, NetworkPosition) values (2, '10.9.9.9', 'x', 'y', '5.0,5.0')");
		for (String device : devices)
			exec("insert into Devices (NetworkID, NetworkIP, NetworkUserName, NetworkPassword, NetworkPosition) values (1, '" + device.replace(" ", "', '") + "')");
		Activity tool = Robolectric.buildActivity(NetworkAssistantTool.class).setup().get();
		row(tool, 0).performClick();
		idle(100);
		return (mapofdevices) top();
	}

	/* Clicks the visible view that shows the text. */
	static void clickText(Activity screen, String text)
	{
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// The first match is clicked; with no match get(0) throws.
		found.get(0).performClick();
		idle(0);
	}

	/* Opens the networks screen's drawer with the home button and clicks its item that shows the text. */
	static void drawerItem(Activity tool, String text)
	{
		// The home item opens the drawer; the frames let it finish sliding so its items are shown.
		shadowOf(tool).clickMenuItem(android.R.id.home);
		frames(tool);
		clickText(tool, text);
	}

	/* Clicks a button of the dialog that shows last. */
	static void dialogButton(int which)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle(0);
	}

	/* Signs a new user up through the sign-up screen, which opens the networks screen. */
	static NetworkAssistantTool signUp(String user, String password)
	{
		Activity signUp = Robolectric.buildActivity(SignUp.class).setup().get();
		type(signUp, R.id.editTextLoginUser, user);
		type(signUp, R.id.editTextPassword, password);
		type(signUp, R.id.editTextConfirmPassword, password);
		click(signUp, R.id.buttonCreateAccount);
		return (NetworkAssistantTool) next(signUp);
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
		// A hidden view and all its children are skipped.
		if (!view.isShown())
			return;
		if (view instanceof TextView)
		{
			TextView text = (TextView) view;
			// Views without an ID, including NO_ID at -1, get an empty name.
			String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
			out.append("  ").append(view.getClass().getSimpleName()).append(' ').append(id).append(": ")
					.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), out);
	}
}
