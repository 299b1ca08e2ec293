package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;

import java.util.ArrayList;

/**
 * Activity cards of one profile. Comments and follow notices use the comment card, everything
 * else the generic card. On the user's own profile the cards offer the personal menu.
 */
public class ProfileFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FEED_TYPE = 0;
    public static final int COMMENT_TYPE = 1;

    public final boolean personalProfile;
    /**
     * Passed to every card; the cards use it to tint the edition name in their header.
     */
    public final boolean nightMode;
    public final ArrayList<FeedModel> items = new ArrayList<>();
    public FeedAdapter.OnFeedClickListener feedClickListener;

    public ProfileFeedAdapter(boolean personalProfile, boolean nightMode) {
        this.personalProfile = personalProfile;
        this.nightMode = nightMode;
    }

    public void setOnProfileFeedClickListener(FeedAdapter.OnFeedClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }

    /**
     * Adds an item at the end, or replaces the item with the same id when it is already listed.
     */
    public void setData(FeedModel feed) {
        // Items without an id cannot be matched, so they are always added.
        if (feed.getId() != null && !feed.getId().isEmpty()) {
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
     * Drops the cards of a deleted item, matched on the card id or on its content id.
     */
    public void onFeedItemRemove(String contentId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            FeedModel item = items.get(i);
            if (contentId != null && contentId.equals(item.getId()) || FeedAdapter.isItemOf(item, contentId)) {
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
            if (reaction != null && (contentId != null && contentId.equals(item.getId()) || FeedAdapter.isItemOf(item, contentId))) {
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
            if (contentId != null && contentId.equals(item.getId()) || FeedAdapter.isItemOf(item, contentId)) {
                item.setCommentsCount(commentsCount);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        FeedModel item = items.get(position);
        if (item.getFeedApi() == FeedModel.FeedType.COMMENT || item.getFeedType() == FeedModel.FeedType.UB_USER)
            return COMMENT_TYPE;
        return FEED_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == COMMENT_TYPE)
            return new FeedProfileCommentHolder(parent, feedClickListener);
        return new FeedProfileHolder(parent, feedClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedProfileCommentHolder)
            ((FeedProfileCommentHolder) holder).bind(items.get(position), personalProfile, nightMode);
        else
            ((FeedProfileHolder) holder).bind(items.get(position), personalProfile, nightMode);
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
