/*
 * Fills a feed item's author header from a parsed CommentAuthor: the name, the location text, the
 * avatar and the click targets. The avatar comes from the feed author's magazine URL if there is
 * one, otherwise from the comment author's picture URL with a mask, otherwise from a text
 * placeholder built from the title. This instance is also the holder that AuthorClickListener
 * reads the view controller from.
 */
package app.feed.ui;

import android.view.View;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.feed.controller.FeedAuthorViewController;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;

public final class AuthorInfoResponse implements CoreController.ParsedResponse {
    public final FeedAuthorViewController viewController;

    public AuthorInfoResponse(FeedAuthorViewController viewController) {
        this.viewController = viewController;
    }

    /**
     * Errors are ignored, so the header keeps what it already showed and this call attaches no
     * listener to the top menu button.
     */
    public final void onError(String str) {
    }

    public final void onSuccess(Object parsed) {
        String zone;
        CommentAuthor commentAuthor = (CommentAuthor) parsed;
        // A null result skips all header filling but still reaches the top menu wiring at the end.
        if (commentAuthor != null) {
            this.viewController.nameView.setText(commentAuthor.getName());
            // Example: city "Rome" with zone "Centre" gives "Rome - Centre"; a null or empty zone
            // gives just the city.
            if (commentAuthor.getZone() == null || commentAuthor.getZone().isEmpty()) {
                zone = commentAuthor.getCity();
            } else {
                zone = commentAuthor.getCity() + " - " + commentAuthor.getZone();
            }
            this.viewController.zoneView.setText(zone);
            // The feed author's magazine URL is checked first and takes priority over the comment
            // author's own picture.
            if (this.viewController.author.getMagazineUrl() != null) {
                ImageLoader.load(this.viewController.author.getMagazineUrl(), this.viewController.profileImage);
            } else if (commentAuthor.isHasPicture()) {
                ImageLoader.loadUrlWithMask(commentAuthor.getPictureUrl(), AppResources.drawable.placeholder_mask_40, (ImageViewWithMask) this.viewController.profileImage, new AuthorImageLoadListener(this.viewController, commentAuthor.getTitle()));
            } else {
                this.viewController.placeholderNameView.setText(UserUtils.getAuthorPlaceholder(commentAuthor.getTitle()));
                // The initials placeholder takes the image's place.
                this.viewController.profileImage.setVisibility(View.GONE);
                this.viewController.placeholderNameView.setVisibility(View.VISIBLE);
            }
            // A non-empty id gets the listener built with code 27 and the comment author. Failing
            // that, a non-empty author URL gets the browser listener. With neither, the container
            // keeps whatever listener it already had.
            if (commentAuthor.getId() != null && !commentAuthor.getId().isEmpty()) {
                this.viewController.userContainer.setOnClickListener(new com.google.android.material.snackbar.n_2(27, this, commentAuthor));
            } else if (this.viewController.author.getAuthorUrl() != null && !this.viewController.author.getAuthorUrl().isEmpty()) {
                this.viewController.userContainer.setOnClickListener(new AuthorClickListener(this, 0));
            }
        }
        // Runs whether or not the parsed author was null, so the menu works even when the header
        // could not be filled.
        this.viewController.topMenuButton.setOnClickListener(new AuthorClickListener(this, 1));
    }
}
