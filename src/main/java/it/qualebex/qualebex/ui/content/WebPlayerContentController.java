/*
 * Builds a fresh WebView for a content row from an HTML string, mounts it in the row's web
 * container and hands it to the bottom player sheet taken from the hosting activity. The
 * constructor finds the two frames and the sheet once. setWebView then swaps in the new WebView
 * and destroys the previous one unless the sheet holds it as its static WebView. setStaticWebView
 * does the opposite move: it pulls the sheet's static WebView into the content frame and hides the
 * sheet. The remaining methods forward playback queries, resume and blocking to the sheet when
 * there is one.
 */
package it.qualebex.qualebex.ui.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;

import app.ui.clicks2.PlayerTouchListener;

import app.ui.callbacks.ContentWebChromeClient;
import app.ui.callbacks.ContentWebViewClient;

public class WebPlayerContentController {
    public static final int SPOTIFY_TYPE = 15;

    // The WebView this row built last; it is destroyed once the row replaces it, unless the
    // player sheet is playing it.
    private WebView webView;

    public final FrameLayout contentFrame;
    public final FrameLayout webContainer;
    public BottomPlayerSheetDialog playerSheetDialog;
    public final View rootView;

    /**
     * The cast to Activity throws ClassCastException if the view was not inflated with an Activity
     * context. Any host other than MainActivity or ContentActivity leaves playerSheetDialog null,
     * and every method below except setOnPlayerBlocked checks for that.
     */
    public WebPlayerContentController(View rootView) {
        this.rootView = rootView;
        webContainer = rootView.findViewById(R.id.container);
        contentFrame = rootView.findViewById(R.id.frame_content);
        Activity mContext = (Activity) rootView.getContext();
        if (mContext instanceof MainActivity)
            playerSheetDialog = ((MainActivity) mContext).getBottomPlayerSheetDialog();
        if (mContext instanceof ContentActivity)
            playerSheetDialog = ((ContentActivity) mContext).getBottomPlayerSheetDialog();
    }

    /**
     * The two visibilities are set as a pair so only one of progress bar and WebView shows. With
     * isLoading true the bar is GONE and the WebView turns VISIBLE, fading from alpha 0 to 1 over
     * 200 ms. With false the bar shows and the WebView becomes INVISIBLE, which keeps its layout
     * space.
     */
    public static void setLoadingState(WebPlayerContentController controller, boolean isLoading, final WebView webView, final ProgressBar progressBar) {
        progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        webView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        if (isLoading) {
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(200);
            webView.startAnimation(fadeIn);
        }
    }


    /**
     * The touch listener set at the end of setWebView is why this lint check is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setWebView(String html) {
        final WebView newWebView = new WebView(rootView.getContext());

        final ProgressBar progressBar = rootView.findViewById(R.id.progress_container);

        WebSettings settings = newWebView.getSettings();

        // The chrome client, the web client and the touch listener below all get this controller
        // and the same mode value 1.
        ContentWebChromeClient contentWebChromeClient = new ContentWebChromeClient(this, 1);
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(AdWebViewCtrl.appendUserAgent(settings.getUserAgentString()));
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        newWebView.setWebChromeClient(contentWebChromeClient);
        // Page JavaScript sees this controller as the object "MyApp"; on API 17 and later only
        // methods annotated with @JavascriptInterface are callable from the page.
        newWebView.addJavascriptInterface(this, "MyApp");
        // Lets embedded media start on load without a tap from the user.
        settings.setMediaPlaybackRequiresUserGesture(false);

        newWebView.setWebViewClient(new ContentWebViewClient(this, newWebView, progressBar, 1));
        newWebView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), R.color.background));
        // A fixed https base URL lets relative links and origin-bound scripts in the HTML resolve
        // as if the page came from that host; no history URL is recorded.
        newWebView.loadDataWithBaseURL("https://www.localnews.example", html, "text/html", "UTF-8", null);

        // Iniezione della WebView alla pagina
        if (newWebView.getParent() != null) ((ViewGroup) newWebView.getParent()).removeAllViews();

        newWebView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), R.color.background));
        // Clears the container without requesting a layout pass; the addView below triggers one.
        webContainer.removeAllViewsInLayout();
        // The old WebView is detached first by clearing the container, then destroyed. The sheet's
        // static WebView is skipped, since destroying it would end the playback the sheet is
        // running from it.
        if (webView != null && (playerSheetDialog == null || webView != playerSheetDialog.getStaticWebView()))
            webView.destroy();
        webView = newWebView;
        webContainer.addView(newWebView);
        webContainer.setVisibility(View.VISIBLE);

        // Reverses setStaticWebView, which shows the content frame and hides the web container.
        contentFrame.setVisibility(View.GONE);

        // Nasconde eventuali elementi di altri layout
        rootView.findViewById(R.id.parent_social_web_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.parent_item_web).setVisibility(View.GONE);

        // Gère l’affichage du lecteur
        if (playerSheetDialog != null) {
            // The sheet gets the same WebView and HTML so it can take over playback; by this point
            // the WebView is already attached to the row.
            playerSheetDialog.loadController(newWebView, html);
        }

        // The touch listener is given the HTML as well as the controller, so it can act on the
        // same content.
        newWebView.setOnTouchListener(new PlayerTouchListener(1, this, html));

    }

    /**
     * Reports false whenever no sheet was found for the host activity.
     */
    public boolean isPlayingMedia(String url) {
        if (playerSheetDialog != null) {
            return playerSheetDialog.isPlayingMedia(url);
        }
        return false;
    }

    public void onResume() {
        if (playerSheetDialog != null) {
            playerSheetDialog.onResume();
        }
    }


    /**
     * Needs a sheet: with a host that supplied none, this throws NullPointerException.
     */
    public void setOnPlayerBlocked(boolean isBlocked) {
        this.playerSheetDialog.setOnPlayerBlocked(isBlocked);
    }

    /**
     * A View can have only one parent, so the static WebView is removed from wherever it sits
     * before addView; otherwise addView throws IllegalStateException. It then shows the content
     * frame instead of the web container and hides the sheet. This does nothing if there is no
     * sheet or the sheet has no static WebView.
     */
    public void setStaticWebView() {
        if (playerSheetDialog != null && playerSheetDialog.getStaticWebView() != null) {
            if (playerSheetDialog.getStaticWebView().getParent() != null)
                ((ViewGroup) playerSheetDialog.getStaticWebView().getParent()).removeAllViews();
            contentFrame.removeAllViewsInLayout();
            contentFrame.addView(playerSheetDialog.getStaticWebView());
            contentFrame.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
            playerSheetDialog.hide();
            rootView.findViewById(R.id.parent_social_web_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.parent_item_web).setVisibility(View.GONE);
        }
    }

}
