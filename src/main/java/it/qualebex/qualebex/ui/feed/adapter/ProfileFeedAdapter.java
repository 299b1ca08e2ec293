/*
 * Uses the shared card list for one profile's activity and adds two things: a looser rule for
 * which cards belong to a content, and the personalProfile flag, which is passed together with
 * nightMode to every bind.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;

/**
 * Activity cards of one profile. Comments and follow notices use the comment card, everything
 * else the generic card. On the user's own profile the cards offer the personal menu.
 */
public class ProfileFeedAdapter extends FeedCardsAdapter {

    public static final int FEED_TYPE = 0;
    public static final int COMMENT_TYPE = 1;

    public final boolean personalProfile;

    public ProfileFeedAdapter(boolean personalProfile, boolean nightMode) {
        super(nightMode);
        this.personalProfile = personalProfile;
    }

    /**
     * Holders get the listener that is current when they are created, so set it before rows are
     * first laid out.
     */
    public void setOnProfileFeedClickListener(FeedAdapter.OnFeedClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }

    /**
     * A card belongs to a deleted, liked or commented item by its own id or by its content id.
     */
    @Override
    boolean isCardOf(FeedModel item, String contentId) {
        // The && binds tighter than ||, so a card matches when its own id equals the non-null
        // content id, or when its ContentId matches. For example, an item with id x and content id
        // y is found by both x and y.
        return contentId != null && contentId.equals(item.getId()) || FeedAdapter.isItemOf(item, contentId);
    }

    @Override
    public int getItemViewType(int position) {
        FeedModel item = items.get(position);
        // The layout is chosen here by getFeedApi, not by the action as in the main feed.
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
}
