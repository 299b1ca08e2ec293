/*
 * WebViewClient that reveals an AdvHolder's ad frame when a page finishes and routes link loads
 * out of the ad's WebView.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;

/**
 * Client of the WebView of an ad row whose fill state is not known yet: the ad frame is shown
 * once the ad page has loaded. Links with an app scheme open their app and links the user taps
 * open in the browser, so the ad stays in its row.
 */
public final class AdvWebViewClient extends WebViewClient {

    public final AdvHolder holder;

    public AdvWebViewClient(AdvHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every page finish, including later navigations inside the frame.
        holder.advFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();

        // When handleExternalLink reports true, the link has been taken and the WebView does not
        // load it.
        if (AdWebViewCtrl.handleExternalLink(holder.webViewCtrl, url))
            return true;

        // Only top-level loads started by a tap go to the browser. Redirects and subframe loads
        // without a gesture stay in the WebView.
        if (request.isForMainFrame() && request.hasGesture()) {
            RecommendationsLauncher.openInExternalBrowser(holder.appContext, url);
            return true;
        }

        // False lets the WebView load the URL itself.
        return false;
    }
}
