/*
 * Passes keyboard show and hide notifications straight on to the matching methods of the login
 * screen.
 */
package com.ws.configmanagement_netassistant;

final class LoginKeyboardListener implements KeyboardVisibilityListener
{
	final login login;

	LoginKeyboardListener( login login )
	{
		this.login = login;
	}

	@Override
	public final void onHidden()
	{
		login.HiddenKeyboard();
	}

	@Override
	public final void onShown()
	{
		login.ShownKeyboard();
	}
}
