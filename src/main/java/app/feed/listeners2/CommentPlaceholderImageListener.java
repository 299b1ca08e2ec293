/*
 * Callback for loading a comment row's picture when no author is available. On success it shows
 * the profile image. On failure it shows the placeholder name view, filled from
 * UserUtils.getAuthorPlaceholder called with an empty string, so no author is involved.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class CommentPlaceholderImageListener implements ImageLoader.ImageLoadListener {
    public final FeedProfileCommentHolder holder;

    public CommentPlaceholderImageListener(final FeedProfileCommentHolder feedProfileCommentHolder) {
        this.holder = feedProfileCommentHolder;
    }

    @Override
    public final void onSuccess() {
        holder.placeholderNameView.setVisibility(View.GONE);
        holder.profileImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        final String placeholder = UserUtils.getAuthorPlaceholder("");
        holder.placeholderNameView.setText(placeholder);
        // Hiding the image and showing the placeholder together leaves exactly one of the two
        // views visible, as onSuccess does the other way round.
        holder.profileImageView.setVisibility(View.GONE);
        holder.placeholderNameView.setVisibility(View.VISIBLE);
    }
}
