/*
 * Maps a spinner position to the gender code written into the fragment's gender field. Only when
 * userModel is loaded does it recompute slot 3 of the fragment's change flags and refresh the
 * confirm button from the whole array. Both callbacks go through selectGender, so a
 * nothing-selected event resets the value exactly as picking position 0 does.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.AdapterView;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

/**
 * Selection listener of the gender spinner in the profile editor. The spinner order is the one
 * the loaded profile is shown with: 0 not shown ("0"), 1 male ("m"), 2 female ("f"). The chosen
 * value is kept for the save, and once the profile has loaded the confirm button follows whether
 * it differs from the stored one.
 */
public final class GenderSelectedListener implements AdapterView.OnItemSelectedListener {

    public final UserProfileFragment fragment;
    public final int kind;

    public GenderSelectedListener(UserProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectGender(position);
    }

    /**
     * No selection counts as the first option, gender not shown.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectGender(0);
    }

    public void selectGender(int position) {
        switch (position) {
            case 1:
                fragment.gender = "m";
                break;
            case 2:
                fragment.gender = "f";
                break;
            // Position 0 and any position above 2 store "0"; for example, position 5 gives "0".
            default:
                fragment.gender = "0";
        }
        // Before the profile has loaded there is no stored value to compare with, so only the
        // field is set.
        if (fragment.userModel != null) {
            // Slot 3 marks a changed gender, compared without case like the stored value.
            fragment.dataChangeFlags[3] = !fragment.gender.equalsIgnoreCase(fragment.userModel.getGender());
            fragment.updateConfirmButton(fragment.dataChangeFlags);
        }
    }
}
