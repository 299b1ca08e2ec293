/*
 * Logs the tracker page's progress under one tag, calling the default WebViewClient first in each
 * callback, so it changes nothing in how the page loads.
 */
package webclient;

import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;

/**
 * Client of the hidden tracker page of QualeBexWebAnalytics. The page stays in its own WebView,
 * and its loading and failures are written to the log, since nothing on screen shows them.
 */
public final class AnalyticsWebViewClient extends WebViewClient {

    private static final String TAG = "QualeBexWebAnalytics";

    public final QualeBexWebAnalytics analytics;

    public AnalyticsWebViewClient(QualeBexWebAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The URL logged is the one the WebView reports as finished, which after a redirect can
        // differ from the one first loaded.
        Log.d(TAG, "Tracker loaded: " + url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload, taking a WebResourceRequest, exists from API 23, so on older versions
        // this override is never called.
        super.onReceivedError(view, request, error);
        // Only a failed main page leaves the tracker without its script.
        if (request.isForMainFrame()) {
            Log.e(TAG, "Tracker not loaded: " + error.getDescription());
        }
    }
}
