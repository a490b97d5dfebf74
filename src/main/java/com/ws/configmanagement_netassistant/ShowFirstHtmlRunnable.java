/*
 * Loads the Commands owner's outputHtml into its commandWebView as UTF-8 HTML with no base URL;
 * the field is read when run() executes, not at construction.
 */
package com.ws.configmanagement_netassistant;

final class ShowFirstHtmlRunnable implements Runnable
{
	ShowFirstHtmlRunnable(final Commands.MyJavaScriptInterface owner)
	{
		this.jsInterface = owner;
	}

	final Commands.MyJavaScriptInterface jsInterface;

	@Override
	public final void run()
	{
		this.jsInterface.owner.commandWebView.loadDataWithBaseURL(null,
				this.jsInterface.owner.outputHtml, "text/html", "utf-8", null);
	}
}
