/*
 * Forwards a click on a feed profile row to the holder's feedClickListener. Kinds 0, 1 and 2 all
 * open the profile of the feed's source user. Any other kind opens the feed's content, built from
 * its feed type, model type, domain and id.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;

public final class FeedProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedProfileHolder holder;
    public final FeedModel feed;

    public FeedProfileClickListener(final FeedProfileHolder feedProfileHolder, final FeedModel feedModel, final int kind) {
        this.kind = kind;
        this.holder = feedProfileHolder;
        this.feed = feedModel;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 2:
                this.holder.feedClickListener.onShowProfile(this.feed.getSourceUserId());
                break;
            case 1:
                this.holder.feedClickListener.onShowProfile(this.feed.getSourceUserId());
                break;
            case 0:
                this.holder.feedClickListener.onShowProfile(this.feed.getSourceUserId());
                break;
            default:
                final FeedProfileHolder feedProfileHolder = this.holder;
                final FeedModel feedModel = this.feed;
                // The feed's own id fills both of the last two arguments of onShowContent.
                feedProfileHolder.feedClickListener.onShowContent(feedModel.getFeedApi(), feedModel.getFeedModel(), feedModel.getDomain(), feedModel.getId(), feedModel.getId());
                break;
        }
    }
}
