/*
 * Handles the cleanup of one impression WebView. The controller's container holds the view, and
 * when the page finishes, the client removes and destroys exactly the webView given to its
 * constructor, not the view passed to the callback.
 */
package webclients;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.ui.common.ImpressionsViewCtrl;

/**
 * Client of a hidden WebView that loads one ad impression (kind 2). Once the impression page has
 * loaded, the WebView is taken out of the impressions container and destroyed, so each impression
 * is counted once and no WebView is left behind.
 */
public final class ImpressionWebViewClient extends WebViewClient {

    public final int kind;
    public final ImpressionsViewCtrl controller;
    public final WebView webView;

    public ImpressionWebViewClient(int kind, ImpressionsViewCtrl controller, WebView webView) {
        this.kind = kind;
        this.controller = controller;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Any other kind gets only the default onPageFinished.
        switch (kind) {
            case 2:
                // Posted, because a WebView must not be destroyed from inside its own callback.
                controller.container.post(() -> {
                    // The view is removed from the container before it is destroyed, so the layout
                    // never holds a destroyed view.
                    controller.container.removeView(webView);
                    webView.destroy();
                });
                break;
        }
    }
}
