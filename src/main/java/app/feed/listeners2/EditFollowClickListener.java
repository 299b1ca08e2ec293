/*
 * Handles taps on an EditFollowHolder row. Modes 0 and 1 toggle the subscription through the
 * follow and unfollow containers, and every other mode opens the profile for the feed item's data
 * id.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.EditFollowHolder;

public final class EditFollowClickListener implements View.OnClickListener {

	public final int mode;
	public final EditFollowHolder holder;
	public final FeedModel feedModel;

	public EditFollowClickListener(EditFollowHolder editFollowHolder, FeedModel feedModel, int i) {
		this.mode = i;
		this.holder = editFollowHolder;
		this.feedModel = feedModel;
	}

	@Override
	public final void onClick(View view) {

		// Mode 0 acts only while followContainer is visible, and mode 1 only while
		// unfollowContainer is visible.
		switch (mode) {
			case 0: {
				if (holder.followContainer.getVisibility() == View.VISIBLE) {
					holder.setFollowButtons(holder.subscribed);

					if (holder.listener != null) {
						holder.listener.onFollow(feedModel);
						// The model's subscribe flag flips only when a listener exists, while
						// holder.subscribed flips on every accepted tap.
						feedModel.setIsSubscribe(!feedModel.isSubscribe());
					}

					holder.subscribed = !holder.subscribed;
				}
			}
			break;
			case 1:
				if (holder.unfollowContainer.getVisibility() == View.VISIBLE) {
					holder.setFollowButtons(holder.subscribed);

					if (holder.listener != null) {
						holder.listener.onFollow(feedModel);
						feedModel.setIsSubscribe(!feedModel.isSubscribe());
					}

					holder.subscribed = !holder.subscribed;
				}
				break;
			// Modes 2 and up skip the visibility check and go straight to the profile.
			default:
				holder.listener.onProfileClick(feedModel.getDataId());
				break;
		}
	}
}
