/*
 * Both callbacks call the WebViewClient default first and only then may destroy the view, so the
 * base handling never runs on a destroyed WebView. Any mode other than 1 leaves the view alive,
 * and the controller is kept but never read here.
 */
package app.ui.callbacks;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.ui.content.scroll.AnalyticsTrackController;

/**
 * Client of the throwaway WebView that loads a click tracking URL. Mode 1 releases the WebView as
 * soon as the page has loaded or failed, since nothing is ever shown in it.
 */
public final class TrackingWebViewClient extends WebViewClient {

    public final AnalyticsTrackController controller;
    public final int mode;

    public TrackingWebViewClient(AnalyticsTrackController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mode == 1)
            view.destroy();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failure of the tracking page itself ends the load; failed sub-resources do not.
        if (mode == 1 && request.isForMainFrame())
            view.destroy();
    }
}
