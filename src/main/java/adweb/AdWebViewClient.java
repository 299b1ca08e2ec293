/*
 * The page start and finish callbacks drive the progress bar. shouldOverrideUrlLoading settles
 * each navigation in order: the controller's external-link check comes first, then taps on the
 * main frame. Anything else returns false, so the WebView loads the URL itself.
 */
package adweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;

/**
 * Client of an ad WebView: the progress bar is shown while the ad loads, links with an app scheme
 * (phone, mail, messaging apps) open their app, and a link the user taps opens in the browser, so
 * the ad itself stays in place. Navigations the ad makes by itself stay in the WebView.
 */
public final class AdWebViewClient extends WebViewClient {

    public final AdWebViewCtrl ctrl;
    public final ProgressBar progressBar;

    public AdWebViewClient(AdWebViewCtrl ctrl, ProgressBar progressBar) {
        this.ctrl = ctrl;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // The scheme check runs first, so an app link opens its app even when the user tapped it.
        if (AdWebViewCtrl.handleExternalLink(ctrl, url))
            return true;

        // Both conditions must hold. A subframe load, or a redirect without a gesture, falls
        // through and keeps loading in the WebView.
        if (request.isForMainFrame() && request.hasGesture()) {
            RecommendationsLauncher.openInExternalBrowser(ctrl.context, url);
            return true;
        }

        return false;
    }
}
