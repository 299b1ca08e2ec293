/*
 * Callback for loading the author picture of a feed profile row. On success it hides the
 * placeholder name and shows the image. On failure it hides the image and shows the placeholder,
 * filled with text built from the author given at construction.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class FeedProfileAuthorImageListener implements ImageLoader.ImageLoadListener {
    public final FeedProfileHolder holder;
    public final String author;

    public FeedProfileAuthorImageListener(final FeedProfileHolder feedProfileHolder, final String author) {
        this.holder = feedProfileHolder;
        this.author = author;
    }

    @Override
    public final void onSuccess() {
        holder.profilePlaceholderName.setVisibility(View.GONE);
        holder.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        // The placeholder text is computed only on failure, from the author string stored by the
        // constructor.
        final String placeholder = UserUtils.getAuthorPlaceholder(this.author);
        holder.profilePlaceholderName.setText(placeholder);
        holder.profileImage.setVisibility(View.GONE);
        holder.profilePlaceholderName.setVisibility(View.VISIBLE);
    }
}
