/*
 * Gives two zone rows of the new-discussion form radio behaviour. It records the chosen index, 0
 * or 1, in zoneSelection and leaves only the matching row checked. Both rows are unchecked first
 * and then the chosen one is checked, so exactly one shows as checked whatever the earlier state.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.views.UserRowView;

public final class NewDiscussionRadioListener implements View.OnClickListener {

    // 0 selects the first zone row, any other value the second one
    public final int actionId;
    public final NewDiscussionUploadFragment fragment;

    public NewDiscussionRadioListener(NewDiscussionUploadFragment newDiscussionUploadFragment, int i) {
        this.actionId = i;
        this.fragment = newDiscussionUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        UserRowView userRowView;
        switch (this.actionId) {
            case 0:
                NewDiscussionUploadFragment newDiscussionUploadFragment = this.fragment;
                // The selection is stored before the rows are redrawn, so code reading
                // zoneSelection gets the new zone.
                newDiscussionUploadFragment.zoneSelection.set(0);
                userRowView = newDiscussionUploadFragment.zoneOneRow;
                // userRowView is zoneOneRow here, so it is unchecked and then checked again below,
                // ending checked.
                userRowView.setRadioChecked(false);
                newDiscussionUploadFragment.zoneTwoRow.setRadioChecked(false);
                userRowView.setRadioChecked(true);
                break;
            default:
                NewDiscussionUploadFragment newDiscussionUploadFragment2 = this.fragment;
                newDiscussionUploadFragment2.zoneSelection.set(1);
                userRowView = newDiscussionUploadFragment2.zoneTwoRow;
                // zoneTwoRow is unchecked here and then checked again through userRowView, ending
                // checked.
                newDiscussionUploadFragment2.zoneOneRow.setRadioChecked(false);
                newDiscussionUploadFragment2.zoneTwoRow.setRadioChecked(false);
                userRowView.setRadioChecked(true);
                break;
        }
    }
}
