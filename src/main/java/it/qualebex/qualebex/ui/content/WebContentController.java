/*
 * Drives two WebViews in the root view, a main one and a social one, each paired with its own
 * progress bar. The constructor configures both the same way before anything loads. load then puts
 * HTML markup into one of them by type code: SOCIAL_TYPE goes to the social view and ASPECT_TYPE
 * or MEDIA_TYPE to the main view. In every case the view with id container is hidden.
 * setContentLoaded switches a WebView and its progress bar between loading and loaded.
 */
package it.qualebex.qualebex.ui.content;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;

import app.ui.callbacks.ContentWebChromeClient;
import app.ui.callbacks.ContentWebViewClient;

public class WebContentController {
    public static final int SOCIAL_TYPE = 12;
    public static final int ASPECT_TYPE = 13;
    public static final int MEDIA_TYPE = 14;

    public final View rootView;
    public final WebView webView;
    public final WebView socialWebView;

    public static void setContentLoaded(WebContentController webContentController, boolean show, WebView webView, ProgressBar progressBar) {
        // true hides the progress bar and fades the WebView in over 200 ms; false shows the
        // progress bar and makes the WebView INVISIBLE, so it keeps its layout space.
        int progressVisibility = show ? View.GONE : View.VISIBLE;
        progressBar.setVisibility(progressVisibility);

        int webViewVisibility = show ? View.VISIBLE : View.INVISIBLE;
        webView.setVisibility(webViewVisibility);

        if (show) {
            AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(200);
            webView.startAnimation(fadeInAnimation);
        }
    }

    public final void configureWebView(WebView webView, ProgressBar progressBar) {
        WebSettings webSettings = webView.getSettings();
        // A new ContentWebChromeClient with code 0 is created for each configured WebView.
        ContentWebChromeClient callback = new ContentWebChromeClient(this, 0);

        webSettings.setJavaScriptEnabled(true);

        String userAgent = webSettings.getUserAgentString();
        // The WebView's default user agent is extended by AdWebViewCtrl.appendUserAgent rather
        // than replaced.
        userAgent = AdWebViewCtrl.appendUserAgent(userAgent);
        webSettings.setUserAgentString(userAgent);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(callback);
        // Exposes this controller to page JavaScript under the name MyApp; on API 17 and later
        // only methods annotated with JavascriptInterface are reachable.
        webView.addJavascriptInterface(this, "MyApp");

        // Lets page media start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // ContentWebViewClient gets the controller, the WebView, its progress bar and code 0.
        webView.setWebViewClient(new ContentWebViewClient(this, webView, progressBar, 0));
    }

    public WebContentController(View rootView) {
        this.rootView = rootView;

        webView = rootView.findViewById(R.id.web_view);
        socialWebView = rootView.findViewById(R.id.social_web_view);

        ProgressBar progressBar = rootView.findViewById(R.id.progress);
        ProgressBar socialProgressBar = rootView.findViewById(R.id.social_progress);

        // Both WebViews are configured here, each with its own progress bar, so load can use
        // either one at once.
        configureWebView(webView, progressBar);
        configureWebView(socialWebView, socialProgressBar);
    }

    public void load(String base, int type) {
        WebView webViewToLoad;

        if (type == SOCIAL_TYPE) {
            rootView.findViewById(R.id.parent_social_web_layout).setVisibility(View.VISIBLE);
            webViewToLoad = socialWebView;
            // base is HTML markup, not a URL; loadDataWithBaseURL renders it as UTF-8 text/html
            // with a fixed base URL against which relative links resolve.
            webViewToLoad.loadDataWithBaseURL("https://www.localnews.example", base, "text/html", "UTF-8", null);
        } else if (type == ASPECT_TYPE || type == MEDIA_TYPE) {
            if (type == MEDIA_TYPE) {
                // Only MEDIA_TYPE sets the main view's background to the app background colour;
                // ASPECT_TYPE keeps whatever background it already had.
                int backgroundColor = ContextCompat.getColor(rootView.getContext(), R.color.background);
                webView.setBackgroundColor(backgroundColor);
            }

            rootView.findViewById(R.id.parent_item_web).setVisibility(View.VISIBLE);
            webViewToLoad = webView;
            webViewToLoad.loadDataWithBaseURL("https://www.localnews.example", base, "text/html", "UTF-8", null);
        }

        // Runs for every type, even one that matched neither branch and loaded nothing.
        rootView.findViewById(R.id.container).setVisibility(View.GONE);
    }
}
