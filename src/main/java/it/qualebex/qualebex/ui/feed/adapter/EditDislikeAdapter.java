/*
 * Lays out one list in two blocks: positions below the dislike count index dislikeRows, and the
 * rest index users after that count is subtracted. The setters fill both lists and the
 * ignoreStates map, and onBindViewHolder reads them. updateData and onUserIgnore write the map, so
 * a rebound user row reflects the latest change. The adapter acts as the holders' listener and
 * relays each event to the screen's listener, recording ignore changes on the way.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.holder.EditDislikeHolder;
import it.qualebex.qualebex.ui.feed.holder.EditUserDislikeHolder;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Second page of the follow editor: the disliked contents first, then the ignored users, each row
 * with its ignore / stop-ignoring buttons. Row events are passed on to the screen's listener.
 */
public class EditDislikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EditFollowSearchAdapter.OnFollowClickListener {

    public static final int DISLIKE_TYPE = 0;
    public static final int USER_TYPE = 1;

    public final EditFollowSearchAdapter.OnSearchFollowClickListener listener;
    public final ArrayList<DislikeAdapter.DislikeRow> dislikeRows = new ArrayList<>();
    public final ArrayList<User> users = new ArrayList<>();
    /**
     * Ignore state of the users changed after the list was loaded, keyed by user id; users not in
     * the map are still ignored.
     */
    public final HashMap<String, Boolean> ignoreStates = new HashMap<>();

    public EditDislikeAdapter(EditFollowSearchAdapter.OnSearchFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the disliked contents without notifying; the caller refreshes the list.
     */
    public void setDislikeData(List<Dislike> dislikes) {
        dislikeRows.clear();
        // Each Dislike is wrapped in a new row object, so the previous row objects are discarded.
        for (Dislike dislike : dislikes)
            dislikeRows.add(new DislikeAdapter.DislikeRow(dislike));
    }

    /**
     * Replaces the ignored users without notifying; the caller refreshes the list.
     */
    public void setUserIgnoreDataData(List<User> ignoredUsers) {
        users.clear();
        users.addAll(ignoredUsers);
        // Clearing the map together with the list means a fresh load starts with every user in the
        // default ignored state.
        ignoreStates.clear();
    }

    /**
     * Records whether the user is ignored and redraws that user's row.
     */
    public void updateData(String userId, boolean ignore) {
        ignoreStates.put(userId, ignore);
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId().equals(userId)) {
                // User rows follow the dislike rows, so with 3 dislike rows the user at index 1
                // sits at position 4. When no user has that id, the state is still recorded but
                // nothing is redrawn.
                notifyItemChanged(dislikeRows.size() + i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < dislikeRows.size() ? DISLIKE_TYPE : USER_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == DISLIKE_TYPE)
            return new EditDislikeHolder(parent, this);
        return new EditUserDislikeHolder(parent, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EditDislikeHolder) {
            ((EditDislikeHolder) holder).bind(dislikeRows.get(position));
        } else {
            User user = users.get(position - dislikeRows.size());
            EditUserDislikeHolder userHolder = (EditUserDislikeHolder) holder;
            // The holder draws "stop ignoring" while its flag is false, so the flag is the
            // opposite of the ignore state.
            Boolean ignored = ignoreStates.get(user.getId());
            // Only an entry holding false gives true; a missing entry and a true entry both leave
            // the flag false, which is the ignored look.
            userHolder.ignored = ignored != null && !ignored;
            userHolder.bind(user);
        }
    }

    @Override
    public int getItemCount() {
        return dislikeRows.size() + users.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row keeps its id only while nothing is inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onFollow(FeedModel feed) {
        listener.onFollow(feed);
    }

    @Override
    public void onUserIgnore(User user, boolean isDislike) {
        // The map gets the opposite of isDislike before the event is relayed, so a later rebind of
        // that row uses it; no redraw is requested here.
        ignoreStates.put(user.getId(), !isDislike);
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
