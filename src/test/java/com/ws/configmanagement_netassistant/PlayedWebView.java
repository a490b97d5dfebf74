/*
 * Lets tests drive WebView loads by hand. loadUrl and loadDataWithBaseURL only append to one
 * static queue shared by every shadowed view, and nothing loads until the test calls play().
 * play() hands each queued load, in order, to its own shadow's take(). take() runs a javascript:
 * load against the page text that shadow already holds, or fetches the URL with one Basic-auth
 * retry on a 401, or uses the given data, and then stores the text that shown() reads.
 */
package com.ws.configmanagement_netassistant;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Plays a WebView's part, which Robolectric's WebView does not: each load that the code asks for is queued; play()
 * fetches each http page with the code's headers, or takes the data given, and gives the WebViewClient the callbacks
 * a WebView would; a javascript:window.HTMLOUT.NAME(...) load calls the @JavascriptInterface method NAME with what
 * the script builds from the page shown (and nothing when the page lacks an element that it reads).
 */
@Implements(WebView.class)
public class PlayedWebView extends ShadowWebView
{
	/**
	 * Entries are {shadow, url, headers, data}, and a null url marks a data load. Because the
	 * queue is static, loads left unplayed carry into the next test.
	 */
	private static final List<Object[]> LOADS = new ArrayList<Object[]>();
	@RealObject
	private WebView view;
	private String page = "";

	static String shown(WebView view)
	{
		return ((PlayedWebView) Shadow.extract(view)).page;
	}

	static void play() throws Exception
	{
		// The loop re-checks the queue each turn, so loads that callbacks queue during take() are
		// played in the same call.
		while (!LOADS.isEmpty())
		{
			Object[] load = LOADS.remove(0);
			((PlayedWebView) load[0]).take((String) load[1], (Map<String, String>) load[2], (String) load[3]);
			App.idle(0);
		}
	}

	@Implementation
	@Override
	protected void loadUrl(String url, Map<String, String> headers)
	{
		LOADS.add(new Object[] { this, url, headers, null });
	}

	@Implementation
	@Override
	protected void loadUrl(String url)
	{
		loadUrl(url, new HashMap<String, String>());
	}

	@Implementation
	@Override
	protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl)
	{
		LOADS.add(new Object[] { this, null, null, data });
	}

	@Implementation
	protected void stopLoading()
	{
		// Removes only this view's queued loads, compared by identity.
		LOADS.removeIf(load -> load[0] == this);
	}

	private void take(String url, Map<String, String> headers, String data) throws Exception
	{
		WebViewClient client = getWebViewClient();
		if (url != null && url.startsWith("javascript:"))
		{
			run(url);
			return;
		}
		if (url != null)
		{
			try
			{
				HttpURLConnection connection = fetch(url, headers);
				// The retry happens only if the client calls proceed() before returning. For a
				// header of Basic realm="net", the realm passed to the client is net.
				if (connection.getResponseCode() == 401)
				{
					Auth auth = new Auth();
					client.onReceivedHttpAuthRequest(view, auth, connection.getURL().getHost(), connection.getHeaderField("WWW-Authenticate").replaceAll(".*realm=\"(.*)\"", "$1"));
					if (auth.credentials != null)
					{
						Map<String, String> retry = new HashMap<String, String>(headers);
						retry.put("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.credentials.getBytes(StandardCharsets.UTF_8)));
						connection = fetch(url, retry);
					}
				}
				// A 4xx or 5xx body still becomes the page and finishes normally. Only an
				// IOException, such as a 3000 ms timeout, reports onReceivedError, and then the
				// page is left unchanged.
				InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
				data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			catch (IOException e)
			{
				client.onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
				return;
			}
		}
		page = data;
		client.onPageFinished(view, url == null ? "about:blank" : url);
	}

	private static HttpURLConnection fetch(String url, Map<String, String> headers) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		headers.forEach(connection::setRequestProperty);
		connection.setConnectTimeout(3000);
		connection.setReadTimeout(3000);
		return connection;
	}

	private void run(String script) throws Exception
	{
		Matcher call = Pattern.compile("javascript:window\\.HTMLOUT\\.(\\w+)\\((.*)\\);", Pattern.DOTALL).matcher(script);
		if (!call.matches())
			return;
		StringBuilder built = new StringBuilder();
		// Quoted literals and innerHTML reads are appended in order, and anything between them is
		// skipped. So 'a'+document.getElementsByTagName('b')[0].innerHTML on the page <b>x</b>
		// builds ax.
		Matcher part = Pattern.compile("'([^']*)'|document\\.getElementsByTagName\\('(\\w+)'\\)\\[0\\]\\.innerHTML").matcher(call.group(2));
		while (part.find())
		{
			if (part.group(2) == null)
			{
				built.append(part.group(1));
				continue;
			}
			// The match is lazy and case-insensitive, so it takes the first such element up to its
			// first closing tag.
			Matcher element = Pattern.compile("<" + part.group(2) + "\\b[^>]*>(.*?)</" + part.group(2) + ">", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(page);
			if (!element.find())
				return;
			built.append(element.group(1));
		}
		Object bridge = getJavascriptInterface("HTMLOUT");
		// The bridge method must be public and take one String. A method without
		// @JavascriptInterface is not called.
		Method method = bridge.getClass().getMethod(call.group(1), String.class);
		if (method.isAnnotationPresent(JavascriptInterface.class))
			method.invoke(bridge, built.toString());
	}

	/* What a WebView hands its client on a Basic challenge: proceed gives the credentials to send. */
	private static final class Auth extends android.webkit.HttpAuthHandler
	{
		/**
		 * Stays null unless the client calls proceed().
		 */
		String credentials;

		@Override
		public void proceed(String user, String password)
		{
			credentials = user + ":" + password;
		}
	}
}
