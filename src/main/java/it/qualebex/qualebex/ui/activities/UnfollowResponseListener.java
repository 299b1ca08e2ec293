/*
 * Handles the server reply to unfollowing a user from a public profile. On success it marks the
 * activity as not following, rebuilds feedItems for the unfollowed state, pushes them to
 * feedSheetDialog, clears isRegistering and refreshes the follow view. On error it shows a
 * server-error toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.rest.CoreResponseListener;

public final class UnfollowResponseListener extends CoreResponseListener {
	public final PublicProfileActivity activity;

	public UnfollowResponseListener(PublicProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		String responseString = (String) response;
		activity.followStatus = FeedDialogViewCtrl.Follow.UNFOLLOW;
		// The old list is cleared before the field is replaced, so anything still holding the old
		// list sees it empty.
		activity.feedItems.clear();
		activity.feedItems = Feed.getUserTypeItemList(activity.getContext(), false);
		activity.feedSheetDialog.setData(activity.feedItems);
		activity.isRegistering = false;
		activity.onFollowView(false);
	}

	@Override
	public void onError(VolleyError error) {
		Toast.makeText(activity.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
	}
}
