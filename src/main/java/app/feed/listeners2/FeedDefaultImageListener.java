/*
 * Switches a FeedHolder between its profile image and a text placeholder, depending on the image
 * load result, without a known author.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class FeedDefaultImageListener implements ImageLoader.ImageLoadListener {

	public final FeedHolder holder;
	public final String author;

	/**
	 * The author is fixed at construction, so every instance puts the same placeholder text on
	 * failure.
	 */
	public FeedDefaultImageListener(FeedHolder feedHolder) {
		this.holder = feedHolder;
		this.author = "";
	}

	/**
	 * The image is removed with GONE, and the placeholder shows the text from
	 * getAuthorPlaceholder.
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
	 * On success the placeholder leaves the layout and the image becomes visible.
	 */
	@Override
	public final void onSuccess() {
		FeedHolder feedHolder = this.holder;
		feedHolder.profilePlaceholderName.setVisibility(View.GONE);
		feedHolder.profileImage.setVisibility(View.VISIBLE);
	}
}
