/*
 * Switches a FeedCommentHolder between the author's profile image and a text placeholder built
 * from the author name, depending on the image load result.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedCommentHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class FeedCommentImageListener implements ImageLoader.ImageLoadListener {

	public final FeedCommentHolder holder;
	public final String author;

	public FeedCommentImageListener(FeedCommentHolder holder, String author) {
		this.holder = holder;
		this.author = author;
	}

	/**
	 * On failure the placeholder text comes from UserUtils.getAuthorPlaceholder. The image is
	 * removed with GONE, so the placeholder takes its place in the layout.
	 */
	@Override
	public final void onError() {
		String str = UserUtils.getAuthorPlaceholder(this.author);
		FeedCommentHolder feedCommentHolder = this.holder;
		feedCommentHolder.profilePlaceholderName.setText(str);
		feedCommentHolder.profileImage.setVisibility(View.GONE);
		feedCommentHolder.profilePlaceholderName.setVisibility(View.VISIBLE);
	}

	/**
	 * On success the placeholder leaves the layout and the image is shown.
	 */
	@Override
	public final void onSuccess() {
		FeedCommentHolder feedCommentHolder = this.holder;
		feedCommentHolder.profilePlaceholderName.setVisibility(View.GONE);
		feedCommentHolder.profileImage.setVisibility(View.VISIBLE);
	}
}
