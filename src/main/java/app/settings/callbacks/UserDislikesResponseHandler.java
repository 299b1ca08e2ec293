/*
 * Fills the dislikes screen from the server's list. An empty list swaps the recycler for the empty
 * layout. A non-empty list shows the recycler and hands the list to the adapter, and an error only
 * shows a short toast.
 */
package app.settings.callbacks;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.ui.settings.UserDislikesActivity;
import it.qualebex.network.CoreController;

import java.util.List;

public final class UserDislikesResponseHandler implements CoreController.ParsedResponse {
    public final UserDislikesActivity activity;

    public UserDislikesResponseHandler(UserDislikesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String response) {
        Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object model) {
        // The model must be a List; its elements are not checked here and are treated as Dislike.
        List<Dislike> result = (List<Dislike>) model;
        if (result.size() == 0) {
            activity.progressContainer.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else if (activity.dislikeAdapter != null) {
            activity.progressContainer.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.dislikeAdapter.setDislikes(result);
        }
    }
}
