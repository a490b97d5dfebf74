/*
 * Validates the sign-up form and saves the account. Empty or whitespace-only fields and mismatched
 * passwords show a toast and save nothing. Otherwise the button label decides between updating the
 * existing entry and inserting a new one along with a default network. After a save, the user
 * name, password and remember flag go into the UserInfo preferences and NetworkAssistantTool is
 * started.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class SignUpClickListener implements View.OnClickListener
{
	final SignUp	signUp;

	SignUpClickListener( SignUp signUp )
	{
		this.signUp = signUp;
	}

	@Override
	public final void onClick( View v )
	{
		signUp.dbAdapter = new NetworkDatabase( signUp );
		signUp.dbAdapter = signUp.dbAdapter.open();
		
		Integer rememberMeStatus;
		if( signUp.rememberMeBox.isChecked() )
			rememberMeStatus = 1;
		else
			rememberMeStatus = 0;
		
		String loginUser = signUp.loginUserField.getText().toString();
		String password = signUp.passwordField.getText().toString();
		String confirmpassword = signUp.confirmPasswordField.getText().toString();
		
		// Using &= runs every check, so each empty field gets its own "Required" error, not only
		// the first one.
		boolean textFieldsValid = ValidationUtils.hasText( signUp.loginUserField );
        textFieldsValid &= ValidationUtils.hasText( signUp.passwordField );
        textFieldsValid &= ValidationUtils.hasText( signUp.confirmPasswordField );
		
        if(!textFieldsValid) {
        	Toast.makeText( signUp.getApplicationContext(),"Field Vacancy",Toast.LENGTH_LONG).show();
        } else {
        	if( (loginUser.equals( "" ) || password.equals( "" ) || confirmpassword.equals( "" ) ) ) 
            	Toast.makeText( signUp.getApplicationContext(),"Field Vaccant",Toast.LENGTH_LONG).show();
            else if( !password.equals( confirmpassword ) )
            	Toast.makeText( signUp.getApplicationContext(),"Password does not match",Toast.LENGTH_LONG).show();
            else {
            	// The label SignUp sets in edit mode selects update; any other label creates a new
            	// account.
            	if( signUp.createAccountButton.getText().toString().equals( "Update Account" ) ) {
            		signUp.dbAdapter.updateEntry( loginUser, password, rememberMeStatus );
            		Toast.makeText( signUp.getApplicationContext(),"Account Successfully Updated ",Toast.LENGTH_LONG).show();
            	}
            	else {
            		signUp.dbAdapter.insertEntry( loginUser, password, rememberMeStatus );
            		// default network
            		signUp.dbAdapter.insertNetwork( "Default Network", "Default Network Description" );
            		Toast.makeText( signUp.getApplicationContext(),"Account Successfully Created ",Toast.LENGTH_LONG).show();
            	}
            	Intent intent = new Intent( signUp.getApplicationContext(), NetworkAssistantTool.class );
            	
            	// save data in preferences
            	SharedPreferences sharedPrefs = signUp.getSharedPreferences( "UserInfo", Context.MODE_PRIVATE );
        	    SharedPreferences.Editor editor = sharedPrefs.edit();
        	    editor.putString( "LoginUser", loginUser );
        	    editor.putString( "Password", password );
        	    // Stored as "1" or "0", the form SignUp reads back into the checkbox.
        	    editor.putString( "RememberMe", rememberMeStatus.toString() );
        	    // commit writes synchronously, so the preferences are saved before the next
        	    // activity starts.
        	    editor.commit();
            	
            	signUp.startActivity( intent );
            }
        }
        // Reached on every path, closing the connection opened at the top of this click.
        signUp.dbAdapter.close();
	}
}
