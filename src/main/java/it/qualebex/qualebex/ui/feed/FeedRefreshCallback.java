/*
 * Handles the reply to a profile's pull-to-refresh. On success it clears the adapter, and then
 * either reports an empty profile to the listener or passes the new items to
 * ProfileFeedFragment.handleItems. On error it keeps the shown items and only hides the progress
 * bar and shows a toast.
 */
package it.qualebex.qualebex.ui.feed;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * Reloads the activity list of a profile after a pull-to-refresh: the shown items are replaced by
 * the new ones, whose reactions are then fetched one by one. An empty result tells the host that
 * the profile has no activity.
 */
public final class FeedRefreshCallback implements CoreController.ParsedResponse<List<FeedModel>> {

    public final ProfileFeedFragment fragment;

    public FeedRefreshCallback(ProfileFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<FeedModel> response) {
        // Cleared before the check, so an empty reply also leaves the list empty rather than
        // keeping stale items.
        fragment.adapter.clearData();

        // A null reply counts as empty, the same as a list with no items.
        if (response == null || response.isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.listener != null)
                fragment.listener.onEmptyProfile();
            return;
        }

        // handleItems fills the adapter from the reply, so the progress bar is left for it to
        // manage.
        ProfileFeedFragment.handleItems(fragment, response);
    }

    @Override
    public void onError(String error) {
        // The adapter is not cleared on error, so the items shown before the refresh stay in
        // place.
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.getContext() != null)
            Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
