/*
 * Handles the device details dialog's cancel button by emptying its IP, user name and password
 * fields and then dismissing the dialog.
 */
package com.ws.configmanagement_netassistant;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

final class ClearFieldsClickListener implements View.OnClickListener
{
	final MarkerDetailsHandler 		owner;
	private final EditText		editmarkerIP;
	private final EditText		editmarkerUN;
	private final EditText		editmarkerPassword;
	private final Dialog		dialog;

	ClearFieldsClickListener( MarkerDetailsHandler owner, EditText editmarkerIP, EditText editmarkerUN, EditText editmarkerPassword, Dialog dialog )
	{
		this.owner = owner;
		this.editmarkerIP = editmarkerIP;
		this.editmarkerUN = editmarkerUN;
		this.editmarkerPassword = editmarkerPassword;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View v )
	{
		editmarkerIP.setText( "" );
		editmarkerUN.setText( "" );
		editmarkerPassword.setText( "" );
		// Nothing is written back, so the device's entry in the map keeps its values.
		dialog.dismiss();
	}
}
