/*
 * Binds a User or a dislike row to the ignore-list layout, like EditDislikeHolder but with a
 * profile picture or initials for users. Binding a User sets the title and shows buttons according
 * to the holder's ignored flag. It also wires both buttons to listeners carrying this holder, the
 * user and a code, and loads the avatar or falls back to initials. Binding a dislike row sets only
 * the title and the button listeners.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.EditUserDislikeClickListener;
import app.feed.listeners2.EditUserDislikeImageListener;
import app.feed.listeners2.EditUserDislikeRowClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

public class EditUserDislikeHolder extends RecyclerView.ViewHolder {

    public final QualeBexTextView title;
    public final ImageView profilePicturePlaceholder;
    public final AppCompatImageView profilePicturePlaceholderEmpty;
    public final AppCompatImageView profilePicture;
    public final AppCompatImageView magazinePicture;
    public final QualeBexTextView placeholderName;
    public final LinearLayout notIgnoreContainer;
    public final LinearLayout ignoreContainer;
    public final EditFollowSearchAdapter.OnFollowClickListener listener;
    /**
     * Starts as false and is read by bind(User); nothing in this class writes it.
     */
    public boolean ignored;

    public EditUserDislikeHolder(ViewGroup parent, EditFollowSearchAdapter.OnFollowClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ignore, parent, false));
        title = itemView.findViewById(R.id.item_ignore_title);
        notIgnoreContainer = itemView.findViewById(R.id.tag_btn_not_ignore_container);
        ignoreContainer = itemView.findViewById(R.id.tag_btn_ignore_container);
        profilePicturePlaceholder = itemView.findViewById(R.id.item_ignore_profile_picture_placeholder);
        profilePicturePlaceholderEmpty = itemView.findViewById(R.id.item_ignore_profile_picture_placeholder_empty);
        profilePicture = itemView.findViewById(R.id.item_ignore_profile_picture);
        magazinePicture = itemView.findViewById(R.id.item_ignore_magazine_picture);
        placeholderName = itemView.findViewById(R.id.item_ignore_placeholder_name);
        this.listener = listener;
    }

    public void bind(User user) {
        title.setText(user.getName());
        // Passes the inverse of ignored: with the default false, setIgnoreButtons(true) shows the
        // not-ignore button and makes the ignore button invisible.
        setIgnoreButtons(!ignored);
        // the last argument selects which action the listener runs
        notIgnoreContainer.setOnClickListener(new EditUserDislikeClickListener(this, user, 0));
        ignoreContainer.setOnClickListener(new EditUserDislikeClickListener(this, user, 1));
        // The remote image is used only when the user has a picture and a non-empty image URL.
        if (user.isHasPicture() && user.getImage() != null && !user.getImage().isEmpty()) {
            ImageLoader.loadUrlWithMask(user.getImage(), R.drawable.placeholder_mask_40, (ImageViewWithMask) profilePicture, new EditUserDislikeImageListener(this, user));
        } else {
            // Initials come from the user's name; the real picture turns invisible, the empty
            // placeholder shows and the other placeholder leaves the layout.
            String placeHolderName = UserUtils.getAuthorPlaceholder(user.getName());
            placeholderName.setText(placeHolderName);
            placeholderName.setVisibility(View.VISIBLE);
            profilePicture.setVisibility(View.INVISIBLE);
            profilePicturePlaceholderEmpty.setVisibility(View.VISIBLE);
            profilePicturePlaceholder.setVisibility(View.GONE);
            // The empty placeholder is tappable, with code 2, only in this fallback.
            profilePicturePlaceholderEmpty.setOnClickListener(new EditUserDislikeClickListener(this, user, 2));
        }
    }

    public final void setIgnoreButtons(boolean isIgnored) {
        notIgnoreContainer.setVisibility(isIgnored ? View.VISIBLE : View.INVISIBLE);
        ignoreContainer.setVisibility(isIgnored ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Button visibility and pictures stay as they were; only the title and the listeners, with
     * codes 0 and 1, change.
     */
    public void bind(DislikeAdapter.DislikeRow dislikeRow) {
        title.setText(dislikeRow.getTitle());
        notIgnoreContainer.setOnClickListener(new EditUserDislikeRowClickListener(this, dislikeRow, 0));
        ignoreContainer.setOnClickListener(new EditUserDislikeRowClickListener(this, dislikeRow, 1));
    }
}
