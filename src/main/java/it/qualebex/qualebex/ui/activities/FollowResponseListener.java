/*
 * Handles the server reply to following a user from a public profile. On success it marks the
 * activity as following, rebuilds feedItems for the followed state, pushes them to
 * feedSheetDialog, sets isRegistering and refreshes the follow view. On error it shows a
 * server-error toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.rest.CoreResponseListener;

public final class FollowResponseListener extends CoreResponseListener {
	public final PublicProfileActivity activity;

	public FollowResponseListener(PublicProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		String responseString = (String) response;
		activity.followStatus = FeedDialogViewCtrl.Follow.FOLLOW;
		// The old list is cleared before the field is replaced, so anything still holding the old
		// list sees it empty.
		activity.feedItems.clear();
		activity.feedItems = Feed.getUserTypeItemList(activity.getContext(), true);
		activity.feedSheetDialog.setData(activity.feedItems);
		activity.isRegistering = true;
		activity.onFollowView(true);
	}

	@Override
	public void onError(VolleyError error) {
		Toast.makeText(activity.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
	}
}
