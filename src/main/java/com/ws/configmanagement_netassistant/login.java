/*
 * Login screen that checks the typed user name and password against UserTable. On a match it saves
 * the user in the private "UserInfo" preferences and opens NetworkAssistantTool. ActionControl
 * looks up the views after each setContentView and attaches the Done-key and keyboard listeners,
 * and the keyboard callbacks swap the logo image and its margins. The sign-up link is hidden once
 * a user has been saved.
 */
package com.ws.configmanagement_netassistant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class login extends Activity
{
	EditText	userNameField;
	EditText	passwordField;
	Button		signInButton;
	TextView	signUpText;
	NetworkDatabase	database;
	
	
	/**
	 * Must run after every setContentView, because inflating the layout again replaces the views
	 * these fields and listeners were bound to. The keyboard listener is attached only when
	 * onConfigurationChanged does not pass the literal "Lan" for landscape.
	 */
	public void ActionControl(String Caller,String Orientation)
	{
		
		
		userNameField = (EditText) findViewById(R.id.editTextUserNameToLogin);
		userNameField.clearFocus();
		passwordField = (EditText) findViewById(R.id.editTextPasswordToLogin);
		signInButton = (Button) findViewById(R.id.buttonSignIn);
		
		
		
		passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
		
		if(Orientation!="Lan")
		{
		
		MyLayout root = (MyLayout) findViewById(R.id.Waseem);
		root.setOnSoftKeyboardListener(new LoginKeyboardListener(this));
		
		
		}
	}
	
	public void HiddenKeyboard()
	{
		ImageView view = (ImageView) findViewById(R.id.imageView1);
		view.setImageResource(R.drawable.ic_whiteseagualllogo);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		// setMargins takes pixels. With the keyboard hidden the logo gets 27 px above and below;
		// ShownKeyboard sets both to 0 and switches to the other image.
		params.setMargins(0, 27, 0, 27);
		view.setLayoutParams(params);
	}

	public void ShownKeyboard()
	{
		ImageView view = (ImageView) findViewById(R.id.imageView1);
		view.setImageResource(R.drawable.ic_whiteseagualllogos);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		view.setLayoutParams(params);
	}
	
	public void onClickSignUp(final View button) {

		final Intent SignUpPage = new Intent(getApplicationContext(), SignUp.class);

		startActivity(SignUpPage);
}
	/**
	 * Handles rotation in place: the layout is set again and ActionControl rebinds the fields, so
	 * text typed into the old views is not carried into the new ones.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	   
	    // Checks the orientation of the screen
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        setContentView(R.layout.login);
	        ActionControl("onConfigurationChanged","Lan");
	    
	    } else {
	        setContentView(R.layout.login); 
	        ActionControl("onConfigurationChanged","Por");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
				
		setTitle("Blue Heron");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
		if (!settings.equals(null)) {
			String loginUser = settings.getString("LoginUser", "");
			// A non-empty saved LoginUser means a sign-in has already succeeded on this device, so
			// the sign-up link is hidden.
			if (!loginUser.equals("") && !loginUser.equals(null)) {
				signUpText = (TextView)findViewById(R.id.TextSignUP);
				signUpText.setVisibility(View.INVISIBLE);
			}
		}
		
		// Called after setContentView so that findViewById can find the views.
		ActionControl("onCreate","");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	public void signIn(final View button)
	{
		signInExec();
	}

	/**
	 * Validates both fields, then compares the typed password with the one getSingleEntry returns
	 * as element 0. Database errors raised during the check are shown as a Toast.
	 */
	public void signInExec()
	{
		try
		{
			boolean textFieldsValid = ValidationUtils.hasText(userNameField);
			textFieldsValid &= ValidationUtils.hasText(passwordField);

			if (textFieldsValid)
			{
				
				database = new NetworkDatabase(this);
				database = database.open();
				final String userName = userNameField.getText().toString();
				final String pass = passwordField.getText().toString();
				
				try
				{					
					String[] Record = database.getSingleEntry(userName);
					// getSingleEntry leaves the connection open, so it is closed here right after
					// the read.
					database.close();
					
					if (pass.equals(Record[0].toString())) 
					{
						
						Toast.makeText(login.this, "Congrats: Login Successfull", Toast.LENGTH_LONG).show();
						// Stores the user name, the stored password and RememberMe; onCreate reads
						// LoginUser from here on the next launch.
						SharedPreferences settings = getSharedPreferences("UserInfo", MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();  
						editor.putString("LoginUser", userName);
						editor.putString("Password", Record[0].toString());
						editor.putString("RememberMe", Record[1].toString());
						editor.commit();
						// NetworkAssistantTool is started as a MAIN/LAUNCHER intent in a new task,
						// and finish() takes the login screen out of back navigation.
						Intent NetworkPage = new Intent(Intent.ACTION_MAIN);
						NetworkPage.addCategory(Intent.CATEGORY_LAUNCHER);
						NetworkPage.setClassName(login.this, NetworkAssistantTool.class.getName());
						NetworkPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(NetworkPage);	
						finish();
						
											
					}
					else
					{
						Toast.makeText(login.this, "User Name or Password does not match", Toast.LENGTH_LONG)						
						.show();
					}					
				}
				catch (final Exception e)
				{
					Toast.makeText(login.this, e.getMessage(), Toast.LENGTH_LONG)
							.show();
				}


			}
			else
			{
				Toast.makeText(getApplicationContext(), "Field Vacancy",
						Toast.LENGTH_LONG).show();
			}

		}
		catch (Exception e)
		{
		}
	}

}
