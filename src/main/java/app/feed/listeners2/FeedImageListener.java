/*
 * Switches a FeedHolder between its profile image and a placeholder whose text is built from the
 * given author name, depending on the image load result.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class FeedImageListener implements ImageLoader.ImageLoadListener {

	public final FeedHolder holder;
	public final String author;

	public FeedImageListener(FeedHolder feedHolder, String str) {
		this.holder = feedHolder;
		this.author = str;
	}

	/**
	 * On failure the image leaves the layout with GONE and the placeholder shows the author text.
	 */
	@Override
	public final void onError() {
		String str = UserUtils.getAuthorPlaceholder(this.author);
		FeedHolder feedHolder = this.holder;
		feedHolder.profilePlaceholderName.setText(str);
		feedHolder.profileImage.setVisibility(View.GONE);
		feedHolder.profilePlaceholderName.setVisibility(View.VISIBLE);
	}

	/**
	 * On success the placeholder is removed and the image is shown.
	 */
	@Override
	public final void onSuccess() {
		FeedHolder feedHolder = this.holder;
		feedHolder.profilePlaceholderName.setVisibility(View.GONE);
		feedHolder.profileImage.setVisibility(View.VISIBLE);
	}
}
