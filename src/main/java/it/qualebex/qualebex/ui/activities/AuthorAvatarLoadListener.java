/*
 * Reacts to the result of loading a comment author's avatar on a public profile. On failure it
 * shows a text placeholder built from the author's title in place of the image. On success it
 * shows the image and makes a tap open the author's photo full size through the activity.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

public final class AuthorAvatarLoadListener implements ImageLoader.ImageLoadListener {
	public final PublicProfileActivity activity;
	public final QualeBexTextView nameView;
	public final AppCompatImageView avatarView;
	public final CommentAuthor author;

	public AuthorAvatarLoadListener(PublicProfileActivity activity, QualeBexTextView nameView, AppCompatImageView avatarView, CommentAuthor author) {
		this.activity = activity;
		this.nameView = nameView;
		this.avatarView = avatarView;
		this.author = author;
	}

	@Override
	public void onError() {
		String placeholder = UserUtils.getAuthorPlaceholder(author.getTitle());
		nameView.setText(placeholder);

		// After either callback exactly one of the two views is visible, so the image and the name
		// text swap places rather than overlap.
		avatarView.setVisibility(View.GONE);
		nameView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess() {
		nameView.setVisibility(View.GONE);
		avatarView.setVisibility(View.VISIBLE);
		avatarView.setOnClickListener(l -> activity.showFullPhoto(author.getImageUrl()));
	}
}
