/*
 * WebChromeClient shared by several WebView hosts, with an int mode choosing the branch in each
 * callback. Console messages and load progress are written to the debug log. Custom views and the
 * hide of a custom view go to the default handling in every mode. Only mode 0 answers requests for
 * new windows itself, and only mode 1 grants protected media playback. The owner reference is
 * stored but not read by any callback here.
 */
package app.ui.callbacks;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ContentWebChromeClient extends WebChromeClient {

    public final int mode;

    /**
     * Stored alongside mode; no callback in this class reads it.
     */
    public final Object owner;

    public ContentWebChromeClient(final Object owner, int mode) {
        super();
        this.mode  = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        switch (mode) {
            case 0: {
                // Only the message text goes to the log; source line and level are dropped, and
                // the super call's result is returned unchanged.
                Log.d("ContentWebContent", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
            case 1: {
                Log.d("ContentWebContent", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
            case 2:
            default: {
                Log.d("ContentWebContent", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        }
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (mode) {
            case 0: {
                // Mode 0 builds a fresh WebView from the same context and hands it back through
                // the transport in resultMsg.obj; this method adds it to no layout.
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(newWebView);
                // Sending the message lets the requesting WebView go on with the new window, and
                // returning true reports that a window was supplied.
                resultMsg.sendToTarget();
                return true;
            }
            case 1:
            case 2:
            default: {
                // Other modes keep the default result, which creates no window.
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }
        }
    }

    @Override
    public final void onHideCustomView() {
        switch (mode) {
            case 0: {
                super.onHideCustomView();
                break;
            }
            case 1: {
                super.onHideCustomView();
                break;
            }
            case 2:
            default: {
                super.onHideCustomView();
                break;
            }
        }
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        switch (mode) {
            case 0: {
                // The default WebChromeClient handling denies the request, so in modes 0 and 2
                // every permission request is refused.
                super.onPermissionRequest(request);
                break;
            }
            case 1: {
                // grant the request only when it asks for protected media (DRM) playback
                String[] resources = request.getResources();
                // When protected media appears in the request, only that resource is granted;
                // the other requested resources are not. Without it, the request falls through to the
                // default handling.
                for (String resource : resources) {
                    if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                        request.grant(new String[] {PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                        return;
                    }
                }

                super.onPermissionRequest(request);
                break;
            }
            case 2:
            default: {
                super.onPermissionRequest(request);
                break;
            }
        }
    }

    @Override
    public final void onProgressChanged(final WebView view, int newProgress) {
        switch (mode) {
            case 0: {
                super.onProgressChanged(view, newProgress);
                // newProgress is the load percentage from 0 to 100, logged after the default
                // handling.
                Log.d("onProgressChanged", "" + newProgress);
                break;
            }
            case 1: {
                super.onProgressChanged(view, newProgress);
                Log.d("onProgressChanged", "" + newProgress);
                break;
            }
            case 2:
            default: {
                super.onProgressChanged(view, newProgress);
                Log.d("onProgressChanged", "" + newProgress);
                break;
            }
        }
    }

    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        switch (mode) {
            case 0: {
                super.onShowCustomView(view, customViewCallback);
                break;
            }
            case 1: {
                super.onShowCustomView(view, customViewCallback);
                break;
            }
            case 2:
            default: {
                super.onShowCustomView(view, customViewCallback);
                break;
            }
        }
    }
}
