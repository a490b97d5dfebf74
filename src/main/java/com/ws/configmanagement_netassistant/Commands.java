/*
 * Shows the configuration of a network device reached over HTTP, using a Basic Authorization
 * header built from the fragment arguments. onCreateView starts loading the device clock page, and
 * CommandShow loads one of six show-command pages for the button pressed. Each WebView registers a
 * MyJavaScriptInterface as HTMLOUT, so page JavaScript passes HTML back into the shared fields
 * clockHtml, commandHtml, outputHtml and diffHtml, which the web-view clients and runnables then
 * use. Every load also starts a one-shot RefreshTask timer. CommandShow only starts a load while
 * loadPending is true and clears it when it does, and it disables the six buttons until later code
 * enables them again.
 */
package com.ws.configmanagement_netassistant;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SetJavaScriptEnabled")
public class Commands extends SherlockFragment
{
    ProgressBar clockProgressBar;
    ProgressBar commandProgressBar;
    WebView commandWebView;
    WebView clockWebView;
    View rootView;
    String networkIp;
    String networkUserName;
    String userName;
    String password;
    String networkPassword;
    /**
     * Set to false just before each timer start; it is not read in this class.
     */
    Boolean ready = false;
    Timer timer;
    TimerTask timerTask;
    final Handler handler = new Handler();
    /**
     * Reset to 0 by every CommandShow call; clockRefreshCount is reset the same way in
     * onCreateView.
     */
    Integer refreshCount = 0;
    Integer clockRefreshCount = 0;
    boolean pendingLoad = false;
    boolean urlChanged = false;

    /**
     * Holds only the Authorization header, filled in once in onCreateView and sent with every
     * loadUrl call.
     */
    final Map headers = new HashMap();
    String clockHtml = "";
    String commandHtml = "";
    String outputHtml = "";
    String diffHtml = "";
    /**
     * Id of the button currently marked as selected; 0 means none has been selected yet.
     */
    Integer selectedButtonId = 0;

    /**
     * Public, and set to true in onCreateView, so the first button press can load a page.
     */
    public boolean loadPending = false;

    /**
     * Clears the command output fields, then, if a load is allowed, rebuilds the command WebView,
     * picks the device path for the pressed button and loads it with the auth headers. The
     * long-click listener and a CommandsWebViewClient bound to vButton are installed on every
     * call.
     */
    @SuppressLint("NewApi")
    public void CommandShow(View vButton)
    {
        String url = "";

        this.urlChanged = false;

        this.commandHtml = "";
        this.outputHtml = "";
        this.diffHtml = "";

        this.refreshCount = 0;

        // commandWebView is first assigned inside this branch, so the listener setup after it
        // needs at least one earlier call made while loadPending was true.
        if (this.loadPending)
        {
            this.commandWebView = ((WebView)this.rootView.findViewById(R.id.webview));
            this.commandWebView.setBackgroundColor(Color.TRANSPARENT);
            // Cancels any page still loading in this view before a new command starts.
            this.commandWebView.stopLoading();
            this.commandProgressBar = ((ProgressBar)this.rootView.findViewById(R.id.progressBar2));
            this.commandProgressBar.setVisibility(View.VISIBLE);
            // Hides the page and shows the progress bar while the new command loads.
            this.commandWebView.setVisibility(View.GONE);
            switch (vButton.getId())
            {
                case R.id.button1:
                    url = "/level/15/exec/Show/run/CR";
                    break;
                case R.id.button2:
                    url = "/level/15/exec/Show/run/%7c/section/include/interface/CR";
                    break;
                case R.id.button3:
                    url = "/level/15/exec/Show/run/class-map/CR";
                    break;
                case R.id.button4:
                    url = "/level/15/exec/Show/run/policy-map/CR";
                    break;
                case R.id.button5:
                    url = "/level/15/exec/Show/start/CR";
                    break;
                case R.id.button6:
                    url = "/level/15/exec/Show/run/linenum/brief";
                    break;
                default:
                    url = "";
            }



            this.commandWebView.getSettings().setJavaScriptEnabled(true);
            this.commandWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            this.commandWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            this.commandWebView.getSettings().setSupportMultipleWindows(true);
            this.commandWebView.getSettings().setBuiltInZoomControls(true);
            this.commandWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            this.commandWebView.setBackgroundColor(Color.TRANSPARENT);
            this.commandWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            this.commandWebView.setLongClickable(true);

            // Lets JavaScript in the loaded page call the @JavascriptInterface methods below as
            // HTMLOUT.showHTML, HTMLOUT.showHTML1 and so on.
            MyJavaScriptInterface mjsi = new MyJavaScriptInterface(this);
            this.commandWebView.addJavascriptInterface(mjsi, "HTMLOUT");

        }
        this.commandWebView.setOnLongClickListener(new LongClickDialogListener(this));
        this.commandWebView.setWebViewClient(new CommandsWebViewClient(this, vButton));

        // Checked a second time because the listener setup above runs whether or not a load is
        // allowed.
        if (this.loadPending)
        {
            this.ready = false;
            startTimer();
            Integer tempId = vButton.getId();
            // Deselects the previous button only when one was selected and it differs from the one
            // just pressed.
            if ((this.selectedButtonId != 0) && (this.selectedButtonId != tempId)) {
                ((Button)this.rootView.findViewById(this.selectedButtonId)).setSelected(false);
            }
            this.selectedButtonId = tempId;
            ((Button)this.rootView.findViewById(tempId)).setSelected(true);
            // Disables all six command buttons, so a second command can't start while this page
            // loads.
            DEButton(false);
            // Cleared before loadUrl, so later calls skip the rebuild and the load until
            // loadPending is set again.
            this.loadPending = false;
            this.commandWebView.loadUrl("http://" + this.networkIp + url, this.headers);
        }
    }


    /**
     * Resolves the ids "button1" to "button6" by name at runtime; the layout must contain all six,
     * or getIdentifier returns 0, findViewById returns null and setEnabled throws.
     */
    public void DEButton(Boolean flag)
    {
        for (int count = 1; count <= 6; count++)
        {
            int tempId = getResources().getIdentifier("button" + count, "id", getActivity().getPackageName());
            ((Button)this.rootView.findViewById(tempId)).setEnabled(flag);
        }
    }


    //Timer Task

    public void initializeTimerTask()
    {
        // Makes a new task each time, because a java.util.TimerTask that has already been
        // scheduled can't be scheduled again.
        this.timerTask = new RefreshTask(this);
    }

    public boolean isOnline()
    {
        // Becomes true as soon as any network reports CONNECTED; it stays false if the
        // ConnectivityManager or its network list is null.
        boolean flag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null)
            {
                for (NetworkInfo networkInfo : networkInfos)
                {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                    {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.commands, container, false);

        // Allows the first CommandShow call to build the command WebView and load its page.
        this.loadPending = true;
        Bundle args = getArguments();
        // getArguments() must not be null here, or this line throws; a missing key yields a null
        // string.
        this.networkIp = args.getString("NetworkIP");
        this.networkUserName = args.getString("NetworkUserName");
        this.networkPassword = args.getString("NetworkPassword");

        this.clockHtml = "";

        this.userName = this.networkUserName;
        this.password = this.networkPassword;

        this.clockRefreshCount = 0;
        this.clockWebView = ((WebView)this.rootView.findViewById(R.id.webviewClockID));
        this.clockWebView.setBackgroundColor(Color.TRANSPARENT);
        this.clockProgressBar = ((ProgressBar)this.rootView.findViewById(R.id.progressBar1));
        this.clockProgressBar.setVisibility(View.GONE);
        // For user "admin" and password "pw" this is "admin:pw", which becomes "Basic
        // YWRtaW46cHc="; NO_WRAP keeps the Base64 on one line, as a header value needs.
        String tempLoginInfo = this.userName + ":" + this.password;
        String base64Str = "Basic " + Base64.encodeToString(tempLoginInfo.getBytes(), Base64.NO_WRAP);
        this.headers.put("Authorization", base64Str);

        this.clockWebView.getSettings().setJavaScriptEnabled(true);
        this.clockWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.clockWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        MyJavaScriptInterface mjsi = new MyJavaScriptInterface(this);
        this.clockWebView.addJavascriptInterface(mjsi, "HTMLOUT");

        this.clockWebView.setWebViewClient(new ClockWebViewClient(this));
        // When offline, a dialog that can't be cancelled is shown instead, and neither the timer
        // nor the clock page is started.
        if (!isOnline())
        {
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(getActivity());
            alertdialog.setMessage("You don't have internet connection.").setTitle("Internet Connection").setCancelable(false).setPositiveButton("OK", new FragmentBackClickListener(this));

            AlertDialog alert = alertdialog.create();
            alert.show();
        }
        else
        {
            this.clockProgressBar.setVisibility(View.VISIBLE);
            this.ready = false;
            startTimer();
            // Loads the clock page with the same Authorization header that the command pages use.
            this.clockWebView.loadUrl("http://" + this.networkIp + "/level/15/exec/show/clock/CR", this.headers);
        }
        return this.rootView;
    }

    public void startTimer()
    {
        this.timer = new Timer();
        initializeTimerTask();
        // Runs RefreshTask once, 10 000 ms from now; it does not repeat.
        this.timer.schedule(this.timerTask, 10000L);
    }

    public void stoptimertask()
    {
        // Cancelling discards the scheduled task; when no timer is set, the call does nothing.
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Receives page HTML from JavaScript. WebView calls these methods on a background thread, not
     * the UI thread, so any UI work is posted through runOnUiThread.
     */
    public static class MyJavaScriptInterface
    {
        final Commands owner;

        public MyJavaScriptInterface(Commands commands)
        {
            owner = commands;
        }

        @JavascriptInterface
        public void showHTML(String html)
        {

            // Adds class="ButtonStyle" to SUBMIT and BUTTON inputs, turns newlines into <br />,
            // drops <HR> and <hr>, makes /level/ links absolute on networkIp and turns each pair
            // of spaces into &nbsp;&nbsp;. For example, "a   b" with three spaces becomes
            // "a&nbsp;&nbsp; b".
            owner.commandHtml = html.trim().replace("type=\"SUBMIT\"", "type=\"SUBMIT\" class=\"ButtonStyle\"").replace("type=\"BUTTON\"", "type=\"BUTTON\" class=\"ButtonStyle\"").replace("\n", "<br />").replace("<HR>", "").replace("<hr>", "").replace("/level/", "http://" + owner.networkIp + "/level/").replace("\u0020\u0020", "&nbsp;&nbsp;");
        }

        @JavascriptInterface
        public void showHTML1(String html)
        {
            // Stores the running-configuration HTML, which showHTML2 later reads as its baseline,
            // so this call must come first.
            owner.outputHtml = html;

            owner.getActivity().runOnUiThread(new ShowFirstHtmlRunnable(this));
        }

        /**
         * Compares the startup configuration (html) with the running configuration saved by
         * showHTML1. A line-by-line diff is built only when the byte counts reported by the two
         * pages differ; otherwise a "No Config Diffs Detected" page is built. The result goes to
         * diffHtml and outputHtml.
         */
        @JavascriptInterface
        public void showHTML2(String html)
        {
            String runningHtml = owner.outputHtml;
            String diffPage = "";

            // "Using 1234 out of ..." yields the group "Using 1234 " and so "1234"; in the same
            // way, "configuration : 1234 bytes" yields "1234". If both patterns are missing, both
            // values are "" and no diff is built.
            Matcher usingMatcher = Pattern.compile("(Using) (.+?) ").matcher(html);
            String startupBytes = usingMatcher.find() ? usingMatcher.group().replace("Using", "").trim() : "";
            Matcher configMatcher = Pattern.compile("(configuration :) (.+?) ").matcher(runningHtml);
            String runningBytes = configMatcher.find() ? configMatcher.group().replace("configuration :", "").trim() : "";

            // Only compare line by line when the running and startup configurations differ in size
            if (!startupBytes.equals(runningBytes))
            {
                String longerHtml;
                String shorterHtml;
                // The longer page is walked line by line, and only its lines without a match are
                // reported.
                if (html.length() > runningHtml.length())
                {
                    longerHtml = html;
                    shorterHtml = runningHtml;
                }
                else
                {
                    longerHtml = runningHtml;
                    shorterHtml = html;
                }

                // If no "1 :" is found, the list holds a single empty line, which has no ':' and
                // so ends the walk at once, leaving diffLines empty.
                String[] firstLines = { "" };
                Matcher firstMatcher = Pattern.compile("1 :").matcher(longerHtml);
                if (firstMatcher.find())
                {
                    // Keeps everything from the first numbered line on, one entry per line, such
                    // as "12 : hostname r1".
                    firstLines = longerHtml.substring(firstMatcher.start()).split("\n");
                }
                String[] secondLines = { "" };
                Matcher secondMatcher = Pattern.compile("1 :").matcher(shorterHtml);
                if (secondMatcher.find())
                {
                    secondLines = shorterHtml.substring(secondMatcher.start()).split("\n");
                }
                String diffLines = "";
                int secondIndex = 0;
                for (int lineIndex = 0; lineIndex < firstLines.length; lineIndex++)
                {
                    // Any exception raised while comparing one line is caught, and that line is
                    // left out of the diff.
                    try
                    {
                        boolean hasSeparator = false;
                        String firstLine = firstLines[lineIndex];
                        String secondLine = secondLines[secondIndex];
                        if (firstLine.contains(":"))
                        {
                            // Drops the line number but keeps the colon, so "12 : hostname r1"
                            // becomes ": hostname r1", and lines that differ only in number still
                            // match.
                            firstLine = firstLine.substring(firstLine.indexOf(":")).trim();
                            hasSeparator = true;
                        }
                        if (hasSeparator && secondLine.contains(":"))
                        {
                            secondLine = secondLine.substring(secondLine.indexOf(":")).trim();
                            hasSeparator = true;
                        }
                        // The first line without ':' ends the walk, such as the HTML after the
                        // numbered block.
                        if (!hasSeparator)
                            break;
                        if (firstLine.equals(secondLine))
                        {
                            secondIndex++;
                        }
                        else
                        {
                            // Reports the line with its number; "</br>" is written as shown.
                            diffLines = diffLines + firstLines[lineIndex].trim() + "</br>";
                            // When both lines carry the same number, the line is treated as
                            // changed and the other list moves on. Otherwise it is treated as an
                            // extra line, and the other list stays put so it can match the next
                            // line.
                            if (firstLines[lineIndex].substring(0, firstLines[lineIndex].indexOf(":")).trim().equals(secondLines[secondIndex].substring(0, secondLines[secondIndex].indexOf(":")).trim()))
                                secondIndex++;
                        }
                    } catch (Exception e) {
                    }
                }
                // Reuses the running page's head and replaces its body with a monospace body
                // holding the diff; runningHtml must contain "<body>", or substring(0, -1) throws.
                diffPage = runningHtml.substring(0, runningHtml.indexOf("<body>")) + "<body style=\"font-family: Lucida Console\">" + diffLines + "</body></html>";
            }
            // diffPage is empty only when the two byte counts were equal.
            if (!diffPage.equals(""))
            {
                owner.diffHtml = diffPage;
                owner.outputHtml = owner.diffHtml;
            }
            else
            {
                owner.diffHtml = (runningHtml.substring(0, runningHtml.indexOf("<body>")) + "<body style=\"font-family: Lucida Console\">No Config Diffs Detected" + "</body></html>");
                owner.outputHtml = owner.diffHtml;
            }

            // Posted to the UI thread because this method runs on the WebView's JavaScript thread.
            owner.getActivity().runOnUiThread(new ShowSecondHtmlRunnable(this));
        }

        @JavascriptInterface
        public void showHTMLClock(String html)
        {
            // Cleans the clock page like showHTML, without the button styling or the space
            // replacement, and also removes every '*'.
            owner.clockHtml = html.trim().replace("\n", "<br />").replace("<HR>", "").replace("<hr>", "").replace("/level/", "http://" + owner.networkIp + "/level/").replace("*", "");
        }
    }
}
