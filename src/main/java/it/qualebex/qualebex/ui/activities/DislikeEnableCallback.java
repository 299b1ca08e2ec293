/*
 * Handles the server's answer to turning a disabled topic back on. It keeps the screen only to get
 * a context for the error toast, and it changes no UI state on success.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;

/**
 * Answer to turning a disabled topic back on from the followed-users screen. The switch already
 * shows the new state, so success is only logged; an error shows a toast.
 */
public final class DislikeEnableCallback implements CoreController.ParsedResponse<Dislike> {

    public final EditUserFollowActivity activity;

    public DislikeEnableCallback(EditUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Dislike dislike) {
        Log.d(getClass().getSimpleName(), "enabled " + dislike.getName());
    }

    @Override
    public void onError(String error) {
        // The server's error text is not shown; a fixed loading-error string is used instead.
        Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
