/*
 * Each row view gets one listener per kind, all sharing the row's holder and feed. The holder's
 * tagClickListener does the actual opening or toggling. For follow and unfollow, the holder's
 * subscribed flag and button visibility are set before onFollow is called, so the row already
 * looks switched while the request runs.
 */
package tagactions;

import android.content.Context;
import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.tags.TagViewHolder;

/**
 * Clicks on a row of the related-feeds list of an article. Kind 0 (the title) opens the feed's
 * contents; kind 1 (follow) and kind 2 (unfollow) switch the row's buttons at once and ask the
 * row's listener to toggle the subscription. A guest is asked to sign in instead.
 */
public final class TagItemClickListener implements View.OnClickListener {

    public final TagViewHolder holder;
    public final FeedModel item;
    public final int kind;

    public TagItemClickListener(TagViewHolder holder, FeedModel item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                holder.tagClickListener.onTagClick(item);
                break;
            case 1:
            case 2: {
                if (!holder.loggedIn) {
                    Context context = v.getContext();
                    // Only a ContentActivity can start the sign-in; from any other context the tap
                    // does nothing.
                    if (context instanceof ContentActivity) {
                        ((ContentActivity) context).login();
                    }
                    return;
                }
                // The buttons change before the answer; a failed request rebinds the row from
                // the feed's unchanged state.
                holder.subscribed = kind == 1;
                // Kind 1 (follow) hides the follow button, and kind 2 (unfollow) shows it again.
                holder.setFollowVisible(kind != 1);
                holder.tagClickListener.onFollow(item);
                break;
            }
        }
    }
}
