/*
 * Dialog callbacks for the profile screen: confirming closes the profile activity, and dismissing
 * does nothing, leaving the user on the profile.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.dialog.DialogActivity;

public final class ProfileDialogListener implements DialogActivity.DialogEventListener {

    public final ProfileActivity activity;

    public ProfileDialogListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onDismiss() {}
}
