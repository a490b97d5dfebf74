/*
 * Robolectric tests that walk through the account screens the way a user would, using the App
 * helper: launching with a remembered user, signing up, signing in, editing the profile and
 * logging out. Each test builds an activity, types into its fields and clicks its buttons. It then
 * checks four results: the latest toast, the database rows from App.rows, the "UserInfo"
 * preferences, and the activity the screen started, which App.next builds and sets up. The
 * empty-table and empty-preference checks depend on each test starting from a fresh application
 * and database.
 */
package com.ws.configmanagement_netassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest
{
	@Test
	public void aRememberedUserGoesStraightToTheNetworks()
	{
		// Stored before Main is built, so Main finds a remembered user during setup, starts the
		// networks screen and finishes, as the next two asserts check.
		App.prefs().edit().putString("LoginUser", "ann").putString("RememberMe", "1").commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(NetworkAssistantTool.class, App.next(main).getClass());
		assertTrue(main.isFinishing());
	}

	@Test
	public void signUpCreatesTheAccountAndItsDefaultNetwork()
	{
		// login.class names the activity type even though a local variable is also called login,
		// because a class literal is always resolved as a type.
		Activity login = Robolectric.buildActivity(login.class).setup().get();
		App.click(login, R.id.TextSignUP);
		Activity signUp = App.next(login);
		App.type(signUp, R.id.editTextLoginUser, "ann");
		App.type(signUp, R.id.editTextPassword, "secret");
		App.type(signUp, R.id.editTextConfirmPassword, "secret");
		((CheckBox) signUp.findViewById(R.id.checkBoxRemember)).setChecked(true);
		App.click(signUp, R.id.buttonCreateAccount);
		// The expected toast text keeps its trailing space, because the comparison is exact.
		assertEquals("Account Successfully Created ", App.toast());
		// App.rows joins the columns with '|'; the checked box is stored as "1".
		assertEquals("ann|secret|1", App.rows("select LoginUser, Password, RememberMe from UserTable"));
		assertEquals("Default Network", App.rows("select NetworkName from Networks"));
		// Sign-up also copies the credentials into the preferences, which is what lets later
		// launches skip the login screen.
		assertEquals("ann secret 1", App.prefs().getString("LoginUser", "") + " " + App.prefs().getString("Password", "") + " " + App.prefs().getString("RememberMe", ""));
		assertEquals(NetworkAssistantTool.class, App.next(signUp).getClass());
	}

	@Test
	public void signUpRefusesEmptyFieldsAndPasswordsThatDiffer()
	{
		Activity signUp = Robolectric.buildActivity(SignUp.class).setup().get();
		App.type(signUp, R.id.editTextLoginUser, "ann");
		App.type(signUp, R.id.editTextPassword, "secret");
		// The confirm field is left empty, so sign-up stops with a toast and marks that field with
		// the error "Required".
		App.click(signUp, R.id.buttonCreateAccount);
		assertEquals("Field Vacancy", App.toast());
		assertEquals("Required", ((EditText) signUp.findViewById(R.id.editTextConfirmPassword)).getError().toString());
		// Every field is now filled, but the two passwords differ, so a different refusal is
		// shown.
		App.type(signUp, R.id.editTextConfirmPassword, "other");
		App.click(signUp, R.id.buttonCreateAccount);
		assertEquals("Password does not match", App.toast());
		// After a refusal the adapter's database must already be closed, and no user row or
		// preference may have been written.
		assertFalse(((SignUp) signUp).dbAdapter.db.isOpen());
		assertEquals("", App.rows("select * from UserTable"));
		assertEquals("", App.prefs().getString("LoginUser", ""));
		// The back key on the sign-up screen starts Main rather than just finishing.
		signUp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class, App.next(signUp).getClass());
	}

	@Test
	public void signInOpensTheNetworksOnlyForTheRightPassword()
	{
		App.signUp("ann", "secret");
		// Clears the credentials that App.signUp stored, so this login screen starts with nothing
		// remembered.
		App.prefs().edit().clear().commit();
		Activity login = Robolectric.buildActivity(login.class).setup().get();
		App.type(login, R.id.editTextUserNameToLogin, "ann");
		App.type(login, R.id.editTextPasswordToLogin, "wrong");
		App.click(login, R.id.buttonSignIn);
		// A wrong password for an existing user and an unknown user name give the same message.
		assertEquals("User Name or Password does not match", App.toast());
		App.type(login, R.id.editTextUserNameToLogin, "bob");
		App.click(login, R.id.buttonSignIn);
		assertEquals("User Name or Password does not match", App.toast());
		App.type(login, R.id.editTextUserNameToLogin, "");
		App.click(login, R.id.buttonSignIn);
		assertEquals("Field Vacancy", App.toast());
		// None of the three refusals started an activity.
		assertNull(shadowOf(login).getNextStartedActivity());
		App.type(login, R.id.editTextUserNameToLogin, "ann");
		App.type(login, R.id.editTextPasswordToLogin, "secret");
		((EditText) login.findViewById(R.id.editTextPasswordToLogin)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Congrats: Login Successfull", App.toast());
		// The remember box was never checked, so "0" is stored.
		assertEquals("ann secret 0", App.prefs().getString("LoginUser", "") + " " + App.prefs().getString("Password", "") + " " + App.prefs().getString("RememberMe", ""));
		assertEquals(NetworkAssistantTool.class, App.next(login).getClass());
		Activity again = Robolectric.buildActivity(login.class).setup().get();
		// Once an account exists and a user has signed in, a new login screen hides the sign-up
		// link.
		assertEquals(View.INVISIBLE, again.findViewById(R.id.TextSignUP).getVisibility());
	}

	@Test
	public void theKeyboardSwapsTheLogoAndTurningTheDeviceKeepsSignIn()
	{
		App.signUp("ann", "secret");
		// The controller is kept so the rotation below can be applied to this same activity.
		ActivityController<login> controller = Robolectric.buildActivity(login.class).setup();
		login login = controller.get();
		View root = login.findViewById(R.id.Waseem);
		// Measuring the root at 470 and then at 200 high plays a keyboard shrinking the window. At
		// the short height the logo switches to its other drawable and its top margin drops to 0;
		// measuring at 470 again restores the first drawable and the margin of 27.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		ImageView logo = (ImageView) login.findViewById(R.id.imageView1);
		assertEquals(R.drawable.ic_whiteseagualllogos, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(0, ((ViewGroup.MarginLayoutParams) logo.getLayoutParams()).topMargin);
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		assertEquals(R.drawable.ic_whiteseagualllogo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		assertEquals(27, ((ViewGroup.MarginLayoutParams) logo.getLayoutParams()).topMargin);

		Configuration landscape = new Configuration(login.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		// The same instance means rotation does not recreate the activity, so the fields and
		// listeners set up earlier still work.
		assertTrue(login == controller.get());
		App.type(login, R.id.editTextUserNameToLogin, "ann");
		App.type(login, R.id.editTextPasswordToLogin, "secret");
		App.click(login, R.id.buttonSignIn);
		assertEquals(NetworkAssistantTool.class, App.next(login).getClass());
	}

	@Test
	public void editProfileUpdatesTheAccount()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		// App.drawerItem opens the drawer with the home button, runs its animation frames and then
		// clicks the item by its text.
		App.drawerItem(tool, "Edit Profile");
		Activity edit = App.next(tool);
		assertEquals("Edit Profile - White Seagull", edit.getTitle().toString());
		assertEquals("Update Account", ((TextView) edit.findViewById(R.id.buttonCreateAccount)).getText().toString());
		// The edit screen reuses the sign-up layout, prefilled from the stored account.
		assertEquals("ann", ((TextView) edit.findViewById(R.id.editTextLoginUser)).getText().toString());
		assertEquals("secret", ((TextView) edit.findViewById(R.id.editTextConfirmPassword)).getText().toString());
		App.type(edit, R.id.editTextPassword, "newer");
		App.type(edit, R.id.editTextConfirmPassword, "newer");
		((CheckBox) edit.findViewById(R.id.checkBoxRemember)).setChecked(true);
		App.click(edit, R.id.buttonCreateAccount);
		// The existing row is updated in place; there is still only the one user row.
		assertEquals("ann|newer|1", App.rows("select LoginUser, Password, RememberMe from UserTable"));
		assertEquals("newer", App.prefs().getString("Password", ""));
		assertEquals(NetworkAssistantTool.class, App.next(edit).getClass());
		// Back from the edit screen leads to the networks screen, not to Main.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(NetworkAssistantTool.class, App.next(edit).getClass());
	}

	@Test
	public void logOutOpensLoginAndLeavesTheNetworks()
	{
		NetworkAssistantTool tool = App.signUp("ann", "secret");
		App.drawerItem(tool, "Log Out");
		// Only the intent is checked: it must name the login activity, and the networks screen
		// must be finishing.
		Intent intent = shadowOf(tool).getNextStartedActivity();
		assertEquals(login.class.getName(), intent.getComponent().getClassName());
		assertTrue(tool.isFinishing());
	}
}
