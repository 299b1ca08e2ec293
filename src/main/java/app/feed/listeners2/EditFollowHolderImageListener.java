/*
 * Switches an EditFollowHolder between its magazine picture and its placeholder views, depending
 * on the image load result.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.EditFollowHolder;
import it.qualebex.qualebex.utils.ImageLoader;

public final class EditFollowHolderImageListener implements ImageLoader.ImageLoadListener {

	public final EditFollowHolder holder;

	public EditFollowHolderImageListener(EditFollowHolder holder) {
		this.holder = holder;
	}

	/**
	 * On failure the text is set to an empty string, both pictures become INVISIBLE, and the
	 * profile placeholder replaces the magazine placeholder.
	 */
	@Override
	public final void onError() {
		holder.placeholderName.setText("");
		holder.magazinePicture.setVisibility(View.INVISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);

		holder.profilePicturePlaceholder.setVisibility(View.VISIBLE);
		holder.magazinePicturePlaceholder.setVisibility(View.GONE);

		holder.placeholderName.setVisibility(View.VISIBLE);
	}

	/**
	 * On success magazinePicture is shown, while profilePicture stays INVISIBLE and the name
	 * placeholder leaves the layout.
	 */
	@Override
	public final void onSuccess() {
		holder.magazinePicture.setVisibility(View.VISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);
		holder.placeholderName.setVisibility(View.GONE);
	}
}
