/*
 * Click listener for the zone editing screen that opens one of two follow editors: index 0 starts
 * EditFollowActivity, and any other index, negatives included, starts EditUserFollowActivity.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

public final class EditZoneClickListener implements View.OnClickListener {

    public final int index;
    public final EditZoneActivity activity;

    public EditZoneClickListener(EditZoneActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(index) {
            case 0:
                EditFollowActivity.start(activity);
                break;
            default:
                EditUserFollowActivity.start(activity);
                break;
        }
    }
}
