package com.ws.configmanagement_netassistant;

import android.widget.EditText;

/** Static validation helpers. */
public final class ValidationUtils
{
	/**
	 * Validates the contents of a text view.
	 * <p>
	 * The error message "Required" will be set if the EditText is blank.
	 * 
	 * @param editText
	 *            the edit text view to validate.
	 * @return true if there was text, otherwise false.
	 */
	public static boolean hasText( EditText editText )
	{
		// Trimmed, so a field holding only spaces counts as empty.
		String text = editText.getText().toString().trim();
		// Any earlier error is cleared first, so a field that now has text loses its old Required
		// mark.
		editText.setError( null );

		// will display an error if text is empty
		if( text.length() == 0 )
		{
			editText.setError( "Required" );
			return false;
		}

		return true;
	}
}
