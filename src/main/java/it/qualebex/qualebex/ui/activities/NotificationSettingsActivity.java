/*
 * Drives the notification settings screen around PushNotificationCtrl. onCreate finds the three
 * rows, seeds the global switch from isEnabled and starts two asynchronous fetches, one for
 * notification preferences and one for the newsletter, whose callback objects update the rows.
 * Only after that does it attach this activity as the rows' change listener. Changes arrive in
 * onUserRowViewChanged, which shows the shared progress views and calls the controller with a
 * callback holding this activity; the static hideProgress removes the loader again. updateToggles
 * keeps the today row in step with the push state, and a BottomPlayerSheetDialog that shares the
 * progress container gets player events and back presses first.
 */
package it.qualebex.qualebex.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.QualeBexSession;

/**
 *
 * this activity contains the push notification settings and the newsletter subscription
 * each row toggles one of these settings
 * the notification_system row opens the system settings
 *
 */
public class NotificationSettingsActivity extends PermissionsActivity
        implements UserRowView.OnUserRowViewChanged,
        BottomPlayerSheetListener {
    public UserRowView globalRow;
    public UserRowView  todayRow;
    public UserRowView newsLetterRow;
    public PushNotificationCtrl pushNotificationCtrl;
    public QualeBexSession session;
    public View progressContainer;
    public ProgressBar progressBar;
    public View playerViewContainer;
    public BottomPlayerSheetDialog bottomPlayerSheetDialog;
    public static final int DEFAULT_INDEX = 0;


    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return bottomPlayerSheetDialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        pushNotificationCtrl = new PushNotificationCtrl(this);
        session = QualeBexSession.getInstance(this);
        globalRow = findViewById(R.id.notification_global);
        todayRow = findViewById(R.id.notification_today);
        newsLetterRow = findViewById(R.id.news_letter);
        findViewById(R.id.notification_system).setOnClickListener(view -> openSettings());

        // Logged-out users do not see the newsletter row, but its fetch and listener below are
        // still set up.
        if (!session.isLoggedIn()) {
            newsLetterRow.setVisibility(View.GONE);
        }

        // setup the header
        CNToolbar.build(this).setTitle(R.string.notifications, CNToolbar.GRAVITY_CENTER).showBack();

        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);
        // The newsletter checkbox starts disabled before the newsletter fetch begins.
        newsLetterRow.setChekBoxEnabled(false);
        globalRow.setSwitchChecked(pushNotificationCtrl.isEnabled());

        //fetch global pref
        refreshPreferences();

        //fetch newsletter
        pushNotificationCtrl.getNewsLetter(new NewsLetterFetchCallback(this));

        // The listeners are attached after the initial values, so switch values set synchronously
        // above do not re-enter onUserRowViewChanged.
        globalRow.setCheckBoxOnChange(this);
        todayRow.setCheckBoxOnChange(this);
        newsLetterRow.setCheckBoxOnChange(this);

        playerViewContainer = findViewById(R.id.player_view_container);
        bottomPlayerSheetDialog = new BottomPlayerSheetDialog(playerViewContainer, progressContainer);

        MainAppLauncher mainAppLauncher = (MainAppLauncher) this.getContext().getApplicationContext();
        mainAppLauncher.getAnalytics().trackScreen("Notification Settings");
    }

    /**
     * With push enabled it shows the loader and fetches the preferences asynchronously. With push
     * disabled nothing is fetched and updateToggles runs at once. It returns isEnabled as read
     * after that.
     */
    public final boolean refreshPreferences() {
        if (pushNotificationCtrl.isEnabled()) {
            String loadingPref = getString(R.string.loading_n_pref);
            // The loader is shown only when both views were found; in onCreate they are assigned
            // before this method is first called.
            if (progressContainer != null) {
                if (progressBar != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            pushNotificationCtrl.fetchNotificationPreferences(new NotificationPreferencesCallback(this));
        } else {
            updateToggles();
        }
        return pushNotificationCtrl.isEnabled();
    }

    private void openSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onUserRowViewChanged(UserRowView userRowView, CompoundButton v, boolean isChecked) {
        if (userRowView.getId() == R.id.notification_global) {
            // From Android 13 (TIRAMISU), turning global notifications on needs the
            // POST_NOTIFICATIONS runtime permission, so the request goes through
            // PostNotificationPermissionCallback. Turning them off, or running on an older
            // version, goes straight to setNotificationsEnabled.
            if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionCallback(new PostNotificationPermissionCallback(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}));
            } else {
                setNotificationsEnabled(isChecked);
            }

        } else if (userRowView.getId() == R.id.notification_today) {
            String loadingString =    isChecked ?
                    getString(R.string.enabling_notif) :
                    getString(R.string.disabling_notif);

            if (progressContainer != null) {
                if (progressBar != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            TodayNotificationCallback todayNotificationCallback = new TodayNotificationCallback(this);
            // The today row is sent to enableGlobalNotifications, and updateToggles reads it back
            // through isGlobalEnabled.
            pushNotificationCtrl.enableGlobalNotifications(isChecked, todayNotificationCallback);

        } else if (userRowView.getId() == R.id.news_letter) {
            // News letter
            int newsLetter = isChecked ? 1 : 0;
            // The checked state goes to the controller as an int: 1 when checked, 0 when
            // unchecked.
            pushNotificationCtrl.setNewsLetter(newsLetter, new NewsLetterCallback(this));


        }
    }

    /**
     * Hides the loader only when both views exist, matching the guards that show it.
     */
    public static void hideProgress(NotificationSettingsActivity notificationSettingsActivity) {
        if (notificationSettingsActivity.progressContainer != null) {
            if (notificationSettingsActivity.progressBar != null) {
                notificationSettingsActivity.progressContainer.setVisibility(View.GONE);
                notificationSettingsActivity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    public static void start(final Context ctx) {
        ctx.startActivity(new Intent(ctx, NotificationSettingsActivity.class));

    }

    @Override
    public void onPlaying(boolean isPlaying) {
        // isPlaying is not passed on. Playing posts mode 1, stop posts mode 0 and resume posts
        // mode 2, each run on the UI thread.
        runOnUiThread(new PlayerUiRunnable(this,1));
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new PlayerUiRunnable(this,0));
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the player sheet's onResume returns false, the container becomes INVISIBLE, which
        // keeps its layout space, unlike GONE.
        if (bottomPlayerSheetDialog.onResume())
            runOnUiThread(new PlayerUiRunnable(this, 2));
        else
            playerViewContainer.setVisibility(View.INVISIBLE);

        QualeBexAnalytics.getInstance(getContext()).trackScreen(
                this,
                "Settings - Notification"
        );
    }

    /**
     * disable or enable all push notification
     *
     * @param enable true to enable the notifications, false to disable them
     */
    public final void setNotificationsEnabled(boolean enable) {
        String loadingString = enable ?
                getString(R.string.enabling_notif) :
                getString(R.string.disabling_notif);

        //We show the loader.
        if (progressContainer != null) {
            if (progressBar != null) {
                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // One callback type serves both directions and receives the requested state.
        NotificationToggleCallback toggleCallback = new NotificationToggleCallback(this, enable);

        if (enable) {
            pushNotificationCtrl.enableNotifications(toggleCallback);
        } else {
            pushNotificationCtrl.disableNotifications(toggleCallback);
        }
    }


    /**
     * update the today toggle from the current notification state
     */
    public final void updateToggles() {
        // The today row is usable only while push is enabled, and it is dimmed to half opacity
        // otherwise.
        todayRow.setChekBoxEnabled(pushNotificationCtrl.isEnabled());
        todayRow.setAlpha(pushNotificationCtrl.isEnabled() ? 1.0f : 0.5f);

        if (pushNotificationCtrl.isEnabled()) {
            todayRow.setSwitchChecked(pushNotificationCtrl.isGlobalEnabled());
        } else {
           //detach the listener so that resetting the switch does not trigger a change
            todayRow.setCheckBoxOnChange((CompoundButton.OnCheckedChangeListener) null);
            todayRow.setSwitchChecked(false);
            todayRow.setCheckBoxOnChange(this);
        }

    }

    @Override
    public void onBackPressed() {
        // The player sheet sees back presses first. When its onBackPressed returns false, the
        // press is consumed and the activity stays open.
        if (!bottomPlayerSheetDialog.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


}
