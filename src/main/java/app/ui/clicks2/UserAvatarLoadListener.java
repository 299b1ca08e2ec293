/*
 * Switches the comment input's avatar views once the signed-in user's image finishes loading or
 * fails. On success only the loaded image shows; on failure the name initials and the empty
 * placeholder show instead.
 */
package app.ui.clicks2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

public final class UserAvatarLoadListener implements ImageLoader.ImageLoadListener {
    /**
     * CommentsOptionsResponse passes the masked profile picture here, the empty placeholder as
     * placeholderImage, the generic placeholder as emptyImage and the initials text as nameView.
     */
    public final AppCompatImageView mainImage;
    public final AppCompatImageView placeholderImage;
    public final ImageView emptyImage;
    public final QualeBexTextView nameView;
    public final UserModel user;

    public UserAvatarLoadListener(AppCompatImageView mainImage, AppCompatImageView placeholderImage, ImageView emptyImage, QualeBexTextView nameView, UserModel user) {
        this.mainImage = mainImage;
        this.placeholderImage = placeholderImage;
        this.emptyImage = emptyImage;
        this.nameView = nameView;
        this.user = user;
    }

    @Override
    public final void onError() {
        // On failure the image view stays in the layout but turns INVISIBLE, while the initials
        // from the display name and the empty placeholder show.
        nameView.setText(UserUtils.getAuthorPlaceholder(user.getDisplayName()));
        mainImage.setVisibility(View.INVISIBLE);
        placeholderImage.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(ImageView.GONE);
        nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess() {
        // A loaded image replaces every placeholder and the initials text.
        mainImage.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
        emptyImage.setVisibility(ImageView.GONE);
        nameView.setVisibility(View.GONE);
    }
}
