/*
 * Shows either a user's picture or a placeholder in an EditUserDislikeHolder, depending on the
 * image load result. On failure the placeholder text is built from the user's name. In both cases
 * the visible view gets an EditUserProfileClickListener that opens the user's profile.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.feed.holder.EditUserDislikeHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class EditUserDislikeImageListener implements ImageLoader.ImageLoadListener {

	public final EditUserDislikeHolder holder;
	public final User user;

	public EditUserDislikeImageListener(EditUserDislikeHolder holder, User user) {
		this.holder = holder;
		this.user = user;
	}

	@Override
	public final void onError() {

		final String text = UserUtils.getAuthorPlaceholder(user.getName());

		holder.placeholderName.setText(text);
		holder.profilePicture.setVisibility(View.INVISIBLE);

		// The empty placeholder takes the place of the regular one, which is removed from the
		// layout.
		holder.profilePicturePlaceholderEmpty.setVisibility(View.VISIBLE);
		holder.profilePicturePlaceholder.setVisibility(View.GONE);

		holder.placeholderName.setVisibility(View.VISIBLE);

		// The placeholder gets mode 0 and the picture gets mode 1 in onSuccess. The click listener
		// reaches the callback through this object's holder.
		holder.profilePicturePlaceholderEmpty.setOnClickListener(new EditUserProfileClickListener(this,
				user, 0));
	}

	@Override
	public final void onSuccess() {

		EditUserDislikeHolder editUserDislikeHolder = this.holder;
		editUserDislikeHolder.profilePicture.setVisibility(View.VISIBLE);
		// magazinePicture is hidden with INVISIBLE, so it keeps its space.
		editUserDislikeHolder.magazinePicture.setVisibility(View.INVISIBLE);
		editUserDislikeHolder.placeholderName.setVisibility(View.GONE);
		editUserDislikeHolder.profilePicture.setOnClickListener(new EditUserProfileClickListener(this,
				user, 1));
	}
}
