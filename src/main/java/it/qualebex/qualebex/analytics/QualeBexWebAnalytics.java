/*
 * Sends analytics through a hidden WebView. The constructor configures the view and loads a
 * tracking page whose URL carries the session token, OS and device details. Each track method then
 * builds a call to window.__cn__analitycs__.tracker as a JavaScript string and runs it with
 * evaluateJavascript, discarding the result. Integer category and label constants are positions in
 * the categoryNames and labelNames arrays, so constants and arrays must stay aligned. The instance
 * is also the view's WebChromeClient, so page console output reaches logcat; nothing here waits
 * for the page to load before scripts are sent.
 */
package it.qualebex.qualebex.analytics;

import webclient.AnalyticsWebViewClient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web analytics wrapper.
 */
public class QualeBexWebAnalytics extends WebChromeClient {


    /**
     * Log tag shared by every debug and error line this class writes, including page console
     * output.
     */
    private static final String TAG = "QualeBexWebAnalytics";
    //region Categories Types
    public static final int WB_ANALYTICS_CAT_ON_BOARDING = 0;
    /**
     * Category values run from 0 to 21 with no gaps because each one is used directly as an index
     * into categoryNames; a new category needs the next free value and its name at that same
     * position, e.g. WB_ANALYTICS_CAT_FEED = 4 reads categoryNames[4], "feed_general".
     */
    public static final int WB_ANALYTICS_CAT_AUTHENTICATE = 1;
    public static final int WB_ANALYTICS_CAT_GENERIC_EVENT = 2;
    public static final int WB_ANALYTICS_CAT_QUALEBEX_EVENT = 3;
    public static final int WB_ANALYTICS_CAT_FEED = 4;
    public static final int WB_ANALYTICS_CAT_UGC = 5;
    public static final int WB_ANALYTICS_CAT_FEED_ITEMS = 6;
    public static final int WB_ANALYTICS_CAT_SUBSCRIPTION = 7;
    public static final int WB_ANALYTICS_CAT_SOCIAL = 8;
    public static final int WB_ANALYTICS_CAT_CREATION_START = 9;
    public static final int WB_ANALYTICS_CAT_CREATION_PUBLISHED = 10;
    public static final int WB_ANALYTICS_CAT_CREATION_SUBCATEGORIES = 11;
    public static final int WB_ANALYTICS_CAT_CREATION_INT_ERROR = 12;
    public static final int WB_ANALYTICS_CAT_CREATION_EXT_ERROR = 13;
    public static final int WB_ANALYTICS_CAT_FORCED_PREFERENCE = 14;
    public static final int WB_ANALYTICS_CAT_FEED_WIZARD = 15;
    public static final int WB_ANALYTICS_CAT_TEMP_METRICS = 16;

    /**
     * Categories 17 to 21 are the ones the podcast and social-video methods below pass on their
     * own, so callers of those methods never supply a category.
     */
    public static final int WB_ANALYTICS_CAT_PODCAST_VIEW = 17;
    public static final int WB_ANALYTICS_CAT_PODCAST_PLAY = 18;

    public static final int WB_ANALYTICS_CAT_SOCIAL_VIDEO_VIEW = 19;
    public static final int WB_ANALYTICS_CAT_SOCIAL_VIDEO_PLAY = 20;
    public static final int WB_ANALYTICS_CAT_SOCIAL_VIDEO_BEGIN = 21;
    //endregion

    @IntDef({
            // With SOURCE retention this set only lets lint flag wrong arguments at build time; at
            // runtime any int still reaches categoryToString.
            WB_ANALYTICS_CAT_ON_BOARDING,
            WB_ANALYTICS_CAT_AUTHENTICATE,
            WB_ANALYTICS_CAT_GENERIC_EVENT,
            WB_ANALYTICS_CAT_QUALEBEX_EVENT,
            WB_ANALYTICS_CAT_FEED,
            WB_ANALYTICS_CAT_UGC,
            WB_ANALYTICS_CAT_FEED_ITEMS,
            WB_ANALYTICS_CAT_SUBSCRIPTION,
            WB_ANALYTICS_CAT_SOCIAL,
            WB_ANALYTICS_CAT_CREATION_START,
            WB_ANALYTICS_CAT_CREATION_PUBLISHED,
            WB_ANALYTICS_CAT_CREATION_SUBCATEGORIES,
            WB_ANALYTICS_CAT_CREATION_INT_ERROR,
            WB_ANALYTICS_CAT_CREATION_EXT_ERROR,
            WB_ANALYTICS_CAT_FORCED_PREFERENCE,
            WB_ANALYTICS_CAT_FEED_WIZARD,
            WB_ANALYTICS_CAT_TEMP_METRICS,
            WB_ANALYTICS_CAT_PODCAST_VIEW,
            WB_ANALYTICS_CAT_PODCAST_PLAY,
            WB_ANALYTICS_CAT_SOCIAL_VIDEO_VIEW,
            WB_ANALYTICS_CAT_SOCIAL_VIDEO_PLAY,
            WB_ANALYTICS_CAT_SOCIAL_VIDEO_BEGIN,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnalCatTypes {
    }

    //region Label Types
    public static final int WB_ANALYTICS_LABEL_RUN_ON_BOARDING = 0;

    /**
     * Label values run from 0 to 52 and index labelNames, whose entries carry no constant names,
     * so position is the only link: WB_ANALYTICS_LABEL_SKIP = 6 gives "signup_skip", and
     * WB_ANALYTICS_LABEL_REQUESTED = 14 gives "feed_update_requested".
     */
    public static final int WB_ANALYTICS_LABEL_NOTIFICATIONS = 1;
    public static final int WB_ANALYTICS_LABEL_GPS = 2;
    public static final int WB_ANALYTICS_LABEL_PREFERENCES = 3;
    public static final int WB_ANALYTICS_LABEL_LOGIN = 4;
    public static final int WB_ANALYTICS_LABEL_SIGN_UP = 5;
    public static final int WB_ANALYTICS_LABEL_SKIP = 6;
    public static final int WB_ANALYTICS_LABEL_START = 7;
    public static final int WB_ANALYTICS_LABEL_SIGN_UP_COMPLETE = 8;
    public static final int WB_ANALYTICS_LABEL_SIGN_UP_OPTIONAL = 9;

    public static final int WB_ANALYTICS_LABEL_SWIPE = 10;

    public static final int WB_ANALYTICS_LABEL_COMMENT = 11;
    public static final int WB_ANALYTICS_LABEL_ITEM = 12;
    public static final int WB_ANALYTICS_LABEL_PAGINATION = 13;
    public static final int WB_ANALYTICS_LABEL_REQUESTED = 14;

    public static final int WB_ANALYTICS_LABEL_UGC_COMMENTS = 15;
    public static final int WB_ANALYTICS_LABEL_UGC_LIKES = 16;

    public static final int WB_ANALYTICS_LABEL_DISCUSSION = 17;
    public static final int WB_ANALYTICS_LABEL_REPORTS = 18;
    public static final int WB_ANALYTICS_LABEL_EVENTS = 19;
    public static final int WB_ANALYTICS_LABEL_ADS_DEALS = 20;
    public static final int WB_ANALYTICS_LABEL_NEWS = 21;
    public static final int WB_ANALYTICS_LABEL_NEWS_LOADED = 22;

    public static final int WB_ANALYTICS_LABEL_FOLLOW = 23;
    public static final int WB_ANALYTICS_LABEL_UNFOLLOW = 24;

    public static final int WB_ANALYTICS_LABEL_USER_FOLLOW = 25;


    public static final int WB_ANALYTICS_LABEL_DISCUSSION_START = 26;
    public static final int WB_ANALYTICS_LABEL_REPORT_START = 27;
    public static final int WB_ANALYTICS_LABEL_ADS_DEALS_START = 28;
    public static final int WB_ANALYTICS_LABEL_EVENTS_START = 29;

    public static final int WB_ANALYTICS_LABEL_DISCUSSION_PUBLISHED = 30;
    public static final int WB_ANALYTICS_LABEL_REPORTS_PUBLISHED = 31;
    public static final int WB_ANALYTICS_LABEL_DEALS_PUBLISHED = 32;
    public static final int WB_ANALYTICS_LABEL_EVENTS_PUBLISHED = 33;

    public static final int WB_ANALYTICS_LABEL_DISCUSSION_INT_ERROR = 34;
    public static final int WB_ANALYTICS_LABEL_REPORTS_INT_ERROR = 35;
    public static final int WB_ANALYTICS_LABEL_ADS_DEALS_INT_ERROR = 36;
    public static final int WB_ANALYTICS_LABEL_EVENTS_INT_ERROR = 37;

    public static final int WB_ANALYTICS_LABEL_DISCUSSION_EXT_ERROR = 38;
    public static final int WB_ANALYTICS_LABEL_REPORTS_EXT_ERROR = 39;
    public static final int WB_ANALYTICS_LABEL_ADS_DEALS_EXT_ERROR = 40;
    public static final int WB_ANALYTICS_LABEL_EVENTS_EXT_ERROR = 41;


    public static final int WB_ANALYTICS_LABEL_PREFERENCES_OPENED = 42;
    public static final int WB_ANALYTICS_LABEL_PREFERENCES_COMPLETED = 43;

    public static final int WB_ANALYTICS_LABEL_BLOCK_USER = 44;
    public static final int WB_ANALYTICS_LABEL_UNBLOCK_USER = 45;

    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_START = 46;
    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_1 = 47;
    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_2 = 48;
    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_3 = 49;
    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_INTERRUPTION = 50;
    public static final int WB_ANALYTICS_LABEL_FEED_WIZARD_REQUEST=51;
    public static final int WB_ANALYTICS_LABEL_USER_ZONES_ASSIGNMENT = 52;

    //endregion

    @IntDef({
            // Lists every label constant; a new label has to be added here, as a constant, and at
            // the matching index of labelNames.
            WB_ANALYTICS_LABEL_RUN_ON_BOARDING,
            WB_ANALYTICS_LABEL_NOTIFICATIONS,
            WB_ANALYTICS_LABEL_GPS,
            WB_ANALYTICS_LABEL_PREFERENCES,
            WB_ANALYTICS_LABEL_LOGIN,
            WB_ANALYTICS_LABEL_SIGN_UP,
            WB_ANALYTICS_LABEL_SKIP,
            WB_ANALYTICS_LABEL_START,
            WB_ANALYTICS_LABEL_SIGN_UP_COMPLETE,
            WB_ANALYTICS_LABEL_SIGN_UP_OPTIONAL,
            WB_ANALYTICS_LABEL_SWIPE,
            WB_ANALYTICS_LABEL_COMMENT,
            WB_ANALYTICS_LABEL_ITEM,
            WB_ANALYTICS_LABEL_PAGINATION,
            WB_ANALYTICS_LABEL_REQUESTED,
            WB_ANALYTICS_LABEL_UGC_COMMENTS,
            WB_ANALYTICS_LABEL_UGC_LIKES,
            WB_ANALYTICS_LABEL_DISCUSSION,
            WB_ANALYTICS_LABEL_REPORTS,
            WB_ANALYTICS_LABEL_EVENTS,
            WB_ANALYTICS_LABEL_ADS_DEALS,
            WB_ANALYTICS_LABEL_NEWS,
            WB_ANALYTICS_LABEL_NEWS_LOADED,
            WB_ANALYTICS_LABEL_FOLLOW,
            WB_ANALYTICS_LABEL_UNFOLLOW,
            WB_ANALYTICS_LABEL_USER_FOLLOW,
            WB_ANALYTICS_LABEL_DISCUSSION_START,
            WB_ANALYTICS_LABEL_REPORT_START,
            WB_ANALYTICS_LABEL_ADS_DEALS_START,
            WB_ANALYTICS_LABEL_EVENTS_START,
            WB_ANALYTICS_LABEL_DISCUSSION_PUBLISHED,
            WB_ANALYTICS_LABEL_REPORTS_PUBLISHED,
            WB_ANALYTICS_LABEL_DEALS_PUBLISHED,
            WB_ANALYTICS_LABEL_EVENTS_PUBLISHED,
            WB_ANALYTICS_LABEL_DISCUSSION_INT_ERROR,
            WB_ANALYTICS_LABEL_REPORTS_INT_ERROR,
            WB_ANALYTICS_LABEL_ADS_DEALS_INT_ERROR,
            WB_ANALYTICS_LABEL_EVENTS_INT_ERROR,
            WB_ANALYTICS_LABEL_DISCUSSION_EXT_ERROR,
            WB_ANALYTICS_LABEL_REPORTS_EXT_ERROR,
            WB_ANALYTICS_LABEL_ADS_DEALS_EXT_ERROR,
            WB_ANALYTICS_LABEL_EVENTS_EXT_ERROR,
            WB_ANALYTICS_LABEL_PREFERENCES_OPENED,
            WB_ANALYTICS_LABEL_PREFERENCES_COMPLETED,
            WB_ANALYTICS_LABEL_BLOCK_USER,
            WB_ANALYTICS_LABEL_UNBLOCK_USER,
            WB_ANALYTICS_LABEL_FEED_WIZARD_START,
            WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_1,
            WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_2,
            WB_ANALYTICS_LABEL_FEED_WIZARD_COMPLETED_3,
            WB_ANALYTICS_LABEL_FEED_WIZARD_INTERRUPTION,
            WB_ANALYTICS_LABEL_FEED_WIZARD_REQUEST,
            WB_ANALYTICS_LABEL_USER_ZONES_ASSIGNMENT
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnalLabelTypes {
    }

    /**
     * Created once in the constructor and never replaced; every track method sends its script into
     * this view.
     */
    public final WebView webView;

    /**
     * Category names. Keep in sync with AnalCatTypes constants.
     */
    public final String[] categoryNames = {
            "onboarding", // WB_ANALYTICS_CAT_ON_BOARDING
            "authenticate", // WB_ANALYTICS_CAT_AUTHENTICATE
            "generic_event", // WB_ANALYTICS_CAT_GENERIC_EVENT
            "qualebex", // WB_ANALYTICS_CAT_QUALEBEX_EVENT
            "feed_general", // WB_ANALYTICS_CAT_FEED
            "UGC_engagements", // WB_ANALYTICS_CAT_UGC
            "feed_items_opened", // WB_ANALYTICS_CAT_FEED_ITEMS
            "subscription_general", // WB_ANALYTICS_CAT_SUBSCRIPTION
            "social_general", // WB_ANALYTICS_CAT_SOCIAL
            "UGC_Creation_start", // WB_ANALYTICS_CAT_CREATION_START
            "UGC_Creation_published", // WB_ANALYTICS_CAT_CREATION_PUBLISHED
            "UGC_Creation_subcategories", // WB_ANALYTICS_CAT_CREATION_SUBCATEGORIES
            "UGC_Creation_internal_error", // WB_ANALYTICS_CAT_CREATION_INT_ERROR
            "UGC_Creation_external_error", // WB_ANALYTICS_CAT_CREATION_EXT_ERROR
            "forced_preferences", // WB_ANALYTICS_CAT_FORCED_PREFERENCE
            "feed_wizard", //WB_ANALYTICS_CAT_FEED_WIZARD
            "temp_metrics", //WB_ANALYTICS_CAT_TEMP_METRICS
            "Podcast View", // WB_ANALYTICS_CAT_PODCAST_VIEW
            "Podcast Play", // WB_ANALYTICS_CAT_PODCAST_PLAY
            "Social Video View", // WB_ANALYTICS_CAT_SOCIAL_VIDEO_VIEW
            "Social Video Play", // WB_ANALYTICS_CAT_SOCIAL_VIDEO_PLAY
            "Social Video Begin", // WB_ANALYTICS_CAT_SOCIAL_VIDEO_BEGIN
    };

    /**
     * Label names. Keep in sync with AnalLabelTypes constants.
     */
    public final String[] labelNames = {
            "run",
            "notifications",
            "gps",
            "preferences",
            "login",
            "signup",
            "signup_skip",
            "signup_start",
            "signup_complete",
            "signup_optional",
            "home_page_swipe",
            "comment",
            "item",
            "feed_pagination_requested",
            "feed_update_requested",
            "UGC_comments",
            "UGC_likes",
            "feed_discussions_opened",
            "feed_reports_opened",
            "feed_events_opened",
            "feed_ads_and_deals_opened",
            "feed_news_opened",
            "feed_news_loaded",
            "subscription_follow",
            "subscription_unfollow",
            "social_follow_on_user",
            "discussions_start",
            "reports_start",
            "ads_and_deals_start",
            "events_start",
            "discussions_published",
            "reports_published",
            "ads_and_deals_published",
            "events_published",
            "discussions_internal_error",
            "reports_internal_error",
            "ads_and_deals_internal_error",
            "events_internal_error",
            "discussions_external_error",
            "reports_external_error",
            "ads_and_deals_external_error",
            "events_external_error",
            "forced_preferences_opened",
            "forced_preferences_completed",
            "block_user",
            "unblock_user",
            "feed_wizard_start",
            "feed_wizard_page1_completed",
            "feed_wizard_page2_completed",
            "feed_wizard_page3_completed",
            "feed_wizard_interruption",
            "feed_wizard_requested",
            "user_zones_assignment"
    };

    /**
     * Constructor.
     *
     * @param context Context.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public QualeBexWebAnalytics(Context context) {
        // Built from the application context, so the view holds no reference to the Activity or
        // other context passed in.
        webView = new WebView(context.getApplicationContext());
        QualeBexSession cnSession = QualeBexSession.getInstance(context);
        // Registering this object as the chrome client routes the page's console messages to
        // onConsoleMessage below.
        webView.setWebChromeClient(this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // JavaScript must be on because every track method works by evaluating script; DOM storage
        // and the database setting let the page keep state between calls.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page may not read other file URLs or cross origins from file URLs.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        // The default user agent is passed through AdWebViewCtrl.appendUserAgent and the returned
        // string is installed in its place.
        String userAgent = AdWebViewCtrl.appendUserAgent(webSetting.getUserAgentString());
        webSetting.setUserAgentString(userAgent);
        // Mixed-content compatibility mode and third-party cookies are enabled for this view only,
        // through the shared CookieManager.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        String tokenWebView;
        // The token parameter is the logged-in user's token when there is a session user,
        // otherwise the guest token from the same session object.
        if (cnSession.isLoggedIn()) {
            tokenWebView = "https://www.analytics.example/~shared/do/api/mobile-app/analitycs/?token=" + cnSession.getUser().getToken();
        } else {
            tokenWebView = "https://www.analytics.example/~shared/do/api/mobile-app/analitycs/?token=" + cnSession.getGuestToken();
        }
        // The raw SDK level becomes os_version, e.g. a device on API level 33 gives a URL ending
        // in "&os_version=33&device_id=" followed by the id from GuestSessionCtrl.
        int apiVersion = Build.VERSION.SDK_INT;
        tokenWebView = tokenWebView + "&os_name=android" + "&app_name=com.example.newsapp" + "&app_version=7.5.4.1";
        tokenWebView = tokenWebView + "&os_version=" + String.valueOf(apiVersion)
                + "&device_id=" + GuestSessionCtrl.getDeviceId(context);
        // loadUrl returns at once and the page loads asynchronously; track calls made before the
        // page defines the tracker object run against a page that lacks it.
        webView.loadUrl(tokenWebView);

        // region WebViewClient
        webView.setWebViewClient(new AnalyticsWebViewClient(this));
        // endregion
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJs(String value) {
        // A null becomes the four letters null, so inside the quotes the page receives the string
        // 'null' rather than a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes must be doubled first: for a'b this yields a\'b, whereas escaping the quote
        // first and then doubling backslashes would give a\\'b, which closes the string literal
        // early. Line breaks become \n and \r so the literal stays on one line.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Tracker web view.
     *
     * @param category Category.
     * @param label    Label.
     * @param action   Action.
     * @param meta     Meta data.
     */
    public void track(@AnalCatTypes int category, @AnalLabelTypes int label, String action, String meta) {
        // Sends an 'object' record whose second argument joins the category name and the action
        // with a hyphen.
        if (null != webView) {

            // The log shows action and meta unescaped, as the caller passed them.
            Log.d(TAG, "'" + this.categoryToString(category) + "-" + action
                    + "','" + this.labelToString(label)
                    + "','" + meta + "'");
            // For category 4, action "open", label 12 and meta "x" the script is tracker('object',
            // 'feed_general-open','item','x'); only action and meta are escaped because the names
            // come from the fixed arrays. The leading "javascript:" is parsed as a statement
            // label, and the empty callback drops the result.
            webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker('object', '" + this.categoryToString(category) + "-" + escapeJs(action) + "','" + this.labelToString(label) + "','" + escapeJs(meta) + "')", value -> { });
        }
    }

    /**
     * Category ID to String.
     *
     * @param category Category ID.
     * @return Category String.
     */
    @NonNull
    public String categoryToString(int category) {
        // Plain array lookup: an int outside 0 to 21 throws ArrayIndexOutOfBoundsException, and
        // every track method calls this before sending anything.
        return this.categoryNames[category];
    }

    /**
     * Label ID to String.
     *
     * @param label Label ID.
     * @return Label String.
     */
    public String labelToString(@AnalLabelTypes int label) {
        // Same lookup for labels; a value outside 0 to 52 throws ArrayIndexOutOfBoundsException.
        return this.labelNames[label];
    }

    /**
     * Writes each page console message to logcat at debug level, then returns whatever the default
     * handling returns.
     */
    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Log.d(TAG, cm.message());
        return super.onConsoleMessage(cm);
    }

    /**
     * Like track but with type 'event', no action part and a single data string, e.g. category 2,
     * label 4, data "ok" gives tracker('event', 'generic_event','login','ok').
     */
    public void trackEvent(@AnalCatTypes int category, @AnalLabelTypes int label, String data) {
        if (null != webView) {
            Log.d(TAG, "'" + this.categoryToString(category) + "','" + this.labelToString(label) + "','" + data + "'");
            webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker('event', '" + this.categoryToString(category) + "','" + this.labelToString(label) + "','" + escapeJs(data) + "')", value -> { });
        }
    }

    /**
     * Sends a podcast playback event with four quoted strings and a JSON object as the fifth
     * argument, e.g. percentage 75 becomes "75%" in the object.
     */
    public void trackPodcastPlay(String metaUrl, String metaTitle, int metaPercentage) {
        if (null != webView) {
            // The JSON text is inserted unquoted, so the page receives it as an object literal
            // rather than as a string.
            JSONObject json = new JSONObject();
            try {
                json.put("percentage", metaPercentage + "%");
                json.put("url", metaUrl);
                json.put("title", metaTitle);
                String callback = json.toString();
                // The second argument is metaUrl percent-decoded and then escaped, e.g. a%20b
                // arrives as 'a b'; the third and fourth arguments are empty strings, and decoding
                // the category name leaves it unchanged because it holds no percent escapes.
                String command = "('event','" + Uri.decode(this.categoryToString(WB_ANALYTICS_CAT_PODCAST_PLAY))
                        + "','" + escapeJs(Uri.decode(metaUrl))
                        + "','" + Uri.decode("") + "','" + Uri.decode("")
                        + "'," + callback + ")";
                Log.d(TAG, command);
                webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker" + command, value -> { });
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Same call shape as trackPodcastPlay, with the view category and an object holding only url
     * and title.
     */
    public void trackPodcastView(String metaUrl, String metaTitle) {
        if (null != webView) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", metaUrl);
                json.put("title", metaTitle);
                String callback = json.toString();
                String command = "('event','" + Uri.decode(this.categoryToString(WB_ANALYTICS_CAT_PODCAST_VIEW))
                        + "','" + escapeJs(Uri.decode(metaUrl))
                        + "','" + Uri.decode("") + "','" + Uri.decode("")
                        + "'," + callback + ")";
                Log.d(TAG, command);
                webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker" + command, value -> { });
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Sends a two-argument 'screen' call; an empty name sends nothing, and a null name throws a
     * NullPointerException at isEmpty.
     */
    public void trackScreen(String screen) {
        if (null != webView && !screen.isEmpty()) {

            Log.d(TAG, "screen " + screen);
            webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker('screen', '" + escapeJs(screen) + "')", value -> { });
        }
    }

    /**
     * The empty percentage gives this object the same four keys as trackSocialVideoPlay, so the
     * page sees one shape for begin and play events.
     */
    public void trackSocialVideoBegin(String metaUrl, String metaTitle, String metaMedia) {
        if (null != webView) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", metaUrl);
                json.put("title", metaTitle);
                json.put("media", metaMedia);
                json.put("percentage", "");
                String callback = json.toString();
                String command = "('event','" + Uri.decode(this.categoryToString(WB_ANALYTICS_CAT_SOCIAL_VIDEO_BEGIN))
                        + "','" + escapeJs(Uri.decode(metaUrl))
                        + "','" + Uri.decode("") + "','" + Uri.decode("")
                        + "'," + callback + ")";
                Log.d(TAG, command);
                webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker" + command, value -> { });
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * The integer percentage is turned into text with a percent sign, e.g. 40 becomes "40%", and
     * stored with url, title and media.
     */
    public void trackSocialVideoPlay(String metaUrl, String metaTitle, String metaMedia, int metaPercentage) {
        if (null != webView) {
            JSONObject json = new JSONObject();
            try {
                String percentage = metaPercentage + "%";
                json.put("url", metaUrl);
                json.put("title", metaTitle);
                json.put("media", metaMedia);
                json.put("percentage", percentage);
                String callback = json.toString();
                String command = "('event','" + Uri.decode(this.categoryToString(WB_ANALYTICS_CAT_SOCIAL_VIDEO_PLAY))
                        + "','" + escapeJs(Uri.decode(metaUrl))
                        + "','" + Uri.decode("") + "','" + Uri.decode("")
                        + "'," + callback + ")";
                Log.d(TAG, command);
                webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker" + command, value -> { });
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * The view event carries only url and title in its object, with no media or percentage keys.
     */
    public void trackSocialVideoView(String metaUrl, String metaTitle) {
        if (null != webView) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", metaUrl);
                json.put("title", metaTitle);
                String callback = json.toString();
                String command = "('event','" + Uri.decode(this.categoryToString(WB_ANALYTICS_CAT_SOCIAL_VIDEO_VIEW))
                        + "','" + escapeJs(Uri.decode(metaUrl))
                        + "','" + Uri.decode("") + "','" + Uri.decode("")
                        + "'," + callback + ")";
                Log.d(TAG, command);
                webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker" + command, value -> { });
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Passes a token to the page with a 'token.set' call; an empty token sends nothing, a null one
     * throws at isEmpty, and the log line leaves the token value out.
     */
    public void trackToken(String token) {
        if (null != webView && !token.isEmpty()) {
            Log.d(TAG, "token.set");
            webView.evaluateJavascript("javascript:window.__cn__analitycs__.tracker('token.set', '" + escapeJs(token) + "')", value -> { });
        }
    }

}
