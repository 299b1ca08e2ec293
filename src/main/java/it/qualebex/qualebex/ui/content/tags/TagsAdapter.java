/*
 * Shows FeedModel tags as rows with a title and follow and unfollow buttons, plus an avatar only
 * for items whose domain matches APICtrl.TODAY_DOMAIN, ignoring case. Each click target gets its
 * own TagItemClickListener built from the holder and item, told apart by the third argument 0, 1
 * or 2. setItems swaps the list without notifying, so callers notify afterwards.
 */
package it.qualebex.qualebex.ui.content.tags;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import tagactions.AvatarLoadCallback;
import tagactions.TagItemClickListener;

public class TagsAdapter extends RecyclerView.Adapter<TagViewHolder> {

    public List<FeedModel> items = new ArrayList<>();

    public final boolean loggedIn;
    public TagsAdapter.OnTagClickListener tagClickListener;

    public TagsAdapter(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Each position is its own view type, so a holder is only ever rebound at the position it was
     * created for; five items give five types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so with stable ids on they follow the slot, not the FeedModel in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is passed in at creation, so setOnClickListener must run before holders
        // exist; holders made earlier keep the old value.
        return new TagViewHolder(parent, loggedIn, tagClickListener);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        FeedModel item = items.get(position);
        holder.avatarContainer.setVisibility(item.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN) ? View.VISIBLE : View.GONE);

        if (item.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN)) {
            ImageLoader.loadUrlWithMask("https://assets.example/shared/images/avatars/today.png",
                    AppResources.drawable.placeholder_mask_25, (ImageViewWithMask) holder.avatarView, new AvatarLoadCallback(holder));
        }

        QualeBexTextView titleView = holder.titleView;
        titleView.setText(item.getTitle());
        titleView.setOnClickListener(new TagItemClickListener(holder, item, 0));
        // The follow button is shown exactly when the item is not subscribed, and the holder
        // records that same flag.
        holder.setFollowVisible(!item.isSubscribe());
        holder.subscribed = item.isSubscribe();
        holder.followButton.setOnClickListener(new TagItemClickListener(holder, item, 1));
        holder.unfollowButton.setOnClickListener(new TagItemClickListener(holder, item, 2));
    }

    public void setItems(List<FeedModel> items) {
        this.items = items;
    }

    public void setOnClickListener(TagsAdapter.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(@NonNull FeedModel item);

        void onFollow(@NonNull FeedModel item);
    }
}
