/*
 * Opens a feed item's profile when its picture or placeholder is tapped, reaching the callback
 * through the owning image listener's holder.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;

public final class EditFollowProfileClickListener implements View.OnClickListener {

	public final int mode;
	public final EditFollowFeedImageListener owner;
	public final FeedModel feedModel;

	public EditFollowProfileClickListener(EditFollowFeedImageListener owner, FeedModel feedModel, int i) {
		this.mode = i;
		this.owner = owner;
		this.feedModel = feedModel;
	}

	@Override
	public final void onClick(View view) {

		// The owner passes 0 for the picture and 1 for the placeholder, and every mode makes the
		// same onProfileClick call with the data id.
		switch (mode) {
			case 0:
				owner.holder.listener.onProfileClick(feedModel.getDataId());
				break;
			default:
				owner.holder.listener.onProfileClick(feedModel.getDataId());
				break;
		}
	}
}
