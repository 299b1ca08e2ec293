/*
 * Two WebChromeClient hooks work with AdWebViewCtrl. onCreateWindow hands back a throwaway WebView
 * whose client catches its first load and destroys it. onGeolocationPermissionsShowPrompt refuses
 * at once when no static PermissionRequestListener is set. Otherwise it parks the callback and
 * origin on the controller and asks for fine location: a refusal clears them and denies, and a
 * grant calls ctrl.onResume.
 */
package adweb;

import android.Manifest;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.utils.DragSupportChromeClient;

/**
 * Chrome client of an ad WebView. Besides reporting vertical drags, it opens in the browser the
 * pages an ad asks to show in a new window, and lets an ad use the position once the user has
 * granted the location permission; the pending grant is completed by AdWebViewCtrl.onResume.
 */
public final class DislikeSearchListener extends DragSupportChromeClient {

    public final AdWebViewCtrl ctrl;

    public DislikeSearchListener(AdWebViewCtrl ctrl, WebView view) {
        super(view);
        this.ctrl = ctrl;
    }

    /**
     * The new window is a WebView that is never shown: its first page goes to the browser.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, Message resultMsg) {
        // Never attached to a view; it exists only so the WebView has a target for the new-window
        // load.
        WebView window = new WebView(view.getContext());
        window.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView popup, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links with an app scheme go to their app; any other URL goes to the external
                // browser.
                if (!AdWebViewCtrl.handleExternalLink(ctrl, url))
                    RecommendationsLauncher.openInExternalBrowser(ctrl.context, url);
                // Returning true and destroying the popup means the URL is never loaded inside it.
                popup.destroy();
                return true;
            }
        });

        // The transport in the message is how the WebView receives the new window. setWebView must
        // come before sendToTarget, and returning true tells the WebView that a window was
        // supplied.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(window);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        PermissionRequestListener requester = AdWebViewCtrl.permissionRequestListener;
        if (requester == null) {
            // Without a requester the prompt is denied at once. Passing false for retain means the
            // origin is asked again next time.
            callback.invoke(origin, false, false);
            return;
        }

        // Stored before the request so that ctrl.onResume finds them once the grant arrives.
        ctrl.geoCallback = callback;
        ctrl.geoOrigin = origin;
        requester.requestPermissionCallback(new PermissionsActivity.PermissionRequest(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}) {
            @Override
            public void onPermissionsResult(boolean success) {
                if (success) {
                    ctrl.onResume();
                } else {
                    // Cleared on refusal so that a later onResume does not answer this prompt a
                    // second time.
                    ctrl.geoCallback = null;
                    ctrl.geoOrigin = null;
                    callback.invoke(origin, false, false);
                }
            }
        });
    }
}
