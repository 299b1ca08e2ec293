/*
 * Extends the shared card list with the main feed's rules: which cards belong to a content, which
 * of the two card layouts an item uses, and how every card of a blocked user is removed. The click
 * listener set here is handed to every holder when it is created, and each bind also passes the
 * adapter's nightMode.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedCommentHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedHolder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cards of the main feed. Comments and follow notices use the comment card; every other activity
 * (posts, contents, events, products) uses the generic card. Items arrive one at a time, once
 * their reactions are known.
 */
public class FeedAdapter extends FeedCardsAdapter {

    public static final int FEED_TYPE = 0;
    public static final int COMMENT_TYPE = 1;

    /**
     * Actions of the feed cards: the top menu, the author's profile, the content and its comments.
     */
    public interface OnFeedClickListener {
        void onTopMenuClick(FeedModel.FeedAction type, ContentId contentId);

        void onTopMenuClick(FeedModel.FeedType type, ContentId contentId);

        void onShowComment(FeedModel.FeedAction action, FeedModel.FeedModelType type, String url, String domain, String commentUrl);

        void onShowComment(FeedModel.FeedType action, FeedModel.FeedModelType type, String id, String domain, String commentUrl);

        void onShowContent(FeedModel.FeedAction action, FeedModel.FeedModelType type, String url, String domain, String commentUrl);

        void onShowContent(FeedModel.FeedType action, FeedModel.FeedModelType type, String url, String domain, String commentUrl);

        void onShowProfile(String authorId);
    }

    public FeedAdapter(boolean nightMode) {
        super(nightMode);
    }

    /**
     * Holders receive the listener that is current when they are created, so it must be set before
     * the list first lays out rows or those holders will not get it.
     */
    public void setOnFeedClickListener(OnFeedClickListener feedClickListener) {
        this.feedClickListener = feedClickListener;
    }

    /**
     * Drops every card posted by the user that has just been blocked.
     */
    public void onFeedBlockUser(String userId) {
        // The iterator's own remove is used so items can be dropped while the list is walked; a
        // null userId drops nothing.
        Iterator<FeedModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            FeedModel item = iterator.next();
            if (userId != null && userId.equals(item.getSourceUserId()))
                iterator.remove();
        }
        // Removals can be scattered, so the whole list is redrawn, even when nothing was removed.
        notifyDataSetChanged();
    }

    /**
     * A reaction state with the given like flag and count.
     */
    public static Reaction newReaction(boolean isLiked, int likeCount) {
        try {
            // The Reaction is built from a JSON object with the flag under reaction and the count
            // under reactions; for example, true and 12 give {reaction: true, reactions: 12}.
            return new Reaction(new JSONObject().put("reaction", isLiked).put("reactions", likeCount));
        } catch (JSONException e) {
            // The keys are fixed non-null strings, so put is not expected to throw; the checked
            // exception is turned into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isItemOf(FeedModel item, String contentId) {
        ContentId itemContent = item.getContentId();
        // Both ids must be present: a null content id, or an item without a ContentId, never
        // matches.
        return contentId != null && itemContent != null && contentId.equals(itemContent.getId());
    }

    @Override
    boolean isCardOf(FeedModel item, String contentId) {
        return isItemOf(item, contentId);
    }

    @Override
    public int getItemViewType(int position) {
        FeedModel item = items.get(position);
        FeedModel.FeedAction action = item.getFeedAction();
        // The two comment actions and the UB_USER feed type take the comment card; any other
        // combination, including a null action, takes the generic card.
        if (action == FeedModel.FeedAction.COMMENT || action == FeedModel.FeedAction.COMMENT_SUBSCRIBE
                || item.getFeedType() == FeedModel.FeedType.UB_USER)
            return COMMENT_TYPE;
        return FEED_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == COMMENT_TYPE)
            return new FeedCommentHolder(parent, feedClickListener);
        return new FeedHolder(parent, feedClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedCommentHolder)
            ((FeedCommentHolder) holder).bind(items.get(position), nightMode);
        else
            ((FeedHolder) holder).bind(items.get(position), nightMode);
    }
}
