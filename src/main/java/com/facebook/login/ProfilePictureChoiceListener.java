/*
 * DialogInterface click listener of the profile picture picker. kind chooses how target is cast,
 * and the shared static pick maps the tapped item index to the avatar picker, the camera or the
 * library through the fragment's FilePicker.
 */
package com.facebook.login;

import android.content.DialogInterface;

import it.qualebex.qualebex.ui.activities.SelectAvatarActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.utils.FilePicker;

/**
 * Items of the profile picture picker, in the order the dialog lists them: 0 choose one of the
 * preset avatars, 1 take a photo, 2 choose a photo from the library, 3 cancel. Kind 2 serves the
 * sign-up profile, kind 3 the profile editor; the results come back to the host ProfileActivity,
 * which hands them to the fragment.
 */
public final class ProfilePictureChoiceListener implements DialogInterface.OnClickListener {

    /**
     * Request code under which ProfileActivity receives the chosen avatar.
     */
    public static final int REQUEST_SELECT_AVATAR = 103;

    public final Object target;
    public final int kind;

    public ProfilePictureChoiceListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 2, not only 3, casts target to UserProfileFragment, so a wrong
        // pairing fails with ClassCastException.
        switch (kind) {
            case 2: {
                SignUpProfileFragment fragment = (SignUpProfileFragment) target;
                pick(dialog, which, fragment.filePicker);
                break;
            }
            default: {
                UserProfileFragment fragment = (UserProfileFragment) target;
                pick(dialog, which, fragment.filePicker);
            }
        }
    }

    public static void pick(DialogInterface dialog, int which, FilePicker filePicker) {
        switch (which) {
            case 0:
                // The avatar screen is started from the picker's activity, so its result arrives
                // there under REQUEST_SELECT_AVATAR.
                SelectAvatarActivity.start(filePicker.activity, REQUEST_SELECT_AVATAR);
                break;
            case 1:
                filePicker.startPhotoShoot();
                break;
            case 2:
                filePicker.startPickFromGallery(false);
                break;
            // Index 3, and any other index beyond 2, only dismisses the dialog; choices 0 to 2 do
            // not dismiss it here.
            default:
                dialog.dismiss();
        }
    }
}
