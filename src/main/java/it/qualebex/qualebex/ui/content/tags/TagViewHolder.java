/*
 * Holds the views of one related-feed row, together with the login state and the click listener
 * given when the holder is made. The adapter creates each holder with these values and binds feeds
 * to it. The click handlers read the listener and flip the mutable subscribed flag after a toggle.
 * setFollowVisible switches between the two mutually exclusive buttons.
 */
package it.qualebex.qualebex.ui.content.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * Row of a related feed in an article: avatar (shown only for the today domain), title and the
 * follow / unfollow buttons. The row keeps the login state and the click listener of its adapter
 * for the click handlers bound to it.
 */
public class TagViewHolder extends RecyclerView.ViewHolder {

    public final View avatarContainer;
    public final AppCompatImageView avatarView;
    public final QualeBexTextView titleView;
    public final View followButton;
    public final View unfollowButton;
    /**
     * Fixed when the holder is created, so a holder made before the login state changed keeps the
     * old value.
     */
    public final boolean loggedIn;
    public final TagsAdapter.OnTagClickListener tagClickListener;
    /**
     * Subscription state of the bound feed, flipped by the follow handlers after a toggle.
     */
    public boolean subscribed;

    public TagViewHolder(ViewGroup parent, boolean loggedIn, TagsAdapter.OnTagClickListener tagClickListener) {
        // The inflated view is not attached to parent here, because RecyclerView attaches item
        // views on its own.
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.view_follow_feed, parent, false));
        avatarContainer = itemView.findViewById(AppResources.id.tag_profile_picture_container);
        avatarView = itemView.findViewById(AppResources.id.tag_profile_picture);
        titleView = itemView.findViewById(AppResources.id.tag_title);
        followButton = itemView.findViewById(AppResources.id.tag_btn_follow_container);
        unfollowButton = itemView.findViewById(AppResources.id.tag_btn_unfollow_container);
        this.loggedIn = loggedIn;
        this.tagClickListener = tagClickListener;
    }

    /**
     * Shows the follow button when true and the unfollow button when false; the two take each
     * other's place.
     */
    public void setFollowVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space and the visible one sits
        // in the same spot. setFollowVisible(true) shows follow and removes unfollow.
        followButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        unfollowButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}
