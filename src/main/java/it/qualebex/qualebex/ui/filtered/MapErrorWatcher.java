/*
 * Handles clicks on FilteredActivity's toolbar, with the action chosen by kind. 0 behaves like the
 * system back key, and 1 opens FilterChoiceActivity with the filter group, the selected filter and
 * the selected types. Any other kind does nothing.
 */
package it.qualebex.qualebex.ui.filtered;

import android.view.View;

/**
 * Clicks of a filtered list's toolbar: kind 0 is the back button, kind 1 the filter button, which
 * opens the filter choice with the current filter and types once the filters have loaded.
 */
public class MapErrorWatcher implements View.OnClickListener {

    public final FilteredActivity activity;
    public final int kind;

    public MapErrorWatcher(FilteredActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Until the filters request answers there is nothing to choose from.
                if (activity.filtersGroup != null) {
                    // The chosen filters come back through the activity's filterLauncher, not
                    // through this listener.
                    FilterChoiceActivity.start(activity.filtersGroup, activity.selectedFilter, activity.selectedTypes, activity, activity.filterLauncher);
                }
                break;
        }
    }
}
