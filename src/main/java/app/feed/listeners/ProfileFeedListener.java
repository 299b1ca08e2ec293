/*
 * Fills a ProfileFeedFragment's items with their reactions one at a time: each response updates
 * the adapter at counter[0], then raises the counter and requests the next item until the last
 * index. Reaching the end hides no views; an error shows a long toast and hides only the progress
 * bar.
 */
package app.feed.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.ProfileFeedFragment;
import it.qualebex.network.rest.CoreResponseListener;

public final class ProfileFeedListener extends CoreResponseListener {

    public final ProfileFeedFragment profileFragment;

    public ProfileFeedListener(ProfileFeedFragment profileFragment)
    {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onSuccess(Object response)
    {
        FeedModel feedItem = (FeedModel) response;

        // With 2 items, index 0 updates and requests index 1; index 1 updates and the chain stops
        // because 1 + 1 is past the last index.
        if (feedItem != null && profileFragment.counter[0] <= profileFragment.items.size() - 1)
        {
            profileFragment.adapter.setData(feedItem);
            profileFragment.adapter.notifyItemChanged(profileFragment.counter[0]);

            // request the reactions of the next item, one at a time
            if (profileFragment.counter[0] + 1 <= profileFragment.items.size() - 1)
                profileFragment.feedCtrl.getProfileItemsReaction((FeedModel) profileFragment.items.get(++profileFragment.counter[0]), profileFragment.reactionCallback);
        }
    }

    @Override
    public void onError(VolleyError error)
    {
        Toast.makeText(profileFragment.getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
        profileFragment.progressBar.setVisibility(View.GONE);
    }
}
