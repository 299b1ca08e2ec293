/*
 * Handles the result of loading a profile image in PublicProfileActivity by switching between the
 * image and a text placeholder. Only one of the two views is visible after either callback.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

public final class ProfileImageLoadListener implements ImageLoader.ImageLoadListener {

    public final PublicProfileActivity activity;
    public final QualeBexTextView nameView;
    public final AppCompatImageView imageView;
    public final CommentAuthor author;
    public final UserModel user;

    public ProfileImageLoadListener(PublicProfileActivity activity, QualeBexTextView nameView,
                             AppCompatImageView imageView, CommentAuthor author, UserModel user) {
        this.activity = activity;
        this.nameView = nameView;
        this.imageView = imageView;
        this.author = author;
        this.user = user;
    }

    @Override
    public void onError() {
        // On failure, the name view shows a placeholder built from the user's display name, and
        // the image is removed from the layout.
        nameView.setText(UserUtils.getAuthorPlaceholder(user.getDisplayName()));
        imageView.setVisibility(View.GONE);
        nameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        // On success, the name is hidden and the image is shown. The image becomes clickable only
        // here, so a failed load never opens the full-size viewer.
        nameView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The full photo uses the author's image URL, while the placeholder text comes from the
        // user model. Both must describe the same person.
        imageView.setOnClickListener(view -> activity.showFullPhoto(author.getImageUrl()));
    }
}
