package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.FeedCommentHolder;
import it.qualebex.qualebex.ui.feed.holder.FeedHolder;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cards of the main feed. Comments and follow notices use the comment card; every other activity
 * (posts, contents, events, products) uses the generic card. Items arrive one at a time, once
 * their reactions are known.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

    /**
     * Passed to every card; the cards use it to tint the edition name in their header.
     */
    public final boolean nightMode;
    public final ArrayList<FeedModel> items = new ArrayList<>();
    public OnFeedClickListener feedClickListener;

    public FeedAdapter(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setOnFeedClickListener(OnFeedClickListener feedClickListener) {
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
     * Drops every card posted by the user that has just been blocked.
     */
    public void onFeedBlockUser(String userId) {
        Iterator<FeedModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            FeedModel item = iterator.next();
            if (userId != null && userId.equals(item.getSourceUserId()))
                iterator.remove();
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the cards of a deleted content.
     */
    public void onFeedItemRemove(String contentId) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isItemOf(items.get(i), contentId)) {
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
            if (reaction != null && isItemOf(item, contentId)) {
                item.setReaction(newReaction(isLiked, likeCount));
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
            if (isItemOf(item, contentId)) {
                item.setCommentsCount(commentsCount);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A reaction state with the given like flag and count.
     */
    public static Reaction newReaction(boolean isLiked, int likeCount) {
        try {
            return new Reaction(new JSONObject().put("reaction", isLiked).put("reactions", likeCount));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isItemOf(FeedModel item, String contentId) {
        ContentId itemContent = item.getContentId();
        return contentId != null && itemContent != null && contentId.equals(itemContent.getId());
    }

    @Override
    public int getItemViewType(int position) {
        FeedModel item = items.get(position);
        FeedModel.FeedAction action = item.getFeedAction();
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
