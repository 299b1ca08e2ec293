/*
 * Swaps the holder's two views by the load outcome: success shows the image and hides the
 * placeholder text, and failure fills the text and does the reverse. Nothing here starts the load;
 * the callback only reacts to it.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedProfileHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Loads the editorial avatar of a profile feed entry that has no user. On failure the text
 * placeholder, built from an empty author, takes the picture's place.
 */
public final class PlaceholderImageCallback implements ImageLoader.ImageLoadListener {

    public final FeedProfileHolder holder;

    public PlaceholderImageCallback(FeedProfileHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        holder.profilePlaceholderName.setVisibility(View.GONE);
        holder.profileImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError() {
        // The author name is empty because the entry has no user whose name could be used.
        holder.profilePlaceholderName.setText(UserUtils.getAuthorPlaceholder(""));
        holder.profileImage.setVisibility(View.GONE);
        holder.profilePlaceholderName.setVisibility(View.VISIBLE);
    }
}
