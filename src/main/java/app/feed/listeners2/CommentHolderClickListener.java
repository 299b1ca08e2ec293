/*
 * Forwards a click to another view of the same comment row by calling that view's callOnClick, so
 * the target's own listener runs. The kind fixed at construction picks the target.
 */
package app.feed.listeners2;

import android.view.View;

import it.qualebex.qualebex.ui.feed.holder.FeedProfileCommentHolder;

public final class CommentHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedProfileCommentHolder holder;

    public CommentHolderClickListener(final FeedProfileCommentHolder feedProfileCommentHolder, final int kind) {
        this.kind = kind;
        this.holder = feedProfileCommentHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds 0 and 1 both forward to nameView; every other value, including negatives, goes to
        // commentContainer.
        switch (this.kind) {
            case 1:
                this.holder.nameView.callOnClick();
                break;
            case 0:
                this.holder.nameView.callOnClick();
                break;
            default:
                this.holder.commentContainer.callOnClick();
                break;
        }
    }
}
