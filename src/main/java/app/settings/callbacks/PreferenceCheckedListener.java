/*
 * Toggle listener for the preference screen, where the mode fixed at construction chooses the
 * setting. Mode 0 stores the dark mode flag and reapplies the theme. Any other mode stores the
 * video-only-on-Wi-Fi flag. Each write uses apply, so it is saved asynchronously.
 */
package app.settings.callbacks;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.ui.settings.PreferenceActivity;

public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final PreferenceActivity activity;

    public PreferenceCheckedListener(PreferenceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                new PreferencesCtrl(activity.getContext()).getEditor().putBoolean("DARK_MODE", isChecked).apply();
                // 2 is MODE_NIGHT_YES and -1 is MODE_NIGHT_FOLLOW_SYSTEM, so switching off returns
                // to the system theme instead of forcing light. recreate then rebuilds the screen
                // in the new theme.
                AppCompatDelegate.setDefaultNightMode(isChecked ? 2 : -1);
                activity.getDelegate().applyDayNight();
                activity.recreate();
                break;
            default:
                new PreferencesCtrl(activity.getContext()).getEditor().putBoolean("VIDEO_ONLY_WIFI", isChecked).apply();
                break;
        }
    }
}
