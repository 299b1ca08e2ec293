/*
 * Holds the process-wide session, a singleton that keeps the signed-in user, the GPS position and
 * the premium entitlements in memory. Each of these is also stored as JSON in the private
 * SharedPreferences file SESSION_PREFERENCES, and the constructor reloads them from there. Other
 * session flags have no in-memory copy and are read and written straight from that file on each
 * call. These include the DMP string, subscription offer and options, billing and restore flags,
 * the upload flag, zone-reassignment ids and the home session id sets. Logging out or deleting
 * clears the stored user and entitlements, switches the push token and logs out of Facebook login.
 * It also raises MainActivity's static state-change flags so the UI can react.
 */
package it.qualebex.qualebex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.facebook.login.LoginManager;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.GuestSessionCtrl;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataModels.Gps;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.service.PushNotificationsSendingTokenService;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.utils.AppInfo;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class QualeBexSession {

    /**
     * Private preferences file that holds every key below except GUEST_TOKEN_KEY, which is read
     * and written through PreferencesCtrl's own preferences.
     */
    public static final String SESSION_PREFERENCES = "qualebex.session.preferences";
    public static final String SESSION_PREFERENCES_USER = "qualebex.session.preferences.user";
    public static final String SESSION_PREFERENCES_GPS = "qualebex.session.preferences.gps";
    public static final String SESSION_PREFERENCES_LAST_USER = "qualebex.session.preferences.last.user";
    public static final String SESSION_PREFERENCES_LAST_TYPE = "qualebex.session.preferences.last.type";
    public static final String SESSION_PREFERENCES_UPLOAD = "qualebex.session.preferences.upload";
    public static final String SESSION_PREFERENCES_DMP = "qualebex.session.preferences.dmp";
    public static final String SESSION_PREMIUM_SUBSCRIPTION = "qualebex.session.premium.subscription";
    public static final String SESSION_PREMIUM_RESTORE = "qualebex.session.premium.restore";
    public static final String SESSION_PREMIUM_OFFER = "qualebex.session.premium.offer";
    public static final String SESSION_PAY_BILLING = "qualebex.session.pay.billing";
    public static final String SESSION_PREFERENCES_IS_ZONE_REASSIGNED = "qualebex.session.preferences.user.zone.reassigned";
    // Home session ids, each set capped at 50 entries
    public static final String HOME_SESSION_SET = "qualebex.session.preferences.home_sessions";
    public static final String HOME_TOADY_SESSION_SET = "qualebex.session.preferences.home_today_sessions";
    public static final String SUBSCRIPTION_OPTIONS = "qualebex.session.preferences.subscription_options";
    public static final String GUEST_TOKEN_KEY = "GUEST_TOKEN";

    /**
     * Returns a new empty set when nothing is stored; the set returned by getStringSet must not be
     * modified in place, so callers copy it first, as the save methods do.
     */
    public Set<String> getTodayHomeSessionSet(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getStringSet(HOME_TOADY_SESSION_SET, new HashSet<String>());
    }

    public Set<String> getHomeSessionSet(Context context){
        SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return prefs.getStringSet(HOME_SESSION_SET, new HashSet<String>());
    }

    /**
     * Loads the stored id set and copies it, trimming it when full. It then adds the new id and
     * writes the copy back asynchronously with apply().
     */
    public void saveUserHomeSession(long content_id,Context context) {

        SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> lastStringSet = prefs.getStringSet(HOME_SESSION_SET,new HashSet<String>());
        Set<String> newSet = null;
        // Worked case: with 50 stored ids, subList(1, 50) keeps 49 entries in the set's iteration
        // order. Adding the new id brings it back to 50, or leaves 49 if that id was already kept.
        if(lastStringSet.size() >= 50) {
            LinkedList<String> list = new LinkedList<>(lastStringSet);
            newSet = new HashSet<>(list.subList(lastStringSet.size() - 49, lastStringSet.size()));
        } else {
            newSet = new HashSet<>(lastStringSet);
        }
        // A duplicate id leaves the set unchanged, since ids are stored as strings in a set.
        newSet.add(String.valueOf(content_id));
        editor.putStringSet(HOME_SESSION_SET,newSet);
        editor.apply();
    }


    /**
     * Same trimming and add rule as saveUserHomeSession, applied to the separate today set.
     */
    public void saveUserTodayHomeSession(long content_id, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Set<String> lastStringSet = prefs.getStringSet(HOME_TOADY_SESSION_SET,new HashSet<String>());
        Set<String> newSet = null;
        if(lastStringSet.size() >= 50) {
            LinkedList<String> list = new LinkedList<>(lastStringSet);
            newSet = new HashSet<>(list.subList(lastStringSet.size() - 49, lastStringSet.size()));
        } else {
            newSet = new HashSet<>(lastStringSet);
        }
        newSet.add(String.valueOf(content_id));
        editor.putStringSet(HOME_TOADY_SESSION_SET,newSet);
        editor.apply();
    }

    /**
     * Created by the first getInstance call and reused afterwards; objects built directly with the
     * public constructor do not share its in-memory user, position or entitlements.
     */
    public static QualeBexSession instance;

    public UserModel user;
    public Gps position;
    public PremiumEntitlements premiumEntitlements;
    /**
     * Backs the guest token, which is kept apart from the SESSION_PREFERENCES file.
     */
    public final PreferencesCtrl preferences;

    /**
     * Only the context passed on the first call is used to load state; later contexts are ignored.
     */
    public static QualeBexSession getInstance(Context context) {
        if (instance == null) {
            instance = new QualeBexSession(context);
        }
        return instance;
    }

    /**
     * Each missing key leaves its field null, so isLoggedIn returns false when no user JSON was
     * saved.
     */
    public QualeBexSession(Context context) {
        preferences = new PreferencesCtrl(context);
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        if (session != null) {
            String userData = session.getString(SESSION_PREFERENCES_USER, null);
            if (userData != null) {
                user = UserModel.fromJson(userData);
            }

            String position = session.getString(SESSION_PREFERENCES_GPS, null);
            if (position != null) {
                this.position = Gps.fromJson(position);
            }

            String premiumEntitlements = session.getString(SESSION_PREMIUM_SUBSCRIPTION, null);
            if (premiumEntitlements != null) {
                this.premiumEntitlements = PremiumEntitlements.fromJson(premiumEntitlements);
            }
        }
    }

    /**
     * Unlike logout, this keeps SUBSCRIPTION_OPTIONS and does not store the last email and type or
     * report the token to analytics.
     */
    public void delete(Context context) {

        // Runs before the user is cleared so the logout event carries the current user.
        QualeBexAnalytics.getInstance(context).trackUserLoggedOut(user);

        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.remove(SESSION_PREFERENCES_USER);
        session.remove(SESSION_PREFERENCES_LAST_USER);
        session.remove(SESSION_PREFERENCES_LAST_TYPE);
        session.apply();

        // The push token is read before the user reference is dropped, because it comes from the
        // user object.
        String pushToken = user.getToken();

        user = null;
        // Also clears the stored entitlements and sets MainActivity.isPremiumStateChange.
        removePremiumSubscription(context);

        PushNotificationsSendingTokenService.switchTokenIfNeeded(context, pushToken);

        LoginManager.getInstance().logOut();

        MainActivity.isUserStateChange = true;
    }

    public void deleteDmp(Context context){
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.remove(SESSION_PREFERENCES_DMP);
        session.apply();
    }

    public boolean getCMP(Context context){
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read from the default SharedPreferences, not the session file; false when the key was
        // never written.
        return mPrefs.getBoolean("IABConsent_CMPPresent",false);
    }

    public String getDeviceId(Context context){
        return GuestSessionCtrl.getDeviceId(context);
    }

    public String getDmp(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getString(SESSION_PREFERENCES_DMP,"");
    }

    public String getGuestToken() {
        // Returns an empty string when no guest token has been saved through refreshToken.
        return this.preferences.getSharedPreferences().getString(GUEST_TOKEN_KEY, "");
    }

    public String getLastType(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getString(SESSION_PREFERENCES_LAST_TYPE, "");
    }

    public String getLastUser(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getString(SESSION_PREFERENCES_LAST_USER, "");
    }

    /**
     * Asks GuestSessionCtrl with the Volley helper, rather than reading GUEST_TOKEN_KEY as
     * getGuestToken does.
     */
    public String getLocalGuestToken(VolleyUi volley) {
        return GuestSessionCtrl.getToken(volley);
    }

    public Gps getPosition() {
        return position;
    }

    public PremiumEntitlements getPremiumEntitlements() {
        return premiumEntitlements;
    }

    public String getSubscriptionOffer(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getString(SESSION_PREMIUM_OFFER, "");
    }

    public SubscriptionOption getSubscriptionOptions(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);

        return SubscriptionOption.fromJson(session.getString(SUBSCRIPTION_OPTIONS, null));
    }

    public UserModel getUser() {
        return user;
    }

    public Set<String> getUserZoneReassignedSet(Context context){
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES,Context.MODE_PRIVATE);
        return session.getStringSet(SESSION_PREFERENCES_IS_ZONE_REASSIGNED,new HashSet<String>());
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Short-circuits to false when no user is loaded, so getUser is only dereferenced while logged
     * in.
     */
    public boolean isMe(String id) {
        return isLoggedIn() && getUser().getId().equals(id);
    }

    public boolean isPayBillingSubscription(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getBoolean(SESSION_PAY_BILLING, false);
    }

    public boolean isRestoreSubscription(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getBoolean(SESSION_PREMIUM_RESTORE, false);
    }

    /**
     * Clears the stored session but keeps the last login hint, then drops the in-memory user and
     * entitlements and hands the push token over.
     */
    public void logout(Context context) {
        QualeBexAnalytics.getInstance(context).trackUserLoggedOut(user);

        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.remove(SESSION_PREFERENCES_USER);
        session.remove(SESSION_PREFERENCES_LAST_USER);
        session.remove(SESSION_PREFERENCES_LAST_TYPE);
        session.remove(SUBSCRIPTION_OPTIONS);
        // A user with an email keeps a sign-in hint. The email is saved only if the account has a
        // password, otherwise an empty string is saved, but the login type is saved in both cases.
        if (user.getEmail() != null && !user.getEmail().isEmpty()) {
            session.putString(SESSION_PREFERENCES_LAST_USER, user.isHasPassword() ? user.getEmail() : "");
            session.putString(SESSION_PREFERENCES_LAST_TYPE, user.getType());
        }

        session.apply();

        String pushToken = user.getToken();
        user = null;
        removePremiumSubscription(context);

        // Analytics failures, including a ClassCastException if the application is not
        // MainAppLauncher, are swallowed so logout always finishes.
        try {
            ((MainAppLauncher) context.getApplicationContext()).getAnalytics().trackToken(pushToken);
        } catch (Exception e) {
        }

        PushNotificationsSendingTokenService.switchTokenIfNeeded(context, pushToken);

        LoginManager.getInstance().logOut();

        MainActivity.isUserStateChange = true;
    }

    public void onAppStart(Context context){
        AppInfo appInfo = new AppInfo(context);
        int versionLastVersionCode = appInfo.lastRunningVersionCode();
        // When the last running version code reported by AppInfo is below 84, a logged-in user is
        // logged out. Otherwise nothing happens.
        if(versionLastVersionCode < 84){
            if(isLoggedIn()){
                logout(context);
            }
        }
    }

    public void refreshToken(String token, Context context) {
        // Uses commit(), which writes synchronously, unlike the apply() calls elsewhere, so the
        // token is stored before analytics and the push service run.
        this.preferences.getEditor().putString(GUEST_TOKEN_KEY, token).commit();
        Log.d("REFRESH TOKEN","token refreshed");
        try {
            ((MainAppLauncher) context.getApplicationContext()).getAnalytics().trackToken(token);
        } catch (Exception e) {
        }
        PushNotificationsSendingTokenService.switchTokenIfNeeded(context, token);
    }

    /**
     * Clears the entitlements both on disk and in memory, and always signals MainActivity, even if
     * none were set.
     */
    public void removePremiumSubscription(Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.remove(SESSION_PREMIUM_SUBSCRIPTION);
        session.apply();

        premiumEntitlements = null;
        MainActivity.isPremiumStateChange = true;
    }

    public void saveDmp(String dmp,Context context){
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SESSION_PREFERENCES_DMP, dmp);
        session.apply();
    }

    public void saveUploadNewContentInProgress(boolean uploading, Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putBoolean(SESSION_PREFERENCES_UPLOAD, uploading);
        session.apply();
    }

    public void setPayBillingSubscription(boolean payBillingSubscription, Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putBoolean(SESSION_PAY_BILLING, payBillingSubscription);
        session.apply();
    }

    /**
     * Raises the premium-change flag only on the step from no entitlements to some; replacing
     * existing entitlements stores them without signalling.
     */
    public void setPremiumSubscription(@NonNull PremiumEntitlements premiumEntitlements, Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SESSION_PREMIUM_SUBSCRIPTION, premiumEntitlements.toJson());
        session.apply();

        if(this.premiumEntitlements == null){
            MainActivity.isPremiumStateChange = true;
        }
        this.premiumEntitlements = premiumEntitlements;
    }

    public void setRestoreSubscription(boolean restoreSubscription, Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putBoolean(SESSION_PREMIUM_RESTORE, restoreSubscription);
        session.apply();
    }

    public void setSubscriptionOffer(Context context, String subscriptionOffer) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SESSION_PREMIUM_OFFER, subscriptionOffer);
        session.apply();
    }

    public void setSubscriptionOptions(Context context, SubscriptionOption subscriptionOptions) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SUBSCRIPTION_OPTIONS, subscriptionOptions.toJson());
        session.apply();
    }

    /**
     * Saves the position on disk before updating the in-memory copy, so a later new session
     * reloads the same value.
     */
    public void setUserPosition(@NonNull Gps position, Context context) {
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SESSION_PREFERENCES_GPS, position.toJson());
        session.apply();

        this.position = position;
    }

    public void setUserZoneReassigned(Context context,String id){
        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        // Copies the stored set, since the instance returned by getStringSet must not be changed;
        // adding an id that is already present has no effect.
        Set<String> set = new HashSet<>(getUserZoneReassignedSet(context));
        set.add(id);
        session.putStringSet(SESSION_PREFERENCES_IS_ZONE_REASSIGNED,set);
        session.apply();
    }

    /**
     * Clears the session through logout, then opens the sign-in screen.
     */
    public void showIntroFragment(Context context) {
        logout(context);
        SignActivity.openSign(context, false, false);
    }

    /**
     * Fetches the push token from GuestSessionCtrl, stores the user JSON and the in-memory user,
     * then lets the push service switch to that token if needed.
     */
    public void updateSessionDetails(VolleyUi volley, @NonNull UserModel userModel, Context context) {
        String pushToken = GuestSessionCtrl.getToken(volley);

        SharedPreferences.Editor session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE).edit();
        session.putString(SESSION_PREFERENCES_USER, userModel.toJson());
        session.apply();

        this.user = userModel;

        PushNotificationsSendingTokenService.switchTokenIfNeeded(context, pushToken);
    }

    /**
     * False when the upload flag has never been saved.
     */
    public boolean uploadingNewContent(Context context) {
        SharedPreferences session = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        return session.getBoolean(SESSION_PREFERENCES_UPLOAD, false);
    }

}
