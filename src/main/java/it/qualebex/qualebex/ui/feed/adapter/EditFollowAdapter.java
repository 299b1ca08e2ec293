/*
 * Backs a list of FeedModel rows that the screen fills in bulk through setData and patches one
 * user at a time through updateData. Every holder is built with the adapter itself as listener and
 * with the same usesProfilePicture flag. The adapter relays each holder event unchanged to the
 * screen's listener.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.holder.EditFollowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed feeds of the follow editor, one row each with its follow / unfollow buttons. Lists of
 * users show each user's picture or initials; other feeds show the badge of their edition. Row
 * events are passed on to the screen's listener.
 */
public class EditFollowAdapter extends RecyclerView.Adapter<EditFollowHolder> implements EditFollowSearchAdapter.OnFollowClickListener {

    public final EditFollowSearchAdapter.OnSearchFollowClickListener listener;
    public final boolean usesProfilePicture;
    public final ArrayList<FeedModel> feeds = new ArrayList<>();

    public EditFollowAdapter(EditFollowSearchAdapter.OnSearchFollowClickListener listener, boolean usesProfilePicture) {
        this.listener = listener;
        this.usesProfilePicture = usesProfilePicture;
    }

    /**
     * Replaces the rows without notifying; the caller refreshes the list.
     */
    public void setData(List<FeedModel> data) {
        feeds.clear();
        // The rows are copied, so later changes to the caller's list do not reach the adapter.
        feeds.addAll(data);
    }

    /**
     * Applies a follow change made elsewhere (for example on the user's public profile) to the row
     * of that user. A user that has been blocked is taken out of the list.
     */
    public void updateData(String userId, boolean follow, boolean blocked) {
        for (int i = 0; i < feeds.size(); i++) {
            FeedModel feed = feeds.get(i);
            FeedModel object = feed.getObject();

            // A user row carries the user's id as its data id, and as the id of its object.
            if (userId != null && (userId.equals(feed.getDataId()) || (object != null && userId.equals(object.getId())))) {
                if (blocked) {
                    // The removal happens inside the loop but is followed by the return, so the
                    // shifted indexes are never walked.
                    feeds.remove(i);
                    notifyItemRemoved(i);
                } else {
                    // The subscribe flag is changed on the listed FeedModel itself, so any other
                    // holder of that same object sees it too.
                    feed.setIsSubscribe(follow);
                    notifyItemChanged(i);
                }
                // Only the first matching row is updated; later rows for the same user are left as
                // they were.
                return;
            }
        }
    }

    @NonNull
    @Override
    public EditFollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditFollowHolder(parent, this, usesProfilePicture);
    }

    @Override
    public void onBindViewHolder(@NonNull EditFollowHolder holder, int position) {
        holder.bind(feeds.get(position));
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not feed ids.
        return position;
    }

    @Override
    public void onFollow(FeedModel feed) {
        listener.onFollow(feed);
    }

    @Override
    public void onUserIgnore(User user, boolean isDislike) {
        listener.onUserIgnore(user, isDislike);
    }

    @Override
    public void onDisableDislike(Dislike dislike, boolean disable) {
        listener.onDisableDislike(dislike, disable);
    }

    @Override
    public void onProfileClick(String userProfile) {
        listener.onProfileClick(userProfile);
    }
}
