/*
 * Launcher activity that records any push payload from its start intent, then hands control to
 * AppStartCtrl, whose response goes to a SplashResponseHandler holding this activity.
 * readNotificationEvent turns the launch extras into a NotificationEvent so the event can be
 * passed on later. isAppVersionUpdated and showSplashDialog are there for the handler to call back
 * on, and the dialog keeps the user on this screen until its confirm button is pressed.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.AppStartCtrl;
import it.qualebex.qualebex.dataModels.NotificationEvent;
import it.qualebex.qualebex.ui.utils.AppInfo;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.uielements.CoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher screen. It runs the start handshake with the server (guest token, then "start/"), and
 * SplashResponseHandler routes to the consent, the onboarding or the main screen. When the app is
 * opened from a push notification the notification's data goes along to the main screen. When the
 * server refuses the start, for example for a version that is no longer supported, its message is
 * shown in a dialog whose button opens the link the server gives.
 */
public class SplashActivity extends CoreActivity {

    /**
     * Push notification the app was opened from, null when there is none or once it has been
     * handed over.
     */
    @Nullable public NotificationEvent notificationEvent;

    /**
     * Created in onCreate and kept in a field for as long as the screen lives.
     */
    public AppStartCtrl appStartCtrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_splash);

        // Read before the start request begins, so the event is already set whenever the handler
        // answers.
        notificationEvent = readNotificationEvent(getIntent().getExtras());

        appStartCtrl = new AppStartCtrl(this);
        appStartCtrl.start(new SplashResponseHandler(this));
    }

    /**
     * A notification tapped while the app is in the background opens the launcher with the push
     * data ("type" and "object") as extras.
     */
    @Nullable
    public static NotificationEvent readNotificationEvent(@Nullable Bundle extras) {
        // Extras without a "type" key are not read as a notification, and null is returned for
        // them.
        if (extras == null || !extras.containsKey("type"))
            return null;

        try {
            JSONObject data = new JSONObject();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String extras are copied and values of any other type are dropped, so the
                // JSON holds strings only.
                if (value instanceof String)
                    data.put(key, value);
            }
            // The whole flat set of string extras, "type" included, is handed to
            // NotificationEvent.fromJson as one object.
            return NotificationEvent.fromJson(data.toString());
        } catch (JSONException e) {
            // A malformed payload is ignored and the app opens normally.
            Log.d("SplashActivity", "notification payload not read: " + e.getMessage());
            return null;
        }
    }

    /**
     * True when the app was updated from an earlier version, whose users have already been through
     * the onboarding.
     */
    public boolean isAppVersionUpdated() {
        // Builds a new AppInfo on each call and returns its answer.
        return new AppInfo(this).isAppVersionUpdated();
    }

    /**
     * Shows the server's message about the start. The button opens the server's link; the dialog
     * cannot be dismissed otherwise, so the app does not go on without it.
     */
    public static void showSplashDialog(SplashActivity activity, String title, String message, String value) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Not cancelable, so neither back nor a tap outside can close it.
        dialog.setCancelable(false);
        // show() must run before the content view is set, because the window is created by it.
        dialog.show();

        // Inflated with no parent, because setContentView on the dialog window attaches it.
        View view = activity.getLayoutInflater().inflate(AppResources.layout.view_splash_dialog, null);
        dialog.getWindow().setContentView(view);

        QualeBexTextView titleView = view.findViewById(AppResources.id.dialog_title);
        titleView.setText(title);

        QualeBexTextView messageView = view.findViewById(AppResources.id.dialog_desc);
        messageView.setText(message);

        View confirm = view.findViewById(AppResources.id.dialog_confirm_btn);
        // The listener receives the activity, the dialog and the server's value together.
        confirm.setOnClickListener(new ActionClickListener(0, activity, dialog, value));
    }
}
