/*
 * Mirrors a loaded device page into the clock WebView in two passes, counting page finishes on the
 * shared Commands state. On a first finish, injected JavaScript rebuilds the page's title, heading
 * and form into a small styled document and passes it to the page's HTMLOUT bridge, then
 * commands.clockHtml is loaded. Once clockHtml is non-empty, pendingLoad is set, so the next
 * finish only reveals the view.
 */
package com.ws.configmanagement_netassistant;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ClockWebViewClient extends WebViewClient {
    final Commands commands;

    ClockWebViewClient(final Commands commands) {
        this.commands = commands;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // Any finished page counts as a response, so the timer is stopped and ready is set before
        // anything else.
        commands.stoptimertask();
        commands.ready = true;

        if (!commands.pendingLoad) {
            view.loadUrl(
                    "javascript:window.HTMLOUT.showHTMLClock('<html><head><title>' + document.getElementsByTagName('TITLE')[0].innerHTML + '</title></head><body style=background-color:transparent;width:95%><font color=#0c6a9e><b><span style=font-size:25px>' + document.getElementsByTagName('H1')[0].innerHTML + '</span></b><br/><div style=float:right;bottom:0;font-size:15px>' + document.getElementsByTagName('FORM')[0].innerHTML+'</div></font></body></head>');");
            view.loadDataWithBaseURL(null, commands.clockHtml, "text/html", "utf-8", null);
            view.clearHistory();
            view.clearCache(true);

            // Staying in the injection branch while clockHtml is empty lets the next finish try
            // again.
            if (!commands.clockHtml.equals("")) {
                commands.pendingLoad = true;
            }
        } else {
            commands.clockProgressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.stopLoading();
        }

        // Example: if clockHtml stays empty, finishes one and two reinject and the count reaches
        // 2. The third finish makes it 3, which is above 2, so the progress bar is hidden and the
        // view is shown anyway.
        commands.clockRefreshCount++;

        if (commands.clockRefreshCount > 2 && commands.clockHtml.equals("")) {
            commands.clockProgressBar.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            view.stopLoading();
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        // Only stops loading; ready stays false, so the timer can still report the device as
        // unreachable.
        view.stopLoading();
    }
}
