/*
 * Handles responses for the edit-user-follow screen, with index telling which request a result
 * belongs to. Indices 0 to 3 read a string result and leave the screen unchanged. Any other index
 * treats the result as a list of users to ignore, refreshes the search adapter with it and hides
 * its dislike progress.
 */
package it.qualebex.qualebex.ui.activities;

import com.android.volley.VolleyError;

import it.qualebex.network.rest.CoreResponseListener;

import java.util.List;

public final class FollowListResponse extends CoreResponseListener {
    public final int index;
    public final EditUserFollowActivity activity;

    public FollowListResponse(EditUserFollowActivity userFollowActivity, int index) {
        this.index = index;
        activity = userFollowActivity;
    }

    @Override
    public void onSuccess(Object data) {
        switch (index) {
            case 0:
                String xg7Id = (String) data;
                break;
            case 1:
                String xg3Id = (String) data;
                break;
            case 2:
                String apIdLocal = (String) data;
                break;
            case 3:
                String apIdRegion = (String) data;
                break;
            default:
                //noinspection unchecked
                List result = (List) data;
                // A null adapter or a null list skips the whole update, leaving the dislike
                // progress as it was.
                if (activity.searchAdapter != null && result != null) {
                    activity.searchAdapter.setIgnoreUserData(result);
                    activity.searchAdapter.notifyDataSetChanged();
                    activity.searchAdapter.showDislikeProgress(false);
                }
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                // Only the list request reacts to a failure, by hiding the dislike progress;
                // indices 0 to 3 ignore errors.
                activity.searchAdapter.showDislikeProgress(false);
                break;
        }
    }
}
