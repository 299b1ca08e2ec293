/*
 * Runs a hidden WebView for DMP data and bridges it both ways. The constructor builds the WebView,
 * registers this object in the page as `__cn__web_app__` and as the chrome client, then starts an
 * advertising-ID lookup that gets this instance through a DmpEvaluationResponse. Native code sends
 * three strings into the page through putDataInWebView, which goes through callMethodInWebView,
 * buildJsCall and evaluateJS. Page script calls back into postMessage, which stores the payload in
 * QualeBexSession, and into showAlert, which opens DmpActivity.
 */
package it.qualebex.qualebex.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import it.qualebex.qualebex.ui.activities.DmpActivity;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DMPJSInterface extends WebChromeClient {

    public static String ALERT_OBJECT_EXTRA = "alert_extra";

    public final WebView webView;
    public final Handler handler;
    public final Context context;

    /**
     * Each argument is URL-encoded so the literal holds only letters, digits, `%`, `+` and a few
     * other marks, so it cannot end its quotes. decodeURIComponent then restores the text in the
     * page.
     */
    public static String buildJsCall (String func, String s1, String s2, String s3) throws UnsupportedEncodingException {
        Log.d("DMPJSInterface", s2);
        Log.d("DMPJSInterface", s3);
        String ss1 = "JSON.stringify(" + s1 + ")";
        String ss2 = "JSON.stringify(" + s2 + ")";
        String ss3 = "JSON.stringify(" + s3 + ")";
        // URLEncoder writes spaces as `+`, which decodeURIComponent leaves alone, so s2 and s3
        // swap `+` for `%20`. For example, "a b" becomes "a+b", then "a%20b", and decodes back to
        // "a b".
        String call = func + "(" + "decodeURIComponent('" + URLEncoder.encode(s1, "UTF-8") + "')" +
        "," + "decodeURIComponent(`" + URLEncoder.encode(s2, "UTF-8").replaceAll("\\+", "%20") + "`)" +
        "," + "decodeURIComponent('" + URLEncoder.encode(s3, "UTF-8").replaceAll("\\+", "%20") + "')" + ")";
        // Only logs a readable JSON.stringify form; the returned call is built separately.
        Log.d("DMPJSInterface", "javascript: " + func + "(" + ss1 + "," + ss2 + "," + ss3 + ")");
        // JavaScript parses the `javascript:` prefix as a statement label, so evaluateJavascript
        // still runs the call.
        return "javascript: " + call;
    }

    @JavascriptInterface
    public void postMessage (String message) {
        Log.d("DMPJSInterface", message);
        QualeBexSession.getInstance(context).saveDmp(message, webView.getContext());
    }

    @SuppressLint("SetJavaScriptEnabled")
    public DMPJSInterface(Context context) {
        // The application context keeps the WebView from holding an Activity. The `context` field
        // still keeps the caller's context for the session and for starting activities.
        this.webView = new WebView(context.getApplicationContext());
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        webView.addJavascriptInterface(this, "__cn__web_app__");
        webView.setWebChromeClient(this);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUserAgentString(AdWebViewCtrl.appendUserAgent(settings.getUserAgentString()));
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        AdvertisingIdClient.advIdClient(context, new DmpEvaluationResponse(this));
    }
    public void deleteUserDataSession () {
        QualeBexSession.getInstance(context).deleteDmp(webView.getContext());
    }

    public void callMethodInWebView (String func, String s1, String s2, String s3) {
        try {
            evaluateJS(buildJsCall(func, s1, s2, s3));
        } catch (UnsupportedEncodingException ignored) {}
    }

    public void evaluateJS (String js) {
        // callback is null as we aren't expecting an execution result here
        webView.evaluateJavascript(js, null);
    }

    public void putDataInWebView (String s1, String s2, String s3) {
        String procedure = "__cn__web_app__.context";
        callMethodInWebView(procedure, s1, s2, s3);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("DMPJSInterface", consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @JavascriptInterface
    public void showAlert (String object) {
        if (context != null) {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            Intent intent = new Intent(context, DmpActivity.class);
            intent.putExtra(ALERT_OBJECT_EXTRA, object);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
