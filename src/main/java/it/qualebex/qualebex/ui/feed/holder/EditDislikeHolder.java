/*
 * Builds a row of the ignore list that can be bound from a User or from a dislike row, setting the
 * title and wiring the not-ignore and ignore buttons to listeners that get this holder, the bound
 * item and a button code. setIgnoreButtons toggles which of the two buttons shows. A dislike row
 * from the Today domain also gets a fixed network avatar loaded into a masked image. The listener
 * passed to the constructor stays public on the holder, where code given the holder can reach it.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.EditDislikeClickListener;
import app.feed.listeners2.EditDislikeImageListener;
import app.feed.listeners2.EditDislikeUserClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.likedislike.DislikeAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

public class EditDislikeHolder extends RecyclerView.ViewHolder {

    public final View profilePictureContainer;
    public final QualeBexTextView title;
    public final ImageView profilePicturePlaceholder;
    public final AppCompatImageView profilePicturePlaceholderEmpty;
    public final AppCompatImageView profilePicture;
    public final AppCompatImageView magazinePicture;
    public final QualeBexTextView placeholderName;
    public final LinearLayout notIgnoreContainer;
    public final LinearLayout ignoreContainer;
    public final EditFollowSearchAdapter.OnFollowClickListener listener;
    public boolean checked;

    public EditDislikeHolder(ViewGroup parent, EditFollowSearchAdapter.OnFollowClickListener listener) {
        // Uses the same item_ignore layout as EditUserDislikeHolder, so the view ids below match
        // that class.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ignore, parent, false));
        profilePictureContainer = itemView.findViewById(R.id.item_ignore_profile_picture_container);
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

    /**
     * Only the title and the button listeners change here; the visibility of the buttons and
     * pictures stays as the previous bind left it.
     */
    public void bind(User user) {
        title.setText(user.getName());

        // the last argument selects which button action the listener runs
        notIgnoreContainer.setOnClickListener(new EditDislikeUserClickListener(this, user, 0));
        ignoreContainer.setOnClickListener(new EditDislikeUserClickListener(this, user, 1));
    }

    /**
     * Exactly one button is visible at a time: true shows the not-ignore button and hides the
     * ignore one, false does the reverse; INVISIBLE keeps the hidden button's space in the layout.
     */
    public final void setIgnoreButtons(boolean isIgnored) {
        notIgnoreContainer.setVisibility(isIgnored ? View.VISIBLE : View.INVISIBLE);
        ignoreContainer.setVisibility(isIgnored ? View.INVISIBLE : View.VISIBLE);
    }

    public void bind(DislikeAdapter.DislikeRow dislikeRow) {
        title.setText(dislikeRow.getTitle());
        profilePictureContainer.setVisibility(View.GONE);
        // The comparison ignores case and needs a non-null domain; any other domain keeps the
        // picture container collapsed.
        profilePictureContainer.setVisibility(dislikeRow.getDislike().getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN) ? View.VISIBLE : View.GONE);
        if (dislikeRow.getDislike().getDomain().equalsIgnoreCase(APICtrl.TODAY_DOMAIN)) {
            // The cast needs magazinePicture to be an ImageViewWithMask in the layout or it throws
            // ClassCastException; the load result goes to a listener that holds this holder.
            ImageLoader.loadUrlWithMask("https://cdn.example/~shared/images/v2015/avatars/network-today.png", R.drawable.placeholder_mask_25, (ImageViewWithMask) magazinePicture, new EditDislikeImageListener(this));
        }
        // Code 0 is the not-ignore button and 1 the ignore button, the same as in the User
        // binding.
        notIgnoreContainer.setOnClickListener(new EditDislikeClickListener(this, dislikeRow, 0));
        ignoreContainer.setOnClickListener(new EditDislikeClickListener(this, dislikeRow, 1));
    }
}
