/*
 * Keeps launch bookkeeping in two private preference files: a start counter, and the last and
 * current version code and name. onAppLunch must run once per launch to bump the counter and move
 * the stored current version into the last slot. The readers then see those values, and with no
 * stored entries they report 0 starts and code 250.
 */
package it.qualebex.qualebex.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppInfo {

    private final static String VERSION_CODE_LABEL = "version.code.last";
    private final static String VERSION_NAME_LABEL = "version.name.last";
    private final static String VERSION_CODE_CURRENT_LABEL = "version.code";
    private final static String VERSION_NAME_CURRENT_LABEL = "version.name";

    public final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    /**
     * True only when a stored last code is below 250. With no entry, the default of 250 makes this
     * false, so a fresh install counts as not updated.
     */
    public boolean isAppVersionUpdated() {
        return lastRunningVersionCode() < 250;
    }

    public int lastRunningVersionCode() {
        return context.getSharedPreferences("app.version", Context.MODE_PRIVATE)
                .getInt(VERSION_CODE_LABEL, 250);
    }

    public int startsCount() {
        return context.getSharedPreferences("app.starts", Context.MODE_PRIVATE)
                .getInt("starts.count", 0);
    }

    /**
     * Uses the passed context, not the field. Example: with no start count and the first-launch
     * flag absent (default true), the counter starts from 0 and stores 1. If that flag is stored
     * as false, it starts from 1 and stores 2.
     */
    public void onAppLunch(Context context) {
        boolean firstOpen = context.getSharedPreferences("qualebex.session.preferences", Context.MODE_PRIVATE)
                .getBoolean("qualebex.session.preferences.global.first.launch", true);
        SharedPreferences preferences = context.getSharedPreferences("app.starts", Context.MODE_PRIVATE);
        int startsCount = preferences.getInt("starts.count", !firstOpen? 1 : 0);   // se non esiste lo stato di first open, è probabile che sia un utente già esistente
        preferences.edit().putInt("starts.count", ++startsCount).apply();

        preferences = context.getSharedPreferences("app.version", Context.MODE_PRIVATE);
        // The last-code entry takes the code recorded as current by the previous launch, falling
        // back to its own stored value, or 250 when both are absent.
        int currentCode = preferences.getInt(VERSION_CODE_CURRENT_LABEL, preferences.getInt(VERSION_CODE_LABEL, 250));
        String currentName = preferences.getString(VERSION_NAME_CURRENT_LABEL, preferences.getString(VERSION_NAME_LABEL, "7.5.4.1"));
        // Writes the fixed code and name as current, so the next launch moves them into the last
        // slots.
        preferences.edit()
                .putInt(VERSION_CODE_LABEL, currentCode)
                .putInt(VERSION_CODE_CURRENT_LABEL, 250)
                .putString(VERSION_NAME_LABEL, currentName)
                .putString(VERSION_NAME_CURRENT_LABEL, "7.5.4.1")
                .apply();
    }
}
