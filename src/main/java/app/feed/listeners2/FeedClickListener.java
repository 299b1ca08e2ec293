/*
 * Routes taps on a FeedHolder row to the holder's clickListener. Mode 0 opens the top menu, modes
 * 1 to 4 show the source user's profile, and any higher mode shows the content.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedHolder;

public final class FeedClickListener implements View.OnClickListener {

	public final int mode;
	public final FeedHolder holder;
	public final FeedModel feedModel;

	public FeedClickListener(FeedHolder feedHolder, FeedModel feedModel, int i) {
		this.mode = i;
		this.holder = feedHolder;
		this.feedModel = feedModel;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				String str = FeedHolder.TODAY_DOMAIN;
				holder.getClass();
				// For PUBLISH the menu target is rebuilt from the source user id and the content
				// id, while other actions pass the model's own ContentId unchanged.
				if (feedModel.getFeedAction().equals(FeedModel.FeedAction.PUBLISH)) {
					holder.clickListener.onTopMenuClick(feedModel.getFeedAction(),
							new ContentId(feedModel.getSourceUserId(), feedModel.getContentId().getId()));
				} else {
					holder.clickListener.onTopMenuClick(feedModel.getFeedAction(),
							feedModel.getContentId());
				}
			}
			break;
			// Modes 1 through 4 all make the same onShowProfile call.
			case 1:
				holder.clickListener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 2:
				holder.clickListener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 3:
				holder.clickListener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 4:
				holder.clickListener.onShowProfile(feedModel.getSourceUserId());
				break;
			// Modes 5 and up pass the action, inner feed model, content domain and content id,
			// together with the feed entry's own id.
			default: {
				String str2 = FeedHolder.TODAY_DOMAIN;
				holder.getClass();
				holder.clickListener.onShowContent(feedModel.getFeedAction(), feedModel.getFeedModel(),
						feedModel.getContentId().getDomain(), feedModel.getContentId().getId(),
						feedModel.getId());
			}
			break;
		}
	}
}
