/*
 * Keeps push notifications in step between the device and the server. A boolean under
 * NOTIFICATIONS_ENABLED in shared preferences records the local choice. Methods that take a
 * userToken fetch the Firebase Messaging token and give the result to PushActionListener; the
 * static helpers below then call APICtrl with both tokens. Overloads without a userToken get one
 * first through getToken. Server-side per-type preferences are held in the preferences map and
 * queried by type name.
 */
package it.qualebex.qualebex.core.controllers;

import app.logging.StringHelpersKt;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.NotificationPreference;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashMap;

import app.callbacks.PushActionListener;
import app.callbacks.NewsletterSetListener;
import app.callbacks.NewsletterStatusListener;
import app.callbacks.EnableNotificationsResponse;
import app.callbacks.EmptySuccessListener;
import app.callbacks.DisableNotificationsResponse;
import app.callbacks.VoidSuccessListener;
import app.callbacks.AckResponseListener;
import app.callbacks.PushPreferenceResponse;
import app.callbacks.SilentAckResponseListener;
import app.callbacks.PushTokenListener;
import app.callbacks.NotificationPreferencesListener;

public class PushNotificationCtrl extends UICtrl {
    /**
     * Keyed by preference type such as "global". Code here only reads entries or flips existing
     * ones, and an empty map makes every type query false.
     */
    public final HashMap<String, NotificationPreference> preferences = new HashMap<>();
    public final PreferencesCtrl preferencesCtrl;

    /**
     * Acts only when the local flag is on; otherwise it reports success with null at once. Unlike
     * disableNotifications, it leaves the flag unchanged.
     */
    public void disableNotificationsIfNeeded(String userToken, ParsedResponse<Void> responseListener) {
        if (!isEnabled()) {
            responseListener.onSuccess(null);
        } else {
            // The integer given to PushActionListener differs in each method that builds one and
            // selects the action it runs.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushActionListener(this, responseListener, userToken, 1));
        }
    }

    public void enableNotificationsIfNeeded(ParsedResponse<Void> responseListener) {
        if (!isEnabled()) {
            responseListener.onSuccess(null);
        } else {
            // Goes through enableNotifications, which also writes the flag as true again before
            // registering.
            enableNotifications(responseListener);
        }
    }

    public void disableNotifications(String userToken, ParsedResponse<Void> responseListener) {
        // The flag is written before the token fetch and server call, so it reflects the request
        // even if they fail.
        setNotificationsEnabled(false);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushActionListener(this, responseListener, userToken, 2));
    }

    public void enableNotifications(String userToken, ParsedResponse<Void> responseListener) {
        setNotificationsEnabled(true);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushActionListener(this, responseListener, userToken, 0));
    }

    public void fetchNotificationPreferences(String userToken, ParsedResponse<Void> responseListener) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushActionListener(this, responseListener, userToken, 3));
    }

    public static void fetchPreferencesWithToken(PushNotificationCtrl ctrl, ParsedResponse<Void> responseListener, String userToken, Task<String> task) {
        // getResult on a failed Task throws, so callers normally get the fixed
        // MISSING_INSTANCEID_SERVICE message from the catch. All five helpers share this pattern.
        if (!task.isSuccessful()) {
            try {
                responseListener.onError(task.getResult());
            } catch (Exception e) {
                responseListener.onError("MISSING_INSTANCEID_SERVICE");
            }
        } else {
            String token = task.getResult();
            StringHelpersKt.logDebug("TOKEN: ", token, "FCM");
            ((APICtrl) ctrl.rest).getNotificationPreferences(userToken, token, new NotificationPreferencesListener(ctrl, responseListener, responseListener));
        }
    }

    public static void disableNotificationsForToken(PushNotificationCtrl ctrl, ParsedResponse<Void> responseListener, String userToken, Task<String> task) {
        if (!task.isSuccessful()) {
            try {
                responseListener.onError(task.getResult());
            } catch (Exception e) {
                responseListener.onError("MISSING_INSTANCEID_SERVICE");
            }
        } else {
            String token = task.getResult();
            StringHelpersKt.logDebug("TOKEN: ", token, "FCM");
            ((APICtrl) ctrl.rest).disableNotifications(userToken, token, new VoidSuccessListener(responseListener, responseListener));
        }
    }

    public static void editPreferenceWithToken(PushNotificationCtrl ctrl, ParsedResponse<Void> responseListener, String userToken, boolean enabled, Task<String> task) {
        if (!task.isSuccessful()) {
            try {
                responseListener.onError(task.getResult());
            } catch (Exception e) {
                responseListener.onError("MISSING_INSTANCEID_SERVICE");
            }
        } else {
            String token = task.getResult();
            StringHelpersKt.logDebug("TOKEN: ", token, "FCM");
            ((APICtrl) ctrl.rest).editNotificationPreference(userToken, token, "global", enabled, new SilentAckResponseListener(responseListener, responseListener));
        }
    }

    public static void disableDeviceNotificationsWithToken(PushNotificationCtrl ctrl, ParsedResponse<Void> responseListener, String userToken, Task<String> task) {
        if (!task.isSuccessful()) {
            try {
                responseListener.onError(task.getResult());
            } catch (Exception e) {
                responseListener.onError("MISSING_INSTANCEID_SERVICE");
            }
        } else {
            String token = task.getResult();
            StringHelpersKt.logDebug("TOKEN: ", token, "FCM");
            ((APICtrl) ctrl.rest).disableNotifications(userToken, token, new AckResponseListener(responseListener, responseListener));
        }
    }

    public static void enableNotificationsWithToken(PushNotificationCtrl ctrl, ParsedResponse<Void> responseListener, String userToken, Task<String> task) {
        if (!task.isSuccessful()) {
            try {
                responseListener.onError(task.getResult());
            } catch (Exception e) {
                responseListener.onError("MISSING_INSTANCEID_SERVICE");
            }
        } else {
            String token = task.getResult();
            StringHelpersKt.logDebug("TOKEN: ", token, "FCM");
            ((APICtrl) ctrl.rest).enableNotifications(userToken, token, new EmptySuccessListener(responseListener, responseListener));
        }
    }

    public boolean isEnabled() {
        // Reads false when the flag has never been written.
        return this.preferencesCtrl.getSharedPreferences().getBoolean("NOTIFICATIONS_ENABLED", false);
    }

    public boolean isGlobalEnabled() {
        return isNotificationPreferenceEnabled("global");
    }

    public boolean isNotificationPreferenceEnabled(String type) {
        NotificationPreference preference = this.preferences.get(type);
        // A type with no entry counts as disabled.
        return preference != null && !preference.isDisabled();
    }

    /**
     * Reads the same flag without a controller by building a PreferencesCtrl from the Context.
     */
    public static boolean isEnabled(Context context) {
        return new PreferencesCtrl(context).getSharedPreferences().getBoolean("NOTIFICATIONS_ENABLED", false);
    }

    public void enableGlobalNotifications(boolean enabled, ParsedResponse<Void> responseListener) {
        NotificationPreference preference = this.preferences.get("global");
        // The local entry is flipped before the server call, so isGlobalEnabled shows the new
        // choice at once and keeps it even if the call fails. Without an entry, nothing local
        // changes.
        if (preference != null) {
            preference.setDisabled(!enabled);
        }
        getToken(new PushPreferenceResponse(this, enabled, responseListener));
    }

    public void disableNotifications(ParsedResponse<Void> responseListener) {
        setNotificationsEnabled(false);
        getToken(new DisableNotificationsResponse(this, responseListener));
    }

    public void enableNotifications(ParsedResponse<Void> responseListener) {
        setNotificationsEnabled(true);
        getToken(new EnableNotificationsResponse(this, responseListener));
    }

    public void fetchNotificationPreferences(ParsedResponse<Void> responseListener) {
        getToken(new PushTokenListener(this, responseListener));
    }

    public final void setNotificationsEnabled(boolean enabled) {
        // commit() writes synchronously, so isEnabled returns the new value right after this call.
        this.preferencesCtrl.getEditor().putBoolean("NOTIFICATIONS_ENABLED", enabled).commit();
    }

    public void getNewsLetter(ParsedResponse<Boolean> responseListener) {
        ((APICtrl) rest).getNewsLetter(getToken(), new NewsletterStatusListener(this, responseListener));
    }

    public void setNewsLetter(int subscribe, ParsedResponse<String> responseListener) {
        HashMap<String, String> params = new HashMap<>();
        // subscribe is sent as a decimal string, e.g. 1 → newsletter="1".
        params.put("newsletter", String.valueOf(subscribe));
        ((APICtrl) rest).setNewsLetter(getToken(), params, new NewsletterSetListener(this, responseListener));
    }

    public PushNotificationCtrl(VolleyUi view) {
        super(view);
        // The shared-preferences access is built from the same view the controller serves.
        this.preferencesCtrl = new PreferencesCtrl(view);
    }
}
