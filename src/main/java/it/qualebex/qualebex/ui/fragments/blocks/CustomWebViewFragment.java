/*
 * Renders a block's raw HTML inside a WebView. bind finds the WebView and ProgressBar in the
 * inflated layout and configures the settings: JavaScript and DOM storage on, no cache, multiple
 * windows allowed. It attaches the chrome and view clients, exposes the fragment to page scripts,
 * and loads the HTML against a fixed https base URL. setLoaded is a static helper that swaps the
 * spinner for the WebView and fades the WebView in.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;

import app.ui.callbacks.ContentWebChromeClient;
import app.ui.callbacks.ContentWebViewClient;

@SuppressWarnings("unused")
public class CustomWebViewFragment extends BlockFragment {

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_custom;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void bind(Block block) {
        // Before the fragment's view exists there is nothing to bind into, so the block is dropped
        // without any loading.
        if (getView() != null) {
            final WebView browser = getView().findViewById(AppResources.id.web_view);

            final ProgressBar progressView = getView().findViewById(AppResources.id.progress);

            WebSettings mWebSettings = browser.getSettings();
            ContentWebChromeClient mContentWebChromeClient = new ContentWebChromeClient(this, 2);
            mWebSettings.setJavaScriptEnabled(true);
            // The WebView's current default user agent is the input, so the result is built from
            // the stock string rather than typed from scratch.
            mWebSettings.setUserAgentString(AdWebViewCtrl.appendUserAgent(mWebSettings.getUserAgentString()));
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setSupportMultipleWindows(true);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebSettings.setAllowFileAccess(false);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            browser.setWebChromeClient(mContentWebChromeClient);
            // Page scripts reach this fragment through the name MyApp; on API 17 and later only
            // methods annotated @JavascriptInterface are callable from JavaScript.
            browser.addJavascriptInterface(this, "MyApp");
            // Lets embedded audio or video in the HTML start without a tap.
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
            // Both clients are installed before the load call that follows, so they see the first
            // page's events from the start.
            browser.setWebViewClient(new ContentWebViewClient(this, browser, progressView, 2));
            ((WebView) getView().findViewById(AppResources.id.web_view)).loadDataWithBaseURL("https://www.news-portal.example", block.getHtml(), "text/html", "UTF-8", null);

        }
    }

    public static void setLoaded(CustomWebViewFragment fragment, boolean loaded, WebView browser, ProgressBar progressView) {
        // The not-loaded state hides the browser with INVISIBLE rather than GONE, so it keeps its
        // layout space while the spinner shows.
        progressView.setVisibility(loaded ? View.GONE : View.VISIBLE);
        browser.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        if (loaded) {
            // The fade runs only on the loaded transition: opacity 0 to 1 over 200 ms.
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(200);
            browser.startAnimation(anim);
        }
    }

}
