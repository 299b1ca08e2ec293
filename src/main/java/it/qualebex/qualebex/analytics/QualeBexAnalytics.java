/*
 * Sends app events to Firebase Analytics, Flurry and Comscore, with each send gated on consent
 * purposes read from IubendaCMP. The constructor starts Comscore and Firebase, maps purpose 4 onto
 * the Firebase consent flags, and seeds Flurry user properties from the session. When purpose 1 is
 * off at construction, no SDK is started and the firebaseAnalytics and session fields stay null.
 * Most tracking methods re-check purpose 1 on every call, build a string map or Bundle, and hand
 * it to Flurry or Firebase. Integer category and action codes become event names by indexing the
 * categoryNames and actionNames arrays, and one shared instance lives in a static field.
 */
package it.qualebex.qualebex.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.apphud.sdk.Apphud;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iubenda.iab.IubendaCMP;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.multimedia.ContentData;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class QualeBexAnalytics {

    /**
     * Shared instance; getInstance assigns it on first use and createInstance overwrites it, and
     * being public it can also be assigned from outside.
     */
    public static QualeBexAnalytics instance;

    /**
     * Source-only IntDef, so lint limits category arguments to these constants; nothing is kept at
     * runtime and any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CN_ANALYTICS_CAT_HOME_PAGE, CN_ANALYTICS_CAT_LIST, CN_ANALYTICS_CAT_NOTIFICATION, CN_ANALYTICS_CAT_MAP, CN_ANALYTICS_CAT_REPORT, CN_ANALYTICS_CAT_COMMENT, CN_ANALYTICS_CAT_USER,
            CN_ANALYTICS_CAT_APPLICATION, CN_ANALYTICS_CAT_RELATED, CN_ANALYTICS_CAT_NOTIFICATION_LIST, CN_ANALYTICS_CAT_PROFILE_LIKES, CN_ANALYTICS_CAT_ON_FEED, CN_ANALYTICS_CAT_PREFERENCES,
            CN_ANALYTICS_CAT_INFOGRAPHIC_CAROUSEL, CN_ANALYTICS_CAT_VERTICAL_VIDEO})
    public @interface AnalCatTypes {}
    /**
     * Category codes double as indexes into categoryNames, so value n must match the name at
     * position n, e.g. CN_ANALYTICS_CAT_MAP = 3 maps to "Map". A new category needs both a
     * constant and a name in the same slot.
     */
    public static final int
            CN_ANALYTICS_CAT_HOME_PAGE = 0,
            CN_ANALYTICS_CAT_LIST = 1,
            CN_ANALYTICS_CAT_NOTIFICATION = 2,
            CN_ANALYTICS_CAT_MAP = 3,
            CN_ANALYTICS_CAT_REPORT = 4,
            CN_ANALYTICS_CAT_COMMENT = 5,
            CN_ANALYTICS_CAT_USER = 6,
            CN_ANALYTICS_CAT_APPLICATION = 7,
            CN_ANALYTICS_CAT_RELATED = 8,
            CN_ANALYTICS_CAT_NOTIFICATION_LIST = 9,
            CN_ANALYTICS_CAT_PROFILE_LIKES = 10,
            CN_ANALYTICS_CAT_ON_FEED = 11,
            CN_ANALYTICS_CAT_PREFERENCES = 12,
            CN_ANALYTICS_CAT_INFOGRAPHIC_CAROUSEL = 13,
            CN_ANALYTICS_CAT_VERTICAL_VIDEO = 14;

    /**
     * Source-only IntDef that limits action arguments to the constants below for lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CN_ANALYTICS_ACTION_OPEN_NEWS, CN_ANALYTICS_ACTION_LOGIN_FACEBOOK, CN_ANALYTICS_ACTION_LOGOUT, CN_ANALYTICS_ACTION_SIGNUP_FACEBOOK, CN_ANALYTICS_ACTION_EDIT_PROFILE, CN_ANALYTICS_ACTION_NOTIF_ON,
            CN_ANALYTICS_ACTION_NOTIF_OFF, CN_ANALYTICS_ACTION_HOME_SCROLL, CN_ANALYTICS_ACTION_LOGIN_USER_PASS, CN_ANALYTICS_ACTION_FIRST_NOTIF_ON, CN_ANALYTICS_ACTION_FIRST_NOTIF_OFF,
            CN_ANALYTICS_ACTION_FACEBOOK_CONNECT, CN_ANALYTICS_ACTION_SEND_REPORT, CN_ANALYTICS_ACTION_FIRST_RUN, CN_ANALYTICS_ACTION_RUN, CN_ANALYTICS_ACTION_ONB_SHOW, CN_ANALYTICS_ACTION_ONB_ACCEPT,
            CN_ANALYTICS_ACTION_ONB_LOGINSHOW, CN_ANALYTICS_ACTION_ONB_LOGINSKIP, CN_ANALYTICS_ACTION_ONB_SKIP, CN_ANALYTICS_ACTION_ONB_HIDE, CN_ANALYTICS_ACTION_PREFS_SHOW,
            CN_ANALYTICS_ACTION_PREFS_SAVE, CN_ANALYTICS_ACTION_PREFS_SKIP, CN_ANALYTICS_ACTION_PREFS_HIDE, CN_ANALYTICS_ACTION_HOME_INFOGRAPHIC_CAROUSEL, CN_ANALYTICS_ACTION_HOME_VERTICAL_VIDEO,
            CN_ANALYTICS_ACTION_ITEM_OPENED})
    public @interface AnalActionTypes {}
    /**
     * Action codes index actionNames, and several codes share a display name: ONB_SHOW (15) and
     * PREFS_SHOW (21) both resolve to "Show", so only the category tells them apart in the emitted
     * event.
     */
    public static final int
            CN_ANALYTICS_ACTION_OPEN_NEWS = 0,
            CN_ANALYTICS_ACTION_LOGIN_FACEBOOK = 1,
            CN_ANALYTICS_ACTION_LOGOUT = 2,
            CN_ANALYTICS_ACTION_SIGNUP_FACEBOOK = 3,
            CN_ANALYTICS_ACTION_EDIT_PROFILE = 4,
            CN_ANALYTICS_ACTION_NOTIF_ON = 5,
            CN_ANALYTICS_ACTION_NOTIF_OFF = 6,
            CN_ANALYTICS_ACTION_HOME_SCROLL = 7,
            CN_ANALYTICS_ACTION_LOGIN_USER_PASS = 8,
            CN_ANALYTICS_ACTION_FIRST_NOTIF_ON = 9,
            CN_ANALYTICS_ACTION_FIRST_NOTIF_OFF = 10,
            CN_ANALYTICS_ACTION_FACEBOOK_CONNECT = 11,
            CN_ANALYTICS_ACTION_SEND_REPORT = 12,
            CN_ANALYTICS_ACTION_FIRST_RUN = 13,
            CN_ANALYTICS_ACTION_RUN = 14,
            CN_ANALYTICS_ACTION_ONB_SHOW = 15,
            CN_ANALYTICS_ACTION_ONB_ACCEPT = 16,
            CN_ANALYTICS_ACTION_ONB_LOGINSHOW = 17,
            CN_ANALYTICS_ACTION_ONB_LOGINSKIP = 18,
            CN_ANALYTICS_ACTION_ONB_SKIP = 19,
            CN_ANALYTICS_ACTION_ONB_HIDE = 20,
            CN_ANALYTICS_ACTION_PREFS_SHOW = 21,
            CN_ANALYTICS_ACTION_PREFS_SAVE = 22,
            CN_ANALYTICS_ACTION_PREFS_SKIP = 23,
            CN_ANALYTICS_ACTION_PREFS_HIDE = 24,
            CN_ANALYTICS_ACTION_HOME_INFOGRAPHIC_CAROUSEL = 25,
            CN_ANALYTICS_ACTION_HOME_VERTICAL_VIDEO = 26,
            CN_ANALYTICS_ACTION_ITEM_OPENED = 27;


    /**
     * Assigned only when the constructor runs with consent purpose 1 enabled; otherwise it stays
     * null for the life of this instance.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Assigned only in the consent-granted branch of the constructor; the methods that read
     * isLoggedIn for the "logged" parameter depend on it being set.
     */
    public QualeBexSession session;

    /**
     * Consent is read once here. If purpose 1 is off, no SDK is started and no field is set, and
     * granting consent later changes nothing until createInstance builds a new instance.
     */
    public QualeBexAnalytics(Context context) {
        if (IubendaCMP.isPurposeEnabled(1)) {
            //Comscore
            final PublisherConfiguration publisherConfiguration = new PublisherConfiguration.Builder().publisherId("9751734").build();
            Analytics.getConfiguration().addClient(publisherConfiguration);
            Analytics.start(context);
            Log.d("QualeBexAnalytics", "Comscore started: " + Analytics.getVersion());

            //Firebase
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Log.d("QualeBexAnalytics", "Firebase analytics started");

            // IubendaCMP - Firebase consents
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> consentSettings = new EnumMap<>(FirebaseAnalytics.ConsentType.class);
            // Purpose 4 drives all storage flags together. When it is granted, analytics and ad
            // storage are both GRANTED, allow_personalized_ads is "true" and collection is on.
            // Otherwise both are DENIED and collection is switched off, so Firebase collection
            // stays disabled even though sendEvent with a Bundle checks only purpose 1.
            if (IubendaCMP.isPurposeEnabled(4)) {
                consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
                consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
                firebaseAnalytics.setUserProperty("allow_personalized_ads", "true");
                firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            } else {
                consentSettings.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
                consentSettings.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.DENIED);
                firebaseAnalytics.setUserProperty("allow_personalized_ads", "false");
                firebaseAnalytics.setAnalyticsCollectionEnabled(false);
            }
            Log.d("QualeBexAnalytics", "Firebase consents: " + consentSettings);
            // The consent map is applied after either branch has filled it, so both storage types
            // are always set explicitly.
            firebaseAnalytics.setConsent(consentSettings);

            // Pushes the current notification state into the Flurry user property PUSH_ENABLED as
            // "1" or "0".
            trackPushEnabled(PushNotificationCtrl.isEnabled(context));

            // The session is fetched once and kept, so later logged-in checks in other methods use
            // this same object.
            session = QualeBexSession.getInstance(context);
            // Flurry's user id is set only when a logged user with a non-null id is found;
            // loggedUser is stored as the string "true" or "false" in both branches.
            if (session.isLoggedIn()) {
                UserModel userModel = session.getUser();
                if (userModel != null && userModel.getId() != null)
                    FlurryAgent.setUserId(userModel.getId());
                trackSubscribedProperties("loggedUser", "true");
            } else {
                trackSubscribedProperties("loggedUser", "false");
            }
            // Apphud user id as Flurry user property
            trackSubscribedProperties("appHudUserID", Apphud.userId());
        } else {
            // No SDK is started; firebaseAnalytics and session stay null and every per-call
            // purpose check keeps failing while consent stays off.
            Log.d("QualeBexAnalytics", "Consent denied");
        }
    }


    /**
     * Indexed by the CN_ANALYTICS_CAT_* values 0 to 14; an index outside that range makes
     * categoryToString throw ArrayIndexOutOfBoundsException.
     */
    public final String categoryNames[] = {
            "Home Page",
            "List",
            "Notification",
            "Map",
            "Report",
            "Comment",
            "User",
            "Application",
            "Related",
            "Notification List",
            "Profile Likes List",
            "Feed",
            "Preferences",
            "Infographics_Home",
            "Vertical_video"};

    /**
     * Indexed by the CN_ANALYTICS_ACTION_* values 0 to 27. The order must follow the constants
     * exactly: CN_ANALYTICS_ACTION_OPEN_NEWS = 0 yields "Item Show", not a name taken from the
     * constant.
     */
    public final String actionNames[] ={"Item Show",
            "Login Facebook",
            "Logout",
            "Signup Facebook",
            "Edit Profile",
            "Notification On",
            "Notification Off",
            "Scroll",
            "Login UserPass",
            "First Notification On",
            "First Notification Off",
            "Facebook Connect",
            "Send Report",
            "First Run",
            "Run",
            "Show",
            "Accept",
            "LoginSignup-Show",
            "LoginSignup-Skip",
            "Skip",
            "Hide",
            "Show",
            "Save",
            "Skip",
            "Hide",
            "Info_Home_Carousel",
            "Vertical_Video_Home",
            "ItemOpened"};

    /**
     * Firebase event
     * @param category
     * @param data
     */
    public void sendEvent(String category, Bundle data) {
        // The category string is used as the Firebase event name as given, with no renaming.
        String eventFirebase = category;

        if (IubendaCMP.isPurposeEnabled(1)) {
            // Skips silently when the constructor never created the Firebase instance, even if
            // purpose 1 has been granted since.
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventFirebase, data);
            }
        }
    }


    /**
     * Flurry adv time
     * @param timePassed
     * @param variable
     * @param label
     */
    public void trackAdvTime(long timePassed, String variable, int label) {
        // Sends an "AD" event to Flurry with every value turned into a string, e.g. timePassed
        // 1500 and label 2 become "1500" and "2". It reads session, so it relies on the
        // constructor having set that field.
        if (IubendaCMP.isPurposeEnabled(1)) {
            Map<String, String> params = new HashMap<>();
            params.put("value", timePassed + "");
            params.put("variable", variable);
            params.put("label", label + "");
            // Logged users info
            params.put("logged", session.isLoggedIn() ? "yes" : "no");
            FlurryAgent.logEvent("AD", params);
        }
    }


    /**
     * Firebase event with category and action
     * @param category
     * @param action
     * @param label
     * @param value
     */
    public void track(@AnalCatTypes int category, @AnalActionTypes int action, String label, String value) {
        // Builds a Firebase Bundle named after the category, with string action, label and value.
        // For example, track(CN_ANALYTICS_CAT_MAP, CN_ANALYTICS_ACTION_OPEN_NEWS, ...) logs event
        // "Map" with action "Item Show". The Bundle overload of sendEvent then checks consent and
        // the Firebase instance again.
        if (IubendaCMP.isPurposeEnabled(1)) {

            Bundle data = new Bundle();
            data.putString("action", actionToString(action));
            data.putString("label", label);
            data.putString("value", value);
            Log.d("QualeBexAnalytics", "category: " + categoryToString(category) + ", action: " + actionToString(action) + ", label: " + label + ", value: " + value);
            sendEvent(categoryToString(category), data);
        }
    }


    /**
     * Flurry purchase-attempt overload that carries the promo array; String.valueOf stores the
     * booleans as "true" or "false".
     */
    public void trackPlusPurchaseAttempt(String skuSubscription, String promoArray, boolean isAnnualSubscription, boolean isMonthlySubscription) {
        if (IubendaCMP.isPurposeEnabled(1)) {
            Map<String, String> par = new HashMap<>();
            par.put("subscriptionSKU", skuSubscription);
            par.put("promoArray", promoArray);
            par.put("isAnnualSubscription", String.valueOf(isAnnualSubscription));
            par.put("isMonthlySubscription", String.valueOf(isMonthlySubscription));
            // Logged users info
            par.put("logged", session.isLoggedIn() ? "yes" : "no");
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_PURCHASE_ATTEMPT", par));
            FlurryAgent.logEvent("plusPurchaseAttempt", par);
        }
    }
    /**
     * Uses the same event name, plusPurchaseAttempt, as the other overload, but adds result and
     * drops promoArray, so the two calls differ only in which keys are present.
     */
    public void trackPlusPurchaseAttempt(String skuSubscription, boolean isAnnualSubscription, boolean isMonthlySubscription, String result) {
            if (IubendaCMP.isPurposeEnabled(1)) {
                Map<String, String> par = new HashMap<>();
                par.put("subscriptionSKU", skuSubscription);
                par.put("isAnnualSubscription", String.valueOf(isAnnualSubscription));
                par.put("isMonthlySubscription", String.valueOf(isMonthlySubscription));
                par.put("result", result);
                // Logged users info
                par.put("logged", session.isLoggedIn() ? "yes" : "no");
                Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_PURCHASE_ATTEMPT", par));
                FlurryAgent.logEvent("plusPurchaseAttempt", par);
            }
    }
    /**
     * Flurry value proposition viewed
     * @param sku
     * @param promoArray
     * @param designVariant
     * @param contentId
     * @param contentName
     */
    public void trackValuePropositionViewed(String sku, String promoArray, String designVariant, String contentId, String contentName){
        if (IubendaCMP.isPurposeEnabled(1)) {
            Map<String, String> par = new HashMap<>();
            par.put("productSKU", sku);
            par.put("promoArray", promoArray);
            par.put("designVariant", designVariant);
            par.put("contentId", contentId);
            par.put("contentName", contentName);
            // Logged users info
            par.put("logged", session.isLoggedIn() ? "yes" : "no");
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_VALUE_PROPOSITION", par));
            // The third argument, true, logs this as a timed Flurry event rather than a plain one.
            FlurryAgent.logEvent("plusValuePropositionViewed", par, true);
        }
    }

    /**
     * Requires both purpose 1 and purpose 4, unlike most other trackers. Every helper routed
     * through here (login, logout, report, run, preferences, scroll, content opened) is therefore
     * dropped while purpose 4 is off. The long value becomes its decimal string, e.g. -1 becomes
     * "-1".
     */
    public void sendEvent(String category, @NonNull String action, @NonNull String label, long value) {

        if (IubendaCMP.isPurposeEnabled(1) && IubendaCMP.isPurposeEnabled(4)) {
            Log.d("QualeBexAnalytics", "category: " + category + ", action: " + action);
            HashMap<String, String> params = new HashMap<>();
            params.put("action", action);
            params.put("label", label);
            params.put("value", value + "");

            // Logged users info
            params.put("logged", session.isLoggedIn() ? "yes" : "no");
            // params is a HashMap, so this resolves to the HashMap overload, which logs to Flurry
            // with the category as the event name; this path never reaches Firebase.
            sendEvent(category, params);
        }
    }

    /**
     * Flurry track event
     * @param category
     * @param action
     * @param label
     * @param value
     */
    public void sendEventAndStartSession(String category, @NonNull String action, @NonNull String label, long value) {
        // Only delegates to the four-argument sendEvent, with the same consent gating; it starts
        // no session of its own.
        sendEvent(category, action, label, value);
    }


    /**
     * On Infographic Carousel Started
     * @param contentData
     * @param ratio
     * @param infographicAttached
     * @param infographicAttachedIdUrl
     */
    public void trackInfographicCarouselStart(BlockItemNews contentData, ContentData.Ratio ratio, boolean infographicAttached, String infographicAttachedIdUrl) {
        // Returns without logging if contentData is null. A null id, title or ratio becomes an
        // empty string so every key is present, while idAttached is added only when one is given.
        if (IubendaCMP.isPurposeEnabled(1)) {
            if (contentData == null) {
                return;
            }
            String contentId = contentData.getId();
            String contentName = contentData.getTitle();

            Map<String, String> params = new HashMap<>();
            params.put("contentId", contentId == null ? "" : contentId);
            params.put("Type", ratio != null ? ratio.name() : "");
            params.put("contentName", contentName == null ? "" : contentName);
            params.put("newsAttached", infographicAttached ? "yes" : "no");
            if (infographicAttachedIdUrl != null) {  // optional param
                params.put("idAttached", infographicAttachedIdUrl);
            }

            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_INFOGRAPHIC_CAROUSEL_START", params));
            FlurryAgent.logEvent("CarouselStart", params);
        }
    }


    /**
     * On Infographic Full Screen Carousel Completed
     * @param contentData
     * @param ratio
     * @param infographicAttached
     * @param infographicAttachedIdUrl
     * @param firstTime
     */
    public void trackInfographicCarouselCompleted(BlockItemNews contentData, ContentData.Ratio ratio, boolean infographicAttached, String infographicAttachedIdUrl, boolean firstTime) {
        // Same parameters as trackInfographicCarouselStart plus firstTime as "yes" or "no", logged
        // under CarouselCompleted.
        if (IubendaCMP.isPurposeEnabled(1)) {
            if (contentData == null) {
                return;
            }
            String contentId = contentData.getId();
            String contentName = contentData.getTitle();

            Map<String, String> params = new HashMap<>();
            params.put("contentId", contentId == null ? "" : contentId);
            params.put("Type", ratio != null ? ratio.name() : "");
            params.put("contentName", contentName == null ? "" : contentName);
            params.put("newsAttached", infographicAttached ? "yes" : "no");
            params.put("firstTime", firstTime ? "yes" : "no");
            if (infographicAttachedIdUrl != null) {  // optional param
                params.put("idAttached", infographicAttachedIdUrl);
            }

            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_INFOGRAPHIC_CAROUSEL_COMPLETED", params));
            FlurryAgent.logEvent("CarouselCompleted", params);
        }
    }

    /**
     * On Vertical Video Full Screen Completed
     * @param contentId
     * @param contentName
     */
    public void trackVerticalVideoCompleted(String contentId, String contentName) {
        if (IubendaCMP.isPurposeEnabled(1)) {
            // Both id and name must be non-null, or the event is dropped; unlike the carousel
            // trackers, blanks are never substituted.
            if (contentId == null || contentName == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("contentId", contentId);
            params.put("contentName", contentName);

            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_VERTICAL_VIDEO_COMPLETED", params));
            FlurryAgent.logEvent("VerticalVideoCompleted", params);
        }
    }


    /**
     * On FullScreen Vertical Video start
     * @param contentId
     * @param contentName
     */
    public void trackVerticalVideoStart(String contentId, String contentName) {
        // Mirrors trackVerticalVideoCompleted with the VerticalVideoStart event name and the same
        // null rule.
        if (IubendaCMP.isPurposeEnabled(1)) {
            if (contentId == null || contentName == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("contentId", contentId);
            params.put("contentName", contentName);

            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_VERTICAL_VIDEO_START", params));
            FlurryAgent.logEvent("VerticalVideoStart", params);
        }
    }


    /**
     * Checks no consent purpose and logs straight to Flurry; the four-argument sendEvent does its
     * gating before calling this.
     */
    public void sendEvent(String category, HashMap<String, String> params) {
        FlurryAgent.logEvent(category, params);
    }

    /**
     * Always builds a fresh instance, which reruns SDK start-up and reads consent again, and
     * replaces the shared one. getInstance never rebuilds an existing instance, so consent read at
     * construction holds until this is called.
     */
    public static QualeBexAnalytics createInstance(Context context) {
        return instance = new QualeBexAnalytics(context);
    }

    /**
     * Creates the instance lazily on the first call; the context is used only then and ignored on
     * later calls.
     */
    public static QualeBexAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new QualeBexAnalytics(context);
        }
        return instance;
    }

    /**
     * Plain array lookup, so the code must be a valid index: 3 gives "Map", while 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String categoryToString(@AnalCatTypes int cat) {
        return categoryNames[cat];
    }

    /**
     * Lookup into actionNames: 7 gives "Scroll" and 27 gives "ItemOpened", while 28 or any
     * negative code throws ArrayIndexOutOfBoundsException.
     */
    public String actionToString(@AnalActionTypes int act) {
        return actionNames[act];
    }

    /**
     * Flurry screen view
     * @param activity
     * @param name
     */
    public void trackScreen(Activity activity, String name) {
        // Reports one screen view to three SDKs: Comscore gets the logged flag, Firebase gets a
        // standard screen_view with the activity's simple class name, and Flurry gets an event
        // named "Screen " plus the name, e.g. "Screen Article".
        if (IubendaCMP.isPurposeEnabled(1)) {
            Map<String, String> par = new HashMap<>();
            // Logged users info
            par.put("logged", session.isLoggedIn() ? "yes" : "no");
            Analytics.notifyViewEvent(par);
            //Firebase
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", name);
            bundle.putString("screen_class", activity.getClass().getSimpleName());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
            //Flurry
            FlurryAgent.logEvent("Screen " + name, par);
        }
    }


    /**
     * Flurry user property
     * @param keyParam
     * @param value
     */
    public void trackSubscribedProperties(String keyParam, String value) {
        // Sets a Flurry user property, gated on purpose 1; values are stored as given, e.g.
        // loggedUser "true".
        if (IubendaCMP.isPurposeEnabled(1)) {
            Log.d("QualeBexAnalytics", "key: " + keyParam + ", value: " + value);
            FlurryAgent.UserProperties.set(keyParam, value);
        }
    }

    /**
     * Static and free of instance state, so it can run without an instance; true maps to "1" and
     * false to "0".
     */
    public static void trackPushEnabled(boolean isEnabled) {
        String value = (isEnabled ? "1" : "0");
        String key = "PUSH_ENABLED";
        if (IubendaCMP.isPurposeEnabled(1)) {
            Log.d("QualeBexAnalytics", "key: " + key + ", value: " + value);
            FlurryAgent.UserProperties.set(key, value);
        }
    }

    /**
     * Flurry user logged
     * @param user
     */
    public void trackUserLoggedInWithFacebook(@NonNull UserModel user) {
        // Identity updates need purposes 1 and 4 and a session. Firebase gets the user id and a
        // LOGGED_IN property of "true" or "false", and Flurry gets the same id. The login event
        // below runs outside this block but is gated again inside sendEvent.
        if (IubendaCMP.isPurposeEnabled(1) && IubendaCMP.isPurposeEnabled(4) && session != null) {
            if (session.isLoggedIn()) {
                firebaseAnalytics.setUserId(session.getUser().getId());
            }
            firebaseAnalytics.setUserProperty("LOGGED_IN", String.valueOf(session.isLoggedIn()));
            if (session.isLoggedIn()) {
                FlurryAgent.setUserId(session.getUser().getId());
            }
        }
        // The user id is sent as the numeric event value, so it must parse as a long; a
        // non-numeric id throws NumberFormatException here.
        if (user.getId() != null) {
            sendEventAndStartSession(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(CN_ANALYTICS_ACTION_LOGIN_FACEBOOK), buildUserName(user), Long.parseLong(user.getId()));
        }
    }

    /**
     * Same identity update as trackUserLoggedInWithFacebook; only the LOGIN_USER_PASS action
     * differs.
     */
    public void trackUserLoggedInWithUserPass(@NonNull UserModel user) {
        if (IubendaCMP.isPurposeEnabled(1) && IubendaCMP.isPurposeEnabled(4) && session != null) {
            if (session.isLoggedIn()) {
                firebaseAnalytics.setUserId(session.getUser().getId());
            }
            firebaseAnalytics.setUserProperty("LOGGED_IN", String.valueOf(session.isLoggedIn()));
            if (session.isLoggedIn()) {
                FlurryAgent.setUserId(session.getUser().getId());
            }
        }
        if (user.getId() != null) {
            sendEventAndStartSession(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(CN_ANALYTICS_ACTION_LOGIN_USER_PASS), buildUserName(user), Long.parseLong(user.getId()));
        }
    }

    /**
     * Sends only the logout event; this method clears no Firebase or Flurry user id.
     */
    public void trackUserLoggedOut(@NonNull UserModel user) {
        if (user.getId() != null) {
            sendEventAndStartSession(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(CN_ANALYTICS_ACTION_LOGOUT), buildUserName(user), Long.parseLong(user.getId()));
        }
    }

    /**
     * Flurry push notification enabled
     * @param user
     * @param enabled
     */
    public void trackUserNotificationEnabled(@NonNull UserModel user, boolean enabled) {
        // The NOTIF_ON or NOTIF_OFF event needs an id, but the PUSH_ENABLED property is updated
        // even for a user without one, because trackPushEnabled runs after the check.
        if (user.getId() != null) {
            sendEvent(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(enabled ? CN_ANALYTICS_ACTION_NOTIF_ON : CN_ANALYTICS_ACTION_NOTIF_OFF), buildUserName(user), Long.parseLong(user.getId()));
        }
        trackPushEnabled(enabled);
    }

    public void trackUserRegisteredWithFacebook(Activity activity, @NonNull UserModel user) {
        trackScreen(activity, "Signup Facebook");
        // This tracker has no null-id check, unlike the other user trackers, so user.getId() must
        // be a numeric string when it is called.
        sendEvent(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(CN_ANALYTICS_ACTION_SIGNUP_FACEBOOK), buildUserName(user), Long.parseLong(user.getId()));
    }


    /**
     * Prefers "First Last", then whichever single part is non-empty, then "". For example, "A" and
     * "B" give "A B", "A" with an empty last name gives "A", and a null user gives "".
     */
    public static String buildUserName(UserModel user) {
        if ((user != null)) {
            if ((user.getFirstName() != null) && (user.getLastName() != null) && !user.getFirstName().isEmpty() && !user.getLastName().isEmpty()) {
                return user.getFirstName() + " " + user.getLastName();
            } else if ((user.getFirstName() != null) && !user.getFirstName().isEmpty()) {
                return user.getFirstName();
            } else if ((user.getLastName() != null) && !user.getLastName().isEmpty()) {
                return user.getLastName();
            }
        }
        return "";
    }

    // Flurry report created
    public void trackReportCreated() {
        // The value -1 stands in for no value; it reaches Flurry as the string "-1" with an empty
        // label.
        sendEvent(categoryToString(CN_ANALYTICS_CAT_USER), actionToString(CN_ANALYTICS_ACTION_SEND_REPORT), "", -1);
    }

    // Flurry application open
    public void trackApplicationOpened(boolean isFirstRun) {
        // Chooses FIRST_RUN or RUN under the Application category; both send label "" and value
        // -1.
        if (isFirstRun) {
            sendEvent(categoryToString(CN_ANALYTICS_CAT_APPLICATION), actionToString(CN_ANALYTICS_ACTION_FIRST_RUN), "", -1);
        } else {
            sendEvent(categoryToString(CN_ANALYTICS_CAT_APPLICATION), actionToString(CN_ANALYTICS_ACTION_RUN), "", -1);
        }
    }

    // Flurry preferences
    public void trackPreferences(boolean save) {
        // save true logs "Save" and false logs "Show", both under Preferences.
        sendEvent(categoryToString(CN_ANALYTICS_CAT_PREFERENCES), actionToString(save ? CN_ANALYTICS_ACTION_PREFS_SAVE : CN_ANALYTICS_ACTION_PREFS_SHOW), "", -1);
    }
    /**
     * Hiding sends -1 as the value, while skipping sends the categories argument, e.g. 3 becomes
     * "3".
     */
    public void trackPreferencesSkip(int categories, boolean hide) {
        if (hide) {
            sendEvent(categoryToString(CN_ANALYTICS_CAT_PREFERENCES), actionToString(CN_ANALYTICS_ACTION_PREFS_HIDE), "", -1);
        } else {
            sendEvent(categoryToString(CN_ANALYTICS_CAT_PREFERENCES), actionToString(CN_ANALYTICS_ACTION_PREFS_SKIP), "", categories);
        }
    }

    // Flurry content opened
    public void trackContentOpened(Activity activity, @AnalCatTypes int category, ContentDetails contentDetails) {
        // Logs an "Article" screen view, then an OPEN_NEWS event whose label is the page URL and
        // whose value is the content id parsed as a long. A null or non-numeric id throws at that
        // parse.
        trackScreen(activity, "Article");
        sendEvent(categoryToString(category), actionToString(CN_ANALYTICS_ACTION_OPEN_NEWS), contentDetails.getWebPageURl(), Long.parseLong(contentDetails.getId()));
    }

    //  Flurry Content Viewed
    public void trackContentViewed(ContentDetails contentDetails) {
        // Uses Flurry's standard CONTENT_VIEWED event with typed params. A missing id, title or
        // model becomes an empty string, and logged is false when no session exists.
        if (IubendaCMP.isPurposeEnabled(1)) {
            if (contentDetails == null) {
                return;
            }
            String contentId = contentDetails.getId();
            ContentDetails.Model model = contentDetails.getModel();
            String contentName = contentDetails.getTitle();

            FlurryEvent.Params params = new FlurryEvent.Params()
                    .putString(FlurryEvent.Param.CONTENT_ID, contentId == null ? "" : contentId)
                    .putString(FlurryEvent.Param.CONTENT_TYPE, model != null ? model.name() : "")
                    .putString(FlurryEvent.Param.CONTENT_NAME, contentName == null ? "" : contentName)
                    .putBoolean("isPremium", contentDetails.isPremium())
                    .putBoolean("logged", session != null && session.isLoggedIn());
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_CONTENT_VIEWED", params));
            FlurryAgent.logEvent(FlurryEvent.CONTENT_VIEWED, params);
        }
    }

    // Flurry Scrolled Home
    public void trackFeedHomeUsage(@AnalActionTypes int action, boolean isToday) {
        // Overload that records the scroll action but sends an empty value for the pages key,
        // under either the today keys or the home keys.
        if (IubendaCMP.isPurposeEnabled(1)) {
            Map<String, String> par = new HashMap<>();
            if (isToday) {
                par.put("todayScroll", actionToString(action));
                par.put("todayPages", "");
            } else {
                par.put("homeScroll", actionToString(action));
                par.put("homePages", "");
            }
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_FEED_HOME_USAGE", par));
            FlurryAgent.logEvent("FeedHomeUsage", par);
        }
    }

    /**
     * page is zero-based: page 0 is sent as "1", page 4 as "5", and any negative page as "0". The
     * pages key is left out entirely when trackPages is false.
     */
    public void trackFeedHomeUsage(@AnalActionTypes int action, boolean isToday, int page, boolean trackPages) {
        if (IubendaCMP.isPurposeEnabled(1)) {
            // Pages are counted from 1, none loaded -> 0
            int pages = page >= 0 ? page + 1 : 0;
            Map<String, String> par = new HashMap<>();
            if (isToday) {
                par.put("todayScroll", actionToString(action));
                if (trackPages) {
                    par.put("todayPages", String.valueOf(pages));
                }
            } else {
                par.put("homeScroll", actionToString(action));
                if (trackPages) {
                    par.put("homePages", String.valueOf(pages));
                }
            }
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_FEED_HOME_USAGE", par));
            FlurryAgent.logEvent("FeedHomeUsage", par);
        }
    }

    /**
     * Only the first item supplies the content type and premium flag, plus the URL and name when
     * it is the only item; a carousel of several items sends MULTI placeholders instead.
     */
    public void trackFeedContentViewed(ArrayList<BlockItemNews> content, boolean isToday, int position, long contentTime) {
        if (IubendaCMP.isPurposeEnabled(1)) {
            if (content == null || content.isEmpty()) {
                return;
            }
            BlockItemNews itemContent = content.get(0);
            if (itemContent == null) {
                return;
            }
            String url = itemContent.getArticleUri();
            String id = itemContent.getId();
            BlockItemNews.ItemModel itemModel = itemContent.getItemModel();
            String title = itemContent.getTitle();
            // Position is shifted to one-based, e.g. 0 becomes 1 and 4 becomes 5, and negatives
            // are clamped to 0.
            int pos = position < 0 ? 0 : position + 1;

            Map<String, String> par = new HashMap<>();
            if (content.size() == 1) { // Single
                par.put("contentURL", url == null ? "" : url);
                par.put("contentId", id == null ? "" : id);
                par.put("contentName", title == null ? "" : title);
            } else { // Carousel
                StringBuilder ids = new StringBuilder();
                // Joins non-blank ids with dashes, e.g. ids "10", "11" and "12" give "10-11-12";
                // ids that are null or only whitespace are left out.
                for (int i = 0; i < content.size(); i++) {
                    BlockItemNews item = content.get(i);
                    String itemId = item.getId();
                    if (itemId != null && !itemId.trim().isEmpty()) {
                        ids.append(itemId);
                        if (i != (content.size() - 1)) { // not last in list
                            ids.append("-");
                        }
                    }
                }
                par.put("contentURL", "MULTI");
                // Falls back to MULTI when no item had a usable id.
                if (ids.length() > 0) {
                    par.put("contentId", ids.toString());
                } else {
                    par.put("contentId", "MULTI");
                }
                par.put("contentName", "MULTI");
            }
            par.put("contentType", itemModel != null ? itemModel.name() : "");
            // contentTime is sent exactly as passed in, with no unit conversion.
            par.put("timeSpentOn", String.valueOf(contentTime));
            par.put("isPremium", itemContent.isPremium() ? "yes" : "no");
            par.put("position", String.valueOf(pos));
            String feedChannel = isToday ? "Home-Today" : "Home";
            par.put("feedChannel", feedChannel);
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_FEED_CONTENT_VIEWED", par));
            FlurryAgent.logEvent("FeedContentViewed", par);
        }
    }



    // Flurry Arrived at the latest content position
    public void trackFeedHomeLatestUsage(int latestScrolledPosition, boolean isToday) {
        // Negative positions are clamped to 0, and the key switches between lastItemTodayPages and
        // lastItemPages under the FeedHomeUsage event; e.g. -1 with isToday true sends
        // lastItemTodayPages "0".
        if (IubendaCMP.isPurposeEnabled(1)) {
            // Latest scrolled position cannot be less than 0 -> None loaded
            latestScrolledPosition = Math.max(latestScrolledPosition, 0);

            Map<String, String> par = new HashMap<>();
            par.put(isToday ? "lastItemTodayPages" : "lastItemPages", String.valueOf(latestScrolledPosition));
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_FEED_HOME_USAGE", par));
            FlurryAgent.logEvent("FeedHomeUsage", par);
        }
    }

    // Flurry scrolled home
    public void trackHomeScrolled(@NonNull UserModel user, int scrolled) {
        // The int scroll count widens to the long value parameter of sendEvent.
        sendEvent(categoryToString(CN_ANALYTICS_CAT_HOME_PAGE), actionToString(CN_ANALYTICS_ACTION_HOME_SCROLL), buildUserName(user), scrolled);
    }


    /**
     * Flurry subscription started
     * @param skuSubscription
     * @param purchasedTotal
     * @param isAnnualSubscription
     * @param isMonthlySubscription
     * @param currencyType
     */
    public void trackSubscriptionStarted(String skuSubscription, double purchasedTotal, boolean isAnnualSubscription, boolean isMonthlySubscription, String currencyType) {
        // Uses Flurry's standard SUBSCRIPTION_STARTED event. The price stays a double and the
        // booleans stay typed, unlike the string-map trackers, and session must already be set for
        // the logged flag.
        if (IubendaCMP.isPurposeEnabled(1)) {
            FlurryEvent.Params params = new FlurryEvent.Params()
                    .putDouble(FlurryEvent.Param.PRICE, purchasedTotal)
                    .putBoolean(FlurryEvent.Param.IS_ANNUAL_SUBSCRIPTION, isAnnualSubscription)
                    .putBoolean("isMonthlySubscription", isMonthlySubscription)
                    .putString(FlurryEvent.Param.CURRENCY_TYPE, currencyType)
                    .putString("subscriptionSKU", skuSubscription)
                    .putBoolean("logged", session.isLoggedIn());
            Log.d("QualeBexAnalytics", String.format("%s %s", "TRACK_SUBSCRIPTION_STARTED", params.getParams().entrySet()));
            FlurryAgent.logEvent(FlurryEvent.SUBSCRIPTION_STARTED, params);
        }
    }

    // Flurry privacy opt-in
    public void trackPrivacyOptIn() {
        // Sends the standard privacy opt-in event with empty params, gated on purpose 1 like the
        // other trackers.
        if (IubendaCMP.isPurposeEnabled(1)) {
            Log.d("QualeBexAnalytics", "TRACK_PRIVACY_OPT_IN");
            FlurryAgent.logEvent(FlurryEvent.PRIVACY_OPT_IN, new FlurryEvent.Params());
        }
    }

}
