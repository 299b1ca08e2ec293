/*
 * Records a click on a content item by loading a tracking URL in a throwaway WebView. The request
 * carries the web view's user agent with the app's suffix added by AdWebViewCtrl.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.Context;
import android.webkit.WebView;

import app.ui.callbacks.TrackingWebViewClient;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.network.uielements.VolleyUi;

public class AnalyticsTrackController {

    public final Context context;

    public AnalyticsTrackController(VolleyUi uiDelegate) {
        this.context = uiDelegate.getContext();
    }

    public void trackClick(String cityCode, String contentId) {
        // Without both a city code and a content id no URL can be built, so nothing is sent.
        if (cityCode == null || cityCode.isEmpty() || contentId == null || contentId.isEmpty())
            return;

        WebView webView = new WebView(this.context.getApplicationContext());

        String trackingUrl = APICtrl.getBaseUrl(cityCode) + "item/track/click/?id=" + contentId;

        webView.getSettings().setUserAgentString(AdWebViewCtrl.appendUserAgent(webView.getSettings().getUserAgentString()));
        webView.setWebViewClient(new TrackingWebViewClient(this, 1));
        webView.loadUrl(trackingUrl);
    }
}
