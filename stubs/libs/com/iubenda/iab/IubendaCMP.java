// Stands in for com.iubenda.iab.IubendaCMP of the iubenda CMP SDK (com.iubenda:iab).
package com.iubenda.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Consent manager: asks the user to accept or reject tracking in a dialog, keeps the choice in
 * SharedPreferences and answers purpose checks from it. Accepting enables every purpose,
 * rejecting none; until a choice is stored consent still has to be asked.
 */
public final class IubendaCMP {

    private static final String PREFERENCES_NAME = "iubenda_cmp";
    private static final String KEY_ACCEPTED = "consent_accepted";

    private static final List<IubendaCMPChangeListener> listeners = new ArrayList<>();
    private static SharedPreferences preferences;

    private IubendaCMP() {
    }

    /**
     * Opens the consent store; the application calls it once at start, when no screen of the
     * process listens yet.
     */
    public static void initialize(Context context) {
        listeners.clear();
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isInitialized() {
        return preferences != null;
    }

    /**
     * True while the CMP is set up and no choice has been stored yet.
     */
    public static boolean shouldGetConsent() {
        return isInitialized() && !preferences.contains(KEY_ACCEPTED);
    }

    /**
     * A purpose is enabled only when the user accepted; rejection or no choice enables none.
     */
    public static boolean isPurposeEnabled(int purpose) {
        return isInitialized() && preferences.getBoolean(KEY_ACCEPTED, false);
    }

    /**
     * Shows the consent dialog; the choice is stored and the registered listeners are told.
     */
    public static void askConsent(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("La tua privacy")
                .setMessage("Noi e terze parti selezionate utilizziamo cookie o tecnologie simili "
                        + "per finalità tecniche, di misurazione e di personalizzazione degli "
                        + "annunci. Puoi accettare o rifiutare il loro utilizzo.")
                .setCancelable(false)
                .setPositiveButton("Accetta", (dialog, which) -> storeChoice(true))
                .setNegativeButton("Rifiuta", (dialog, which) -> storeChoice(false))
                .show();
    }

    public static void registerChangeListener(IubendaCMPChangeListener listener) {
        listeners.add(listener);
    }

    public static void unregisterChangeListener(IubendaCMPChangeListener listener) {
        listeners.remove(listener);
    }

    private static void storeChoice(boolean accepted) {
        preferences.edit().putBoolean(KEY_ACCEPTED, accepted).apply();
        // A copy, because a listener may unregister itself while being notified.
        for (IubendaCMPChangeListener listener : new ArrayList<>(listeners)) {
            listener.onConsentChanged();
        }
    }
}
