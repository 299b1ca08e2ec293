/*
 * Configures a WebView to show the HTML of one AdResponse and measures how long the ad stays
 * focused. The constructor sets up the settings and installs AdWebViewClient and
 * DislikeSearchListener, both of which receive this controller. Callers set an ad with setAd
 * before loadAd, which loads its HTML against baseUrl. onFocus records a start time, and onBlur
 * reports the elapsed time to analytics once, then marks it as reported. A pending geolocation
 * request stored in geoCallback and geoOrigin is granted on onResume, and the static helpers are
 * shared, with appendUserAgent also used by ImpressionsViewCtrl.
 */
package it.qualebex.qualebex.ui.common;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.utils.DragSupportChromeClient;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import adweb.AdWebViewClient;
import adweb.DislikeSearchListener;
import webcompat.WebSettingsHelper;

public class AdWebViewCtrl {

    /**
     * Static, so every new controller overwrites it for all instances and the last one constructed
     * wins.
     */
    public static PermissionRequestListener permissionRequestListener;
    public static String baseUrl = "https://www.news-portal.example";

    static {
        if (baseUrl.contains("http:")) {
            baseUrl = "https://www.news-portal.example".replace("http:", "https:");
        }
    }

    public final WebView webView;
    public final Context context;
    public final DislikeSearchListener chromeClient;

    /**
     * handleExternalLink compares the text before the first colon against these entries exactly,
     * so case matters.
     */
    public static final List externalSchemes = Arrays.asList( // URI scheme => Application
            "tel", // Phone dial
            "callto", // Phone dial
            "sms", // SMS
            "mailto", // eMail
            "gtalk", // Google Talk
            "skype", // Skype
            "whatsapp", // WhatsApp
            "tg", // Telegram
            "twitter", // Twitter
            "fb" // Facebook
    );

    /**
     * While this is null, loadAd and onBlur do nothing and isFilled returns null.
     */
    public AdResponse ad;

    public GeolocationPermissions.Callback geoCallback;

    public String geoOrigin;

    /**
     * Epoch milliseconds from onFocus. onBlur sets it to -1 after reporting, which blocks a second
     * report until onFocus runs again.
     */
    public long focusTime;

    public boolean visible;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebViewCtrl(WebView webView, final ProgressBar progressBar,
                         @Nullable PermissionRequestListener permissionRequestListener) {
        AdWebViewCtrl.permissionRequestListener = permissionRequestListener;
        this.webView = webView;
        this.context = webView.getContext();

        // The client gets this controller and the progress bar, so it can reach the controller's
        // state.
        webView.setWebViewClient(new AdWebViewClient(this, progressBar));

        WebSettings webAdSettings = webView.getSettings();
        webAdSettings.setPluginState(WebSettings.PluginState.ON);
        webAdSettings.setJavaScriptEnabled(true);
        webAdSettings.setUseWideViewPort(true);
        webAdSettings.setLoadWithOverviewMode(true);
        webAdSettings.setSupportMultipleWindows(true);
        webAdSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webAdSettings.setAllowUniversalAccessFromFileURLs(false);
        // The app identifier is appended to the WebView's default user agent rather than replacing
        // it.
        webAdSettings.setUserAgentString(appendUserAgent(webAdSettings.getUserAgentString()));
        webAdSettings.setDatabaseEnabled(true);
        webAdSettings.setDomStorageEnabled(true);
        webAdSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The shared ad settings helper is applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WebSettingsHelper.applyAdSettings(webAdSettings);
        }
        webAdSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Kept in a field so setDragSupportListener can forward a scroll listener to it later.
        chromeClient = new DislikeSearchListener(this, webView);
        webView.setWebChromeClient(chromeClient);
    }

    public void setDragSupportListener(DragSupportChromeClient.ScrollListener scrollListener) {
        if (this.chromeClient != null) {
            this.chromeClient.setScrollListener(scrollListener);
        }
    }

    public void setAd(AdResponse ad) {
        this.ad = ad;
    }

    public void clear() {
        webView.loadUrl("about:blank");
    }

    /**
     * A tri-state result: null means no ad has been set, and otherwise the ad's own isFilled value
     * is returned.
     */
    public Boolean isFilled() {
        if (ad != null) {
            return ad.isFilled();
        }
        return null;
    }

    public void loadAd() {
        if (ad != null) {
            String content = ad.getHtml();
            // The HTML is loaded with baseUrl as its base, so relative URLs in the ad resolve
            // against it. No history URL is given.
            webView.loadDataWithBaseURL(
                    baseUrl,
                    content,
                    "text/html",
                    "UTF-8",
                    null);
        }
    }

    public void onBlur() {
        // Reports only when IubendaCMP purpose 4 is enabled, an ad is set and the time has not yet
        // been reported. For example, onFocus at 10,000 ms and onBlur at 25,500 ms track 15,500 ms
        // and log 15 seconds, since the division is integer.
        if (IubendaCMP.isPurposeEnabled(4) && ad != null && focusTime != -1) {
            Date focusLost = new Date();
            long milliseconds = focusLost.getTime() - focusTime;
            Log.d("ADVERT TIMIG", "time on this ad: " + milliseconds / 1000 + " seconds");
            focusTime = -1;

            QualeBexAnalytics.getInstance(context.getApplicationContext()).trackAdvTime(
                    milliseconds, ad.getId(), ad.getIndex());
        }
    }

    public void onFocus() {
        Date focusGained = new Date();
        focusTime = focusGained.getTime();
    }

    public void onResume() {
        // The grant needs both a callback and a non-empty origin. The third argument, false, means
        // the permission is not retained. Both fields are then cleared, so each request is granted
        // once.
        if (geoCallback != null && geoOrigin != null) {
            if (!geoOrigin.isEmpty()) {
                // Grant the pending geolocation permission request for the stored origin
                geoCallback.invoke(geoOrigin, true, false);
                geoCallback = null;
                geoOrigin = null;
            }
        }
    }

    // Opens links with an external scheme in the matching app
    public static boolean handleExternalLink(AdWebViewCtrl ctrl, String url) {
        String[] splitUrl = url.split(":");
        if (splitUrl.length > 1) {
            if (externalSchemes.contains(splitUrl[0])) {
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    ctrl.context.startActivity(browse);
                } catch (ActivityNotFoundException e) {
                    Log.w("AdWebViewCtrl", "No app found for " + splitUrl[0], e);
                }
                // Returns true even when no app could open the link, so the caller treats it as
                // handled either way.
                return true;
            }
        }
        return false;
    }

    public static String appendUserAgent(String userAgent) {
        // Appends a fixed app identifier after a space.
        return userAgent + " com.example.newsportal/7.5.4.1";
    }
}
