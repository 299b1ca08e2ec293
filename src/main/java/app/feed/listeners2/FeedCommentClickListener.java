/*
 * Routes taps on a FeedCommentHolder row to the holder's listener. Mode 0 opens the top menu with
 * a ContentId that depends on the action and on whether the model carries a user. Modes 1 to 4
 * show the source user's profile, mode 5 shows the content, and any higher mode shows the
 * destination comment.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedCommentHolder;

public final class FeedCommentClickListener implements View.OnClickListener {

	public final int mode;
	public final FeedCommentHolder holder;
	public final FeedModel feedModel;

	public FeedCommentClickListener(FeedCommentHolder feedCommentHolder, FeedModel feedModel, int i) {
		this.mode = i;
		this.holder = feedCommentHolder;
		this.feedModel = feedModel;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0: {
				holder.getClass();
				FeedModel.FeedAction feedAction = null;
				ContentId contentId = null;
				// Actions other than PUBLISH and SUBSCRIBE fall into two cases. With a user
				// present, the action becomes COMMENT_SUBSCRIBE and the target pairs the source
				// user id with the content id. Without a user, the action is kept and the target
				// pairs the content id with the destination comment id.
				if (!feedModel.getFeedAction().equals(FeedModel.FeedAction.PUBLISH) && !feedModel.getFeedAction().equals(FeedModel.FeedAction.SUBSCRIBE)) {
					if (feedModel.getUser() != null) {
						feedAction = FeedModel.FeedAction.COMMENT_SUBSCRIBE;
						contentId = new ContentId(feedModel.getSourceUserId(), feedModel.getContentId().getId());
						holder.listener.onTopMenuClick(feedAction,
								contentId);
					} else {
						feedAction = feedModel.getFeedAction();
						contentId = new ContentId(feedModel.getContentId().getId(), feedModel.getDestinationCommentId());
						holder.listener.onTopMenuClick(feedAction,
								contentId);
					}
				} else {
					feedAction = feedModel.getFeedAction();
					// For PUBLISH or SUBSCRIBE the target pairs the source user id with the
					// content's domain rather than its id.
					contentId = new ContentId(feedModel.getSourceUserId(), feedModel.getContentId().getDomain());
					holder.listener.onTopMenuClick(feedAction,
							contentId);
				}
			}
			break;
			// Modes 1 through 4 all make the same onShowProfile call.
			case 1:
				holder.listener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 2:
				holder.listener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 3:
				holder.listener.onShowProfile(feedModel.getSourceUserId());
				break;
			case 4:
				holder.listener.onShowProfile(feedModel.getSourceUserId());
				break;
			// Mode 5 passes the feed entry's own id as the last argument.
			case 5: {
				holder.getClass();
				holder.listener.onShowContent(feedModel.getFeedAction(), feedModel.getFeedModel(),
						feedModel.getContentId().getDomain(), feedModel.getContentId().getId(),
						feedModel.getId());
			}
			break;
			// Modes 6 and up pass the destination comment id instead, so the comment itself is
			// shown.
			default: {
				holder.getClass();
				holder.listener.onShowComment(feedModel.getFeedAction(), feedModel.getFeedModel(),
						feedModel.getContentId().getDomain(), feedModel.getContentId().getId(),
						feedModel.getDestinationCommentId());
			}
			break;
		}
	}
}
