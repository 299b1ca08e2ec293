/*
 * Switches between the author's profile image and a text placeholder once an image load finishes.
 * On error, the placeholder gets text built from the title and replaces the image. On success, the
 * image is shown and the placeholder is hidden. AuthorInfoResponse creates this listener only for
 * masked picture loads.
 */
package app.feed.ui;

import android.view.View;

import it.qualebex.qualebex.ui.feed.controller.FeedAuthorViewController;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class AuthorImageLoadListener implements ImageLoader.ImageLoadListener {
    public final String title;
    public final FeedAuthorViewController viewController;

    public AuthorImageLoadListener(FeedAuthorViewController feedAuthorViewCtrl, String str) {
        this.viewController = feedAuthorViewCtrl;
        this.title = str;
    }

    public final void onError() {
        this.viewController.placeholderNameView.setText(UserUtils.getAuthorPlaceholder(this.title));
        this.viewController.profileImage.setVisibility(View.GONE);
        this.viewController.placeholderNameView.setVisibility(View.VISIBLE);
    }

    public final void onSuccess() {
        this.viewController.placeholderNameView.setVisibility(View.GONE);
        this.viewController.profileImage.setVisibility(View.VISIBLE);
    }
}
