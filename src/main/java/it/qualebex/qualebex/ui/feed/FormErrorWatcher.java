/*
 * Handles the parsed answer of a profile feed request for the ProfileFeedFragment it was built
 * with, and reads and changes that fragment's progress bar and listener directly. On success the
 * loading either ends at once or the whole list goes to the fragment's static handleItems. On
 * failure the loading always ends.
 */
package it.qualebex.qualebex.ui.feed;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * First load of a profile's activity feed: the items go on to the reaction loading, one by one;
 * an empty feed tells the profile it has nothing to show.
 */
public class FormErrorWatcher implements CoreController.ParsedResponse<List<FeedModel>> {

    public final ProfileFeedFragment fragment;

    public FormErrorWatcher(ProfileFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<FeedModel> items) {
        if (items.isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.listener != null)
                fragment.listener.onEmptyProfile();
        } else {
            ProfileFeedFragment.handleItems(fragment, items);
        }
    }

    @Override
    public void onError(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        // getContext is null once the fragment is detached, so the toast is skipped then, while
        // the progress bar is still hidden.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
        }
    }
}
