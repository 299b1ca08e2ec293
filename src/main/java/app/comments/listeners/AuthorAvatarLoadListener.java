/*
 * Switches one comment row between the author's avatar image and a text placeholder when an image
 * load reports back. The holder, avatar view and author are fixed at construction, so each
 * listener belongs to one load for one row. onError builds placeholder text from the author's name
 * and hides the avatar, while onSuccess does the reverse.
 */
package app.comments.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

public final class AuthorAvatarLoadListener implements ImageLoader.ImageLoadListener {

    public final CommentHolder     holder;
    public final ImageView         avatarView;
    public final CommentAuthor     author;

    //############################################################################################

    public AuthorAvatarLoadListener(CommentHolder holder, AppCompatImageView avatarView, CommentAuthor author) {
        this.holder     = holder;
        this.avatarView = avatarView;
        this.author     = author;
    }

    //############################################################################################

    @Override
    public final void onError() {
        // The placeholder text is derived from the author's name at the moment the load fails,
        // through UserUtils, and is not stored on the listener.
        String name = UserUtils.getAuthorPlaceholder(author.getName());
        holder.placeholderName.setText(name);
        holder.placeholderName.setVisibility(View.VISIBLE);
        avatarView.setVisibility(View.GONE);
    }

    @Override public final void onSuccess() {
        avatarView.setVisibility(View.VISIBLE);
        holder.placeholderName.setVisibility(View.GONE);
    }

}
