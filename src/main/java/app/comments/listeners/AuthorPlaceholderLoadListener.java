/*
 * Handles the image-load result for the fragment-level avatar, which is tied to the session user
 * rather than a comment author. onError fills and shows the fragment's placeholder from the
 * session user's display name but does not hide the avatar view. onSuccess shows the avatar and
 * hides the placeholder.
 */
package app.comments.listeners;

import android.view.View;
import android.widget.ImageView;

import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class AuthorPlaceholderLoadListener implements ImageLoader.ImageLoadListener {

    public final CommentsFragment      fragment;
    public final ImageView             avatarView;

    //############################################################################################

    public AuthorPlaceholderLoadListener (CommentsFragment fragment, ImageView avatarView) {
        this.fragment   = fragment;
        this.avatarView = avatarView;
    }

    //############################################################################################

    @Override
    public final void onError() {
        // This reads the name through controller, session and user at failure time, so each of
        // these must be non-null when the load fails.
        String name = UserUtils.getAuthorPlaceholder(fragment.controller.getSession().getUser().getDisplayName());
        fragment.placeholderName.setText(name);
        fragment.placeholderName.setVisibility(View.VISIBLE);
    }

    @Override public final void onSuccess() {
        avatarView.setVisibility(View.VISIBLE);
        fragment.placeholderName.setVisibility(View.GONE);
    }

}
