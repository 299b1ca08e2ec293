/*
 * Connects one image load to the row's views through the holder given to the constructor, its only
 * state; each outcome changes the visibility of one view.
 */
package tagactions;

import android.view.View;

import it.qualebex.qualebex.ui.content.tags.TagViewHolder;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Avatar of a related feed row: shown once it loads, and the avatar box is hidden when it cannot
 * be loaded.
 */
public final class AvatarLoadCallback implements ImageLoader.ImageLoadListener {

    public final TagViewHolder holder;

    public AvatarLoadCallback(TagViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.avatarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        // The whole container is hidden, not only the image view, so the row keeps no empty avatar
        // box.
        holder.avatarContainer.setVisibility(View.GONE);
    }
}
