/*
 * Request callback for the edit-user-follow screen. A failed request shows a long error_loading
 * toast on the activity's context, while a successful one casts the result to Dislike and changes
 * nothing on screen.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.network.CoreController;

public final class DislikeResponse implements CoreController.ParsedResponse {

    public final EditUserFollowActivity activity;

    public DislikeResponse(EditUserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object obj) {
        Dislike data = (Dislike) obj;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
