/*
 * Serves both account creation and profile editing. An "EditProfile" extra changes the title. For
 * a stored user other than "null null" it also fills the fields from the UserInfo preferences and
 * relabels the button "Update Account". SignUpClickListener later reads that label to choose
 * between update and insert, so the two must stay in step. Back returns to NetworkAssistantTool
 * when editing and to Main otherwise.
 */
package com.ws.configmanagement_netassistant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

public class SignUp extends Activity
{
   EditText 	  loginUserField;
   EditText 	  passwordField;
   EditText 	  confirmPasswordField;
   CheckBox 	  rememberMeBox;
   Button   	  createAccountButton;
   /**
    * Opened and closed by SignUpClickListener on each click.
    */
   NetworkDatabase		dbAdapter;
   
   Animation fadeAnimation;
   
   @Override
   protected void onCreate( Bundle savedInstanceState )
   {
      super.onCreate( savedInstanceState );

      setContentView( R.layout.signup );
      
      loginUserField 	 	 = (EditText) findViewById( R.id.editTextLoginUser );
      passwordField 	 	 = (EditText) findViewById( R.id.editTextPassword );
      confirmPasswordField = (EditText) findViewById( R.id.editTextConfirmPassword );
      rememberMeBox 	 	 = (CheckBox) findViewById( R.id.checkBoxRemember );
      createAccountButton  = (Button) 	findViewById( R.id.buttonCreateAccount );
      
      setTitle( "Sign Up - White Seagull" );
      
      // Only whether the extra is present matters here, not its value.
      String editProfile = getIntent().getStringExtra( "EditProfile" );
      if( editProfile != null ) {
    	  setTitle( "Edit Profile - White Seagull" );
    	  
    	  SharedPreferences prefs = getSharedPreferences( "UserInfo", MODE_PRIVATE );
	  		if( !prefs.equals( null ) ) {
	  			String username = prefs.getString( "LoginUser", "" );
	  			if( !username.equals( "null null" ) ) {
	  				createAccountButton.setText( "Update Account" );
	  				loginUserField.setText( prefs.getString( "LoginUser", "" ) );
	  				passwordField.setText( prefs.getString( "Password", "" ) );
	  				// The stored password fills both fields, so an edit that leaves them unchanged
	  				// passes the match check.
	  				confirmPasswordField.setText( prefs.getString( "Password", "" ) );
	  				String rememberMe = prefs.getString( "RememberMe", "" );
	  				// RememberMe is stored as "1" or "0"; any other value leaves the box
	  				// unchecked.
	  				rememberMeBox.setChecked( rememberMe.equals( "1" ) );
	  			}
	  		}
      }
      
      
      //apply animation to the ui elements
      fadeAnimation = AnimationUtils.loadAnimation( this, R.anim.fade_in );
      // One Animation instance is shared by all five views.
      rememberMeBox.startAnimation( fadeAnimation );
      loginUserField.startAnimation( fadeAnimation );
      passwordField.startAnimation( fadeAnimation );
      confirmPasswordField.startAnimation( fadeAnimation );
      createAccountButton.startAnimation( fadeAnimation );
      
      createAccountButton.setOnClickListener( new SignUpClickListener( SignUp.this ) );
   }
   
   @Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
   
   @Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		boolean handled = false;
	    if( keyCode == KeyEvent.KEYCODE_BACK ) {
	    	String editProfile = getIntent().getStringExtra( "EditProfile" );
		      if( editProfile != null ) {
		        Intent orderpage = new Intent( getApplicationContext(), NetworkAssistantTool.class );
		        startActivity( orderpage );
		      }
		      else {
		    	  Intent orderpage = new Intent( getApplicationContext(), Main.class );
		    	  startActivity( orderpage );
		      }
	        // Back always finishes this screen after starting the target; other keys return false
	        // and get default handling.
	        finish();
	        handled = true;
	    }
	    return handled;
	}
}
