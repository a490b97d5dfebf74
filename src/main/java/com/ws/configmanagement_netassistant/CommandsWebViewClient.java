/*
 * Drives the command WebView through a chain of page loads, keeping progress in the shared
 * Commands fields urlChanged, refreshCount, outputHtml, diffHtml and commandHtml. After each page
 * finishes, JavaScript pulls the page's title and form into a styled document and hands it to an
 * HTMLOUT bridge method. The stored HTML is then loaded, or a follow-up device URL is requested.
 * When urlChanged is set, or too many finishes pass without content, the progress bar is hidden,
 * the WebView is shown and loadPending is set. An HTTP auth request or SSL error clears that
 * state, so the sequence starts again from a zero count.
 */
package com.ws.configmanagement_netassistant;

import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CommandsWebViewClient extends WebViewClient {

    final Commands commands;
    /**
     * The view whose click started this load; its id picks which capture sequence runs, apart from
     * the WebView passed to each callback.
     */
    private final View view;

    CommandsWebViewClient(
            final Commands commands,
            final View v) {
        this.commands = commands;
        this.view = v;
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        commands.stoptimertask();
        commands.ready = true;

        int vId = this.view.getId();
        if (vId == R.id.button6) {
            // The bridge method is picked by progress: showHTML1 while outputHtml is still empty,
            // and showHTML2 once the first capture is in.
            if (!commands.urlChanged) {
                String showHtml;
                if (!commands.outputHtml.equals("")) {
                    showHtml = "showHTML2";
                } else {
                    showHtml = "showHTML1";
                }

                commands.commandWebView.loadUrl(
                        "javascript:window.HTMLOUT." + showHtml + "('<html><head><title>' + document.getElementsByTagName('TITLE')[0].innerHTML + '</title><style type=\"text/css\">@font-face {font-family: \"Lucida Console\";src: url(\"file:///android_asset/fonts/lucon.ttf\")}body {font-family: \"Lucida Console\";background-color:transparent;white-space:nowrap;width:95%;color:#0c6a9e;font-size:15px}.ButtonStyle{display:block;background-color: #638aa5; height:30px; color:#ffffff}</style></head><body>' + document.getElementsByTagName('FORM')[0].innerHTML+'</body></html>');");

                if (!commands.outputHtml.equals("")) {
                    // The second stage runs once: the device's show URL is requested only while
                    // the count is exactly 1 and no diff has been captured yet.
                    if (commands.diffHtml.equals("") && commands.refreshCount == 1) {
                        commands.urlChanged = false;
                        commands.refreshCount = 1;

                        view.loadUrl(
                                "http://" + commands.networkIp + "/level/15/exec/Show/start/linenum", commands.headers);
                        view.clearHistory();
                        view.clearCache(true);
                        view.setFocusable(true);
                    } else if (!commands.diffHtml.equals("")) {
                        commands.urlChanged = true;
                        commands.commandWebView.loadDataWithBaseURL(null, commands.diffHtml, "text/html", "utf-8", null);
                    }
                }
            } else {
                commands.DEButton(true);

                commands.commandProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                view.stopLoading();
                commands.loadPending = true;
            }

            // Every finish is counted, whichever branch ran.
            commands.refreshCount++;

            // Example: on a fourth finish (count 4) with either capture still empty, the loop is
            // given up and the view is shown with whatever it holds.
            if (commands.refreshCount > 3
                    && (commands.outputHtml.equals("") || commands.diffHtml.equals(""))) {
                try {
                    this.finalize();
                } catch (Throwable e) {
                    // do nothing
                }
                commands.DEButton(true);
                view.stopLoading();
                commands.commandProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                commands.loadPending = true;
            }
        } else {
            // Other buttons use a single capture: inject, load commandHtml, and mark urlChanged
            // once that HTML is non-empty.
            if (!commands.urlChanged) {
                view.loadUrl(
                        "javascript:window.HTMLOUT.showHTML('<html><head><title>' + document.getElementsByTagName('TITLE')[0].innerHTML + '</title><style type=\"text/css\">@font-face {font-family: \"Lucida Console\";src: url(\"file:///android_asset/fonts/lucon.ttf\")}body {font-family: \"Lucida Console\";background-color:transparent;white-space:nowrap;width:95%;color:#0c6a9e;font-size:15px}.ButtonStyle{display:block;background-color: #638aa5; height:30px; color:#ffffff}</style></head><body style=\"font-family: Lucida Console\">' + document.getElementsByTagName('FORM')[0].innerHTML+'</body></html>');");
                view.loadDataWithBaseURL(null, commands.commandHtml, "text/html", "utf-8", null);
                view.clearHistory();
                view.clearCache(true);
                if (!commands.commandHtml.equals("")) {
                    commands.urlChanged = true;
                }
            } else {
                commands.DEButton(true);
                commands.loadPending = true;
                commands.commandProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                view.stopLoading();
            }

            commands.refreshCount++;

            // Example: with commandHtml still empty, the third finish brings the count to 3, which
            // is above 2, and the view is revealed without content.
            if (commands.refreshCount > 2 && commands.commandHtml.equals("")) {
                commands.DEButton(true);
                commands.loadPending = true;
                commands.commandProgressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                view.stopLoading();
            }
        }
    }

    @Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        // Stops commandWebView itself, not the view passed in.
        commands.commandWebView.stopLoading();
    }

    @Override
    public final void onReceivedHttpAuthRequest(
            final WebView view,
            final HttpAuthHandler handler,
            final String host,
            final String realm) {
        // Answers the challenge with the stored credentials, then resets progress so the
        // authenticated page starts the capture chain from a zero count.
        handler.proceed(commands.userName, commands.password);
        commands.urlChanged = false;
        commands.commandHtml = "";
        commands.outputHtml = "";
        commands.diffHtml = "";
        commands.refreshCount = 0;
    }

    @Override
    public final void onReceivedSslError(
            final WebView view,
            final SslErrorHandler handler,
            final SslError error) {
        // Cancels the load and resets the same progress fields as the auth handler.
        handler.cancel();
        commands.urlChanged = false;
        commands.commandHtml = "";
        commands.outputHtml = "";
        commands.diffHtml = "";
        commands.refreshCount = 0;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView view,
            final String url) {
        // Every navigation is reloaded here with commands.headers; returning true stops the
        // WebView from loading the URL a second time itself.
        view.loadUrl(url, commands.headers);
        return true;
    }
}
