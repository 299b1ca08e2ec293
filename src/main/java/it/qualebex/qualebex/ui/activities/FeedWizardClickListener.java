/*
 * Handles the feed wizard's buttons: type 0 leaves the wizard and any other type advances it one
 * step. Both paths log an analytics event through the application's MainAppLauncher before acting.
 * The advance path then relies on the activity's updateStep to redraw for the new step.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.MainAppLauncher;

public final class FeedWizardClickListener implements View.OnClickListener {

    public final int type;
    public final FeedWizardActivity activity;

    public FeedWizardClickListener(FeedWizardActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(type) {
            case 0:
                // Steps 0, 1 and 2 get a screen label for the exit event, and any other step logs
                // an empty label.
                String screen = "";
                switch(activity.step) {
                    case 0:
                        screen = "local";
                        break;
                    case 1:
                        screen = "national";
                        break;
                    case 2:
                        screen = "zones";
                        break;
                }
                ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(15, 50, screen);
                activity.finish();
                break;
            default:
                // Advancing needs at least one selected feed, except at step 2, where it is always
                // allowed. For example, step 0 with three feeds selected becomes step 1 and logs
                // "3", while step 0 with none does nothing.
                if (activity.step == 2 || !activity.selectedFeeds.isEmpty()) {
                    activity.step++;
                    switch (activity.step) {
                        case 1:
                            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(15, 47, String.valueOf(activity.selectedFeeds.size()));
                            break;
                        case 2:
                            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(15, 48, String.valueOf(activity.selectedFeeds.size()));
                            break;
                        // Step 3 logs the zone feed count instead of the selected feed count.
                        case 3:
                            ((MainAppLauncher) activity.getApplicationContext()).getAnalytics().trackEvent(15, 49, String.valueOf(activity.zoneFeeds.size()));
                            break;
                    }
                    activity.updateStep();
                }
                break;
        }
    }
}
