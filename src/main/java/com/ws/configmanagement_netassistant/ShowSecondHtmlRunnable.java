/*
 * Loads the Commands owner's diffHtml into its commandWebView as UTF-8 HTML with no base URL; the
 * field is read when run() executes, not at construction.
 */
package com.ws.configmanagement_netassistant;

final class ShowSecondHtmlRunnable implements Runnable
{
	ShowSecondHtmlRunnable(final Commands.MyJavaScriptInterface owner)
	{
		this.jsInterface = owner;
	}

	final Commands.MyJavaScriptInterface jsInterface;

	@Override
	public final void run()
	{
		this.jsInterface.owner.commandWebView.loadDataWithBaseURL(null,
				this.jsInterface.owner.diffHtml, "text/html", "utf-8", null);
	}
}
