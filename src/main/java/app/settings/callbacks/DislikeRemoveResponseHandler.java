/*
 * Handles the response to removing one dislike. Both outcomes hide the loading views, and an error
 * also shows a long toast. A success removes from the adapter the Dislike captured at
 * construction, and closes the screen with a toast once the list is empty.
 */
package app.settings.callbacks;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.ui.settings.UserDislikesActivity;
import it.qualebex.network.CoreController;

public final class DislikeRemoveResponseHandler implements CoreController.ParsedResponse {
    public final UserDislikesActivity activity;
    public final Dislike dislike;

    public DislikeRemoveResponseHandler(UserDislikesActivity activity, Dislike dislike) {
        this.activity = activity;
        this.dislike = dislike;
    }

    @Override
    public void onError(String response) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(Object model) {
        Dislike dislike = (Dislike) model;
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        // Removes the Dislike passed to the constructor, not the object decoded from the response.
        activity.dislikeAdapter.remove(this.dislike);
        // When that was the last row, the user is told there is nothing left to show and the
        // activity finishes instead of showing an empty list.
        if (activity.dislikeAdapter.getItemCount() == 0) {
            Toast.makeText(activity.getContext(), AppResources.string.no_data_to_show, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
