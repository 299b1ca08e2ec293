/*
 * Callback for loading a comment author's picture into a comment row. On success it hides the
 * placeholder name view and shows the profile image. On failure it hides the image and shows the
 * placeholder view, filled with text built from the author given at construction.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class CommentAuthorImageListener implements ImageLoader.ImageLoadListener {
    public final FeedProfileCommentHolder holder;
    public final String author;

    public CommentAuthorImageListener(final FeedProfileCommentHolder feedProfileCommentHolder, final String author) {
        this.holder = feedProfileCommentHolder;
        this.author = author;
    }

    @Override
    public final void onSuccess() {
        holder.placeholderNameView.setVisibility(View.GONE);
        holder.profileImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        // The placeholder text is built only on failure, from the author string passed to the
        // constructor.
        final String placeholder = UserUtils.getAuthorPlaceholder(this.author);
        holder.placeholderNameView.setText(placeholder);
        holder.profileImageView.setVisibility(View.GONE);
        holder.placeholderNameView.setVisibility(View.VISIBLE);
    }
}
