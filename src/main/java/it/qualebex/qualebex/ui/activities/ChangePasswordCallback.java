/*
 * Holds the ChangePasswordActivity it acts on; both outcomes first hide that activity's
 * progressContainer and progressBar.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.network.CoreController;

/**
 * Answer to a password change: the loader goes away and the server's message is shown. A changed
 * password closes the screen.
 */
public final class ChangePasswordCallback implements CoreController.ParsedResponse<String> {

    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String description) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty description skips the toast, but the screen still closes.
        if (description != null && !description.isEmpty())
            Toast.makeText(activity, description, Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onError(String error) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        // On error the screen stays open with the fields as they were.
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
