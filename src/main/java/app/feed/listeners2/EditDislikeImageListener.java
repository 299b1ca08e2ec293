/*
 * Switches an EditDislikeHolder between its loaded picture and its placeholder views, depending on
 * the outcome of the image load.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.EditDislikeHolder;
import it.qualebex.qualebex.utils.ImageLoader;

public final class EditDislikeImageListener implements ImageLoader.ImageLoadListener {

	public final EditDislikeHolder holder;

	public EditDislikeImageListener(EditDislikeHolder holder) {
		this.holder = holder;
	}

	/**
	 * On failure the placeholder text is set to an empty string and both pictures are hidden with
	 * INVISIBLE, so they keep their space. The empty placeholder then replaces the regular one,
	 * which is removed with GONE.
	 */
	@Override
	public final void onError() {
		holder.placeholderName.setText("");
		holder.magazinePicture.setVisibility(View.INVISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);

		holder.profilePicturePlaceholderEmpty.setVisibility(View.VISIBLE);
		holder.profilePicturePlaceholder.setVisibility(View.GONE);

		holder.placeholderName.setVisibility(View.VISIBLE);
	}

	/**
	 * On success only magazinePicture is shown; profilePicture stays INVISIBLE and the name
	 * placeholder leaves the layout.
	 */
	@Override
	public final void onSuccess() {
		holder.magazinePicture.setVisibility(View.VISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);
		holder.placeholderName.setVisibility(View.GONE);
	}
}
