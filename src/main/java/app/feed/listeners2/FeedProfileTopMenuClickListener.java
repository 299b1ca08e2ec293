/*
 * Builds a feed type and ContentId for a feed row's top-menu click and hands them to the holder's
 * feedClickListener.onTopMenuClick. PUBLISH actions use the source user id with the content
 * domain. Other actions choose the id by whether the row is shown from a profile and, outside a
 * profile, by whether the feed type is ITEM.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;

public final class FeedProfileTopMenuClickListener implements View.OnClickListener {
    public final FeedProfileHolder holder;
    public final FeedModel feed;
    public final boolean fromProfile;

    public FeedProfileTopMenuClickListener(final FeedProfileHolder feedProfileHolder, final FeedModel feedModel, final boolean fromProfile) {
        this.holder = feedProfileHolder;
        this.feed = feedModel;
        this.fromProfile = fromProfile;
    }

    @Override
    public final void onClick(final View view) {
        final FeedAdapter.OnFeedClickListener listener = holder.feedClickListener;
        // PUBLISH feeds fire onTopMenuClick once, here, with the source user id and domain.
        if (feed.getFeedAction().equals(FeedModel.FeedAction.PUBLISH)) {
            listener.onTopMenuClick(feed.getFeedApi(), new ContentId(feed.getSourceUserId(), feed.getContentId().getDomain()));
            return;
        }
        ContentId contentId;
        FeedModel.FeedType feedType;
        // Both branches pass the feed's own type; they differ only in the id built when
        // fromProfile is false.
        if (feed.getFeedApi().equals(FeedModel.FeedType.ITEM)) {
            feedType = feed.getFeedApi();
            // From a profile, every non-PUBLISH feed pairs its own id with its content domain.
            if (fromProfile) {
                contentId = new ContentId(feed.getId(), feed.getContentId().getDomain());
            }
            else {
                // Outside a profile, ITEM feeds pair the feed user's id with the feed id, while
                // other types reuse getContentId() as it is.
                contentId = new ContentId(feed.getUser().getId(), feed.getId());
            }
        }
        else {
            feedType = feed.getFeedApi();
            if (fromProfile) {
                contentId = new ContentId(feed.getId(), feed.getContentId().getDomain());
            }
            else {
                contentId = feed.getContentId();
            }
        }
        listener.onTopMenuClick(feedType, contentId);
    }
}
