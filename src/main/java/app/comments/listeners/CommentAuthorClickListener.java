/*
 * Opens an author's profile when an author element in a comment row is tapped, using the author
 * captured at construction rather than the row's tag. Case 0 and every other action value run the
 * same id check and profile call. An author whose id is null or empty produces no call.
 */
package app.comments.listeners;

import android.view.View;

import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;

public final class CommentAuthorClickListener implements View.OnClickListener {

    public final int              actionType;
    public final CommentHolder    holder;
    public final CommentAuthor    author;

    //############################################################################################

    public CommentAuthorClickListener (CommentHolder holder, CommentAuthor author, int actionType) {
        this.actionType = actionType;
        this.holder     = holder;
        this.author     = author;
    }

    //############################################################################################

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {

                // Only authors with an id have a profile to open
                if (author.getId() != null && !author.getId().isEmpty()) {
                    holder.clickListener.onProfileClick(author);
                }

            }; break;

            default: {

                // This uses the same guard as case 0, so an author with an empty id never reaches
                // onProfileClick.
                if (author.getId() != null && !author.getId().isEmpty()) {
                    holder.clickListener.onProfileClick(author);
                }

            }; break;
        }
    }

}
