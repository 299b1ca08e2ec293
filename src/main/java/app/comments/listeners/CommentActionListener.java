/*
 * Dispatches taps on a comment row's buttons to the holder's click listener, with the action
 * chosen by the integer fixed at construction. Each case reads the Comment from the row view's tag
 * at click time, so the tag must hold the row's current Comment whenever the row is rebound. Like
 * actions also pass the like button and the current adapter position so the callee can update that
 * row.
 */
package app.comments.listeners;

import android.view.View;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.ui.content.comments.CommentHolder;

public final class CommentActionListener implements View.OnClickListener {

    /**
     * 0 is reply, 1 is report, 2 and 3 are like, and 4 is author profile; any other value falls
     * through to the long-click handler.
     */
    public final int              actionType;
    public final CommentHolder    holder;

    //############################################################################################

    public CommentActionListener (CommentHolder holder, int actionType) {
        this.actionType = actionType;
        this.holder     = holder;
    }

    //############################################################################################

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {

                Comment comment = (Comment) holder.itemView.getTag();
                holder.clickListener.onReplyClick(comment);

            }; break;

            case 1: {

                Comment comment = (Comment) holder.itemView.getTag();
                holder.clickListener.onReportClick(comment);

            }; break;

            case 2: {

                Comment comment = (Comment) holder.itemView.getTag();
                // The position is read when the click happens, not when the row was bound, so it
                // reflects rows inserted or removed since binding; RecyclerView returns
                // NO_POSITION if the row has no current position.
                int position    = holder.getAbsoluteAdapterPosition();
                holder.clickListener.onLikeClick(comment, holder.likeButton, position);

            }; break;

            case 3: {

                Comment comment = (Comment) holder.itemView.getTag();
                int position    = holder.getAbsoluteAdapterPosition();
                holder.clickListener.onLikeClick(comment, holder.likeButton, position);

            }; break;

            case 4: {

                CommentAuthor author = ((Comment) holder.itemView.getTag()).getAuthor();
                // Only authors with an id have a profile to open
                if (author.getId() != null && !author.getId().isEmpty()) {
                    holder.clickListener.onProfileClick(author);
                }

            }; break;

            // Reached for any actionType outside 0 to 4, for example 5, and reports a long click
            // with the comment and position.
            default: {

                Comment comment = (Comment) holder.itemView.getTag();
                int position    = holder.getAbsoluteAdapterPosition();
                holder.clickListener.onLongClick(comment, position);

            }; break;
        }
    }

}
