/*
 * Tracks which one-off hints the user has seen by storing their labels in a string set in the app
 * preferences. It also decides whether the home tooltip, the dialog tooltip or the feed
 * walkthrough should start. Both tooltip paths require four things: AppInfo must not report an
 * older last version, the label must not be in the set yet, Tooltip.needToStart must return a
 * tooltip, and a static flag must show it was not already started in this process.
 */
package it.qualebex.qualebex.ui.utils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;

import app.callback.MultipleRequestsListener;

import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.qualebex.ui.tooltip.Tooltip;
import it.qualebex.qualebex.ui.tooltip.WalkthroughDialog;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashSet;
import java.util.Set;

/**
 * Class handling all the operations relating to the "Feature" displaying
 * Each feature has a unique name assigned as <LABEL> to save it as done in shared Preferences
 */

public class FeatureDiscovery {

    public static final String HOME_TOOLTIP = "HOME_TOOLTIP";

    public static final String DIALOG_TOOLTIP = "DIALOG_TOOLTIP";

    public static final String FEATURES_PROPS_KEY = "FEATURES";
    public static final String LAST_TIME_FEATURE_SHOWED = "last.app.starts.count";

    /**
     * Per-process flags that are not persisted. They stop a second start before the label is
     * stored and reset when the process restarts.
     */
    public static boolean dialogTooltipShown;
    public static boolean homeTooltipShown;


    public static boolean isFeatureDone(PreferencesCtrl preferencesCtrl, String featureLabel) {
        final SharedPreferences sharedPreferences = preferencesCtrl.getSharedPreferences();
        // A missing set reads as empty, so an unknown label counts as not done.
        Set<String> set = sharedPreferences.getStringSet(FeatureDiscovery.FEATURES_PROPS_KEY, new HashSet<>());

        return set.contains(featureLabel);
    }

    @SuppressLint("MutatingSharedPrefs")
    public static void setFeatureDone(PreferencesCtrl preferencesCtrl, String featureLabel, int appStartsCount) {
        final SharedPreferences sharedPreferences = preferencesCtrl.getSharedPreferences();
        Set<String> set = sharedPreferences.getStringSet(FeatureDiscovery.FEATURES_PROPS_KEY, new HashSet<>());
        if (set == null) {
            set = new HashSet<>();
        }
        // Adds to the set returned by the preferences and writes it back with the start count,
        // overwriting the count stored for any earlier feature.
        set.add(featureLabel);
        preferencesCtrl.getEditor()
                .putStringSet(FeatureDiscovery.FEATURES_PROPS_KEY, set)
                .putInt(LAST_TIME_FEATURE_SHOWED, appStartsCount)
                .apply();
    }

    public static void onBlockPageSelected(int position, LikeViewCtrl likeViewCtrl, MainActivity a) {

        // The cast requires the activity to be a VolleyUi.
        PreferencesCtrl preferencesCtrl = new PreferencesCtrl((VolleyUi) a);

        AppInfo appInfo = new AppInfo(a.getContext());
        if (!appInfo.isAppVersionUpdated() && !isFeatureDone(preferencesCtrl, DIALOG_TOOLTIP)) {

            Tooltip tooltip = Tooltip.needToStart(a, likeViewCtrl, preferencesCtrl);
            // position > 0 keeps the tooltip off the first page. The flag is set before start, so
            // a later page selection cannot start it again.
            if (tooltip != null && position > 0 && !dialogTooltipShown && !isFeatureDone(preferencesCtrl, DIALOG_TOOLTIP)) {
                dialogTooltipShown = true;
                tooltip.start(tooltip, preferencesCtrl, a);
            }
        }
    }

    public static void onFeedWalkThroughStep(final MainActivity a, final View topContainer, View floatLayoutScroll) {

        PreferencesCtrl preferencesCtrl = new PreferencesCtrl((VolleyUi) a);
        SharedPreferences prefs = preferencesCtrl.getSharedPreferences();
        boolean walkThroghTopFeedDone = prefs.getBoolean("WALKTHROUGH_TOP_FEED", false);
        // The fab walkthrough repeats on each call until something stores WALKTHROUGH_TOP_FEED as
        // true. Its dismissal starts the second step, over the feed's title.
        if (!walkThroghTopFeedDone) {
            WalkthroughDialog.fabWalkthroughDialogStart(a, topContainer, preferencesCtrl, new MultipleRequestsListener(11, a, floatLayoutScroll, preferencesCtrl));
        }
    }

    public static void onHomePageTooltip(LikeViewCtrl likeViewCtrl, MainActivity a) {

        final AppInfo appInfo = new AppInfo(a);
        int appStartCounts = appInfo.startsCount();
        PreferencesCtrl preferencesCtrl = new PreferencesCtrl((VolleyUi) a);

        // Same gating as the block page path, but with no position check.
        if (!new AppInfo(a.getContext()).isAppVersionUpdated() && !isFeatureDone(preferencesCtrl, HOME_TOOLTIP)) {
            Tooltip tooltip = Tooltip.needToStart(a, likeViewCtrl, preferencesCtrl);

            if (tooltip != null && !homeTooltipShown && !isFeatureDone(preferencesCtrl, HOME_TOOLTIP)) {
                homeTooltipShown = true;
                tooltip.start(tooltip, preferencesCtrl, a);
            }
        }
    }

}
