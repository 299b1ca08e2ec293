/*
 * Turns a click on a feed comment row into one call on the holder's listener, chosen by a kind
 * fixed at construction. Kind 3 shows content, kinds 0 and 2 open the top menu, kind 1 opens the
 * profile of the commented object's user, and any other value shows the comment. The content and
 * comment calls pass the feed type, model type, domain, object id and feed id. The top-menu calls
 * wrap the object id and feed id in a ContentId.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;

public final class FeedProfileCommentClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedProfileCommentHolder holder;
    public final FeedModel feed;

    public FeedProfileCommentClickListener(final FeedProfileCommentHolder feedProfileCommentHolder, final FeedModel feedModel, final int kind) {
        this.kind = kind;
        this.holder = feedProfileCommentHolder;
        this.feed = feedModel;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 3: {
                final FeedModel.FeedType feedApi = feed.getFeedApi();
                final FeedModel.FeedModelType feedModel = feed.getFeedModel();
                final String domain = feed.getDomain();
                // Kinds 0, 2, 3 and the default read feed.getObject() without a check, so they
                // require a feed that has an object; only kind 1 checks for it.
                final String objectId = feed.getObject().getId();
                final String feedId = feed.getId();
                holder.listener.onShowContent(feedApi, feedModel, domain, objectId, feedId);
                break;
            }
            case 2: {
                final FeedModel.FeedType feedApi = feed.getFeedApi();
                final ContentId contentId = new ContentId(feed.getObject().getId(), feed.getId());
                holder.listener.onTopMenuClick(feedApi, contentId);
                break;
            }
            case 1:
                // With no object, or an object without a user, kind 1 does nothing.
                if (feed.getObject() != null && feed.getObject().getUser() != null) {
                    final String userId = feed.getObject().getUser().getId();
                    holder.listener.onShowProfile(userId);
                    break;
                }
                break;
            case 0: {
                final FeedModel.FeedType feedApi = feed.getFeedApi();
                final ContentId contentId = new ContentId(feed.getObject().getId(), feed.getId());
                holder.listener.onTopMenuClick(feedApi, contentId);
                break;
            }
            default: {
                // Kinds 4 and above, and negatives, reach onShowComment.
                final FeedModel.FeedType feedApi = feed.getFeedApi();
                final FeedModel.FeedModelType feedModel = feed.getFeedModel();
                final String domain = feed.getDomain();
                final String objectId = feed.getObject().getId();
                final String feedId = feed.getId();
                holder.listener.onShowComment(feedApi, feedModel, domain, objectId, feedId);
                break;
            }
        }
    }
}
