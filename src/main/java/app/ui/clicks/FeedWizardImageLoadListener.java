/*
 * Switches a wizard card between its picture and its placeholder according to how an image load
 * ended, acting on the holder given at construction.
 */
package app.ui.clicks;

import android.view.View;

import it.qualebex.qualebex.dataHolder.FeedWizardHolder;
import it.qualebex.qualebex.utils.ImageLoader;

public final class FeedWizardImageLoadListener implements ImageLoader.ImageLoadListener {

	public final FeedWizardHolder holder;

	public FeedWizardImageLoadListener(final FeedWizardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onError() {
		// On failure the name label is cleared but kept visible. The profile placeholder is shown,
		// and both pictures are hidden while still keeping their layout space.
		holder.placeholderName.setText("");
		holder.magazinePicture.setVisibility(View.INVISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);
		holder.profilePlaceholder.setVisibility(View.VISIBLE);
		holder.magazinePlaceholder.setVisibility(View.GONE);
		holder.placeholderName.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onSuccess() {
		// On success only the magazine picture is shown. The profile picture stays invisible, the
		// name label leaves the layout, and both placeholders are left as they were.
		holder.magazinePicture.setVisibility(View.VISIBLE);
		holder.profilePicture.setVisibility(View.INVISIBLE);
		holder.placeholderName.setVisibility(View.GONE);
	}
}
