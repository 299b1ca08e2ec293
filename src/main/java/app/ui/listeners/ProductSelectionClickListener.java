/*
 * Handles taps on the two zone rows of the new-product form: choice 0 records zone 0 and checks
 * row one, and any other choice records zone 1 and checks row two.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;

public final class ProductSelectionClickListener implements View.OnClickListener {

    public final int choice;
    public final NewProductUploadFragment fragment;

    public ProductSelectionClickListener(NewProductUploadFragment fragment, int choice) {
        this.choice = choice;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (choice) {
            default: {
                fragment.zoneSelection.set(1);
                // Both rows are cleared before one is checked, so exactly one radio ends up
                // checked whichever was on before.
                fragment.zoneRowOne.setRadioChecked(false);
                fragment.zoneRowTwo.setRadioChecked(false);
                fragment.zoneRowTwo.setRadioChecked(true);
                break;
            }
            case 0: {
                fragment.zoneSelection.set(0);
                fragment.zoneRowOne.setRadioChecked(false);
                fragment.zoneRowTwo.setRadioChecked(false);
                fragment.zoneRowOne.setRadioChecked(true);
                break;
            }
        }
    }
}
