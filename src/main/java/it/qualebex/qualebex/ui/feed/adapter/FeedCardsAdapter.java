/*
 * Keeps one ordered list of FeedModel items for a RecyclerView and offers the updates both feeds
 * share: insert or replace by item id, clear, and the removal, like and comment updates for a
 * whole content. Those last three walk every item and ask the subclass's isCardOf, so one content
 * can update several cards. Each change is followed by its own notify call.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.dataModels.FeedModel;

import java.util.ArrayList;

/**
 * Cards of a feed of activity items. Likes, comments and removals made elsewhere are applied to
 * the cards of their content; each feed says which cards belong to a content.
 */
abstract class FeedCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every card; the cards use it to tint the edition name in their header.
     */
    public final boolean nightMode;
    public final ArrayList<FeedModel> items = new ArrayList<>();
    public FeedAdapter.OnFeedClickListener feedClickListener;

    FeedCardsAdapter(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Whether the card belongs to the content with that id.
     */
    abstract boolean isCardOf(FeedModel item, String contentId);

    /**
     * Adds an item at the end, or replaces the item with the same id when it is already listed.
     */
    public void setData(FeedModel feed) {
        // Items without an id cannot be matched, so they are always added.
        if (feed.getId() != null && !feed.getId().isEmpty()) {
            // With items a and b listed, a new b replaces position 1 and is redrawn, while a new c
            // is appended at position 2.
            for (int i = 0; i < items.size(); i++) {
                if (feed.getId().equals(items.get(i).getId())) {
                    items.set(i, feed);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
        items.add(feed);
        notifyItemInserted(items.size() - 1);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the cards of a deleted content.
     */
    public void onFeedItemRemove(String contentId) {
        // Walking from the end keeps the indexes still to be visited valid after each removal, and
        // each notifyItemRemoved gets the position the item had.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isCardOf(items.get(i), contentId)) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Applies a like or unlike made elsewhere to the cards of that content.
     */
    public void updateLike(String contentId, boolean isLiked, int likeCount) {
        for (int i = 0; i < items.size(); i++) {
            FeedModel item = items.get(i);
            Reaction reaction = item.getReaction();
            // Only cards that already carry a reaction are updated; the others stay without one.
            if (reaction != null && isCardOf(item, contentId)) {
                // Each matching card gets its own new Reaction object.
                item.setReaction(FeedAdapter.newReaction(isLiked, likeCount));
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Applies a new comment count to the cards of that content.
     */
    public void updateComment(String contentId, int commentsCount) {
        for (int i = 0; i < items.size(); i++) {
            FeedModel item = items.get(i);
            if (isCardOf(item, contentId)) {
                // Unlike the like update, every matching card gets the count, whether or not it
                // has a reaction.
                item.setCommentsCount(commentsCount);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
