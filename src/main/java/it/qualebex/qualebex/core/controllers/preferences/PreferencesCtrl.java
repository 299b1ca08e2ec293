/*
 * Wraps the app's single default preferences file, so every controller made from any context reads
 * and writes the same values.
 */
package it.qualebex.qualebex.core.controllers.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import it.qualebex.network.uielements.VolleyUi;

/**
 * Access to the app's default shared preferences (guest token, onboarding and tooltip flags,
 * reading preferences, notification state).
 */
public class PreferencesCtrl {

    public final SharedPreferences sharedPreferences;

    public PreferencesCtrl(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PreferencesCtrl(VolleyUi view) {
        // Needs a UI that still has its context, such as an attached fragment.
        this(view.getContext());
    }

    /**
     * A new editor on each call; changes are saved only by its apply or commit.
     */
    public SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }
}
