/*
 * Tracks profile switches against the saved user model. The option fixed at construction picks the
 * setting: 0 is compared with isShowLastName into flag 0, 1 with isShowYear into flag 1, any other
 * value with isHideZone into flag 2. A flag is true when the new checked state differs from the
 * saved one, and the confirm button is then refreshed. Without a user model, nothing changes.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class UserProfileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final int                 option;
    private final UserProfileFragment fragment;

    public UserProfileCheckedChangeListener(final UserProfileFragment aFragment, final int anOption) {
        option   = anOption;
        fragment = aFragment;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton aCompoundButton, final boolean aB) {
        switch (option) {
            case 0:
                if (fragment.userModel != null) {
                    fragment.dataChangeFlags[0] = aB != fragment.userModel.isShowLastName();
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
            case 1:
                if (fragment.userModel != null) {
                    fragment.dataChangeFlags[1] = aB != fragment.userModel.isShowYear();
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
            // Covers option 2 and any other value, all writing slot 2.
            default:
                if (fragment.userModel != null) {
                    fragment.dataChangeFlags[2] = aB != fragment.userModel.isHideZone();
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
        }
    }
}
