/*
 * Dialog callbacks for the profile screen: confirming starts MainActivity from the profile's
 * context and then finishes the profile, so the main screen replaces it. Dismissing does nothing.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;

import it.qualebex.qualebex.dialog.DialogActivity;

public final class ProfileHomeListener implements DialogActivity.DialogEventListener {

    public final ProfileActivity activity;

    public ProfileHomeListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Context context = activity.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onDismiss() {}
}
