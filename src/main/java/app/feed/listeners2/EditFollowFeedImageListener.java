/*
 * Shows either the profile picture or a placeholder for a feed item in an EditFollowHolder,
 * depending on the image load result. On failure the placeholder text is built from the item's
 * title. In both cases the view left visible gets an EditFollowProfileClickListener that opens the
 * item's profile.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.holder.EditFollowHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class EditFollowFeedImageListener implements ImageLoader.ImageLoadListener {

	public final EditFollowHolder holder;
	public final FeedModel feedModel;

	public EditFollowFeedImageListener(EditFollowHolder holder, FeedModel feedModel) {
		this.holder = holder;
		this.feedModel = feedModel;
	}

	@Override
	public final void onError() {
		final String text = UserUtils.getAuthorPlaceholder(feedModel.getTitle());
		holder.placeholderName.setText(text);
		holder.profilePicture.setVisibility(View.INVISIBLE);
		holder.profilePicturePlaceholder.setVisibility(View.VISIBLE);
		holder.magazinePicturePlaceholder.setVisibility(View.GONE);
		holder.placeholderName.setVisibility(View.VISIBLE);

		// The click listener reaches the holder's listener through this object's holder field. The
		// placeholder gets mode 1 here, and the picture gets mode 0 on success.
		holder.profilePicturePlaceholder.setOnClickListener(new EditFollowProfileClickListener(this,
				this.feedModel, 1));
	}

	@Override
	public final void onSuccess() {
		EditFollowHolder editFollowHolder = this.holder;
		editFollowHolder.profilePicture.setVisibility(View.VISIBLE);
		// magazinePicture is hidden with INVISIBLE, so it keeps its layout space, while the name
		// placeholder is removed with GONE.
		editFollowHolder.magazinePicture.setVisibility(View.INVISIBLE);
		editFollowHolder.placeholderName.setVisibility(View.GONE);
		editFollowHolder.profilePicture.setOnClickListener(new EditFollowProfileClickListener(this,
				this.feedModel, 0));
	}
}
