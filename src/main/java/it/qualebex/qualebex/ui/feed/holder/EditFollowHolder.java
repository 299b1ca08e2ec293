/*
 * Binds a FeedModel to a follow-list row: the title, which of the follow and unfollow buttons
 * shows, click listeners that carry this holder, the model and an action code, and a picture. The
 * usesProfilePicture flag, fixed at construction, picks between an avatar-or-initials picture and
 * a domain-based network avatar. The subscribed field records the model's subscription state from
 * the last bind.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.EditFollowClickListener;
import app.feed.listeners2.EditFollowFeedImageListener;
import app.feed.listeners2.EditFollowHolderImageListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

public class EditFollowHolder extends RecyclerView.ViewHolder {

    public final View profilePictureContainer;
    public final QualeBexTextView title;
    public final ImageView magazinePicturePlaceholder;
    public final AppCompatImageView profilePicturePlaceholder;
    public final AppCompatImageView profilePicture;
    public final AppCompatImageView magazinePicture;
    public final QualeBexTextView placeholderName;
    public final LinearLayout followContainer;
    public final LinearLayout unfollowContainer;
    public final EditFollowSearchAdapter.OnFollowClickListener listener;
    /**
     * Set once per holder; bind reads it to decide which picture branch runs.
     */
    public final boolean usesProfilePicture;
    public boolean subscribed;

    public EditFollowHolder(ViewGroup parent, EditFollowSearchAdapter.OnFollowClickListener listener, boolean usesProfilePicture) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false));
        profilePictureContainer = itemView.findViewById(R.id.item_follow_profile_picture_container);
        title = itemView.findViewById(R.id.item_follow_title);
        followContainer = itemView.findViewById(R.id.item_follow_btn_container);
        unfollowContainer = itemView.findViewById(R.id.item_unfollow_btn_container);
        magazinePicturePlaceholder = itemView.findViewById(R.id.item_follow_magazine_picture_placeholder_empty);
        profilePicturePlaceholder = itemView.findViewById(R.id.item_follow_profile_picture_placeholder_empty);
        profilePicture = itemView.findViewById(R.id.item_follow_profile_picture);
        magazinePicture = itemView.findViewById(R.id.item_follow_magazine_picture);
        placeholderName = itemView.findViewById(R.id.item_follow_placeholder_name);
        this.listener = listener;
        this.usesProfilePicture = usesProfilePicture;
    }

    public void bind(FeedModel feedModel) {
        title.setText(feedModel.getTitle());
        // The argument is the inverse of the subscription. A subscribed model passes false, so the
        // follow button is gone and the unfollow button shows. An unsubscribed model passes true
        // and gets the reverse.
        setFollowButtons(!feedModel.isSubscribe());
        subscribed = feedModel.isSubscribe();
        // the last argument selects which action the listener runs
        followContainer.setOnClickListener(new EditFollowClickListener(this, feedModel, 0));
        unfollowContainer.setOnClickListener(new EditFollowClickListener(this, feedModel, 1));

        if (usesProfilePicture) {
            // The avatar is loaded only when the model says it has a picture and the URL is
            // non-empty; otherwise initials taken from the title stand in for it.
            if (feedModel.isHasPicture() && feedModel.getAvatar() != null && !feedModel.getAvatar().isEmpty()) {
                ImageLoader.loadUrlWithMask(feedModel.getAvatar(), R.drawable.placeholder_mask_40, (ImageViewWithMask) profilePicture, new EditFollowFeedImageListener(this, feedModel));
            } else {
                String placeHolderName = UserUtils.getAuthorPlaceholder(feedModel.getTitle());
                placeholderName.setText(placeHolderName);
                placeholderName.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the picture's space in the layout.
                profilePicture.setVisibility(View.INVISIBLE);
                profilePicturePlaceholder.setVisibility(View.VISIBLE);
                magazinePicturePlaceholder.setVisibility(View.GONE);
                // The placeholder gets a listener, with action code 2, only in the initials case.
                profilePicturePlaceholder.setOnClickListener(new EditFollowClickListener(this, feedModel, 2));
            }
        } else {
            // Needs a non-null domain; the match ignores case, and only Today rows show the
            // picture container.
            if (feedModel.getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN)) {
                profilePictureContainer.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlWithMask("https://cdn.example/~shared/images/v2015/avatars/network-today.png", R.drawable.placeholder_mask_25, (ImageViewWithMask) magazinePicture, new EditFollowHolderImageListener(this));
            } else {
                profilePictureContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike the ignore holders, the hidden button is GONE and takes no space: true shows follow,
     * false shows unfollow.
     */
    public final void setFollowButtons(boolean hasFollowed) {
        followContainer.setVisibility(hasFollowed ? View.VISIBLE : View.GONE);
        unfollowContainer.setVisibility(hasFollowed ? View.GONE : View.VISIBLE);
    }
}
