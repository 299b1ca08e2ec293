/*
 * Gives two zone rows of the new-event form radio behaviour. A click stores index 0 or 1 in
 * zoneChoice and leaves only the matching row checked. Both rows are cleared before the chosen one
 * is checked, so exactly one ends up checked.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.views.UserRowView;

public final class NewEventRadioListener implements View.OnClickListener {

    // 0 selects the first zone row, any other value the second one
    public final int actionId;
    public final NewEventUploadFragment fragment;

    public NewEventRadioListener(NewEventUploadFragment newEventUploadFragment, int i) {
        this.actionId = i;
        this.fragment = newEventUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        UserRowView userRowView;
        switch (this.actionId) {
            case 0:
                NewEventUploadFragment newEventUploadFragment = this.fragment;
                // zoneChoice is updated first, so the stored zone matches the row about to be
                // checked.
                newEventUploadFragment.zoneChoice.set(0);
                userRowView = newEventUploadFragment.zoneItemOne;
                // userRowView is zoneItemOne, so this uncheck is undone two lines later.
                userRowView.setRadioChecked(false);
                newEventUploadFragment.zoneItemTwo.setRadioChecked(false);
                userRowView.setRadioChecked(true);
                return;
            default:
                NewEventUploadFragment newEventUploadFragment2 = this.fragment;
                newEventUploadFragment2.zoneChoice.set(1);
                userRowView = newEventUploadFragment2.zoneItemTwo;
                // The default branch clears both rows and then checks zoneItemTwo through
                // userRowView.
                newEventUploadFragment2.zoneItemOne.setRadioChecked(false);
                newEventUploadFragment2.zoneItemTwo.setRadioChecked(false);
                userRowView.setRadioChecked(true);
                return;
        }
    }
}
