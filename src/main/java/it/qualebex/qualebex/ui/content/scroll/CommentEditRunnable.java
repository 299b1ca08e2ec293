/*
 * Acts directly on ScrollContentAndCommentsFragment state. It reads adapter, layoutManager and
 * selectedPosition, and it writes commentEdit. It therefore has to run while the fragment's views
 * exist.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.widget.EditText;

import it.qualebex.qualebex.core.models.comment.Comment;

/**
 * Starts editing one of the user's own comments on an article page: the list scrolls to the
 * comment, its text goes in the input with the cursor at the end and the keyboard opens. Kind 0
 * comes after the comments load for an edit opened from outside the page, kind 1 from the
 * comment menu.
 */
public final class CommentEditRunnable implements Runnable {

    public static final int EDIT_ON_LOAD = 0;
    public static final int EDIT_FROM_MENU = 1;

    public final ScrollContentAndCommentsFragment fragment;
    public final Comment comment;
    public final int kind;

    public CommentEditRunnable(ScrollContentAndCommentsFragment fragment, Comment comment, int kind) {
        this.fragment = fragment;
        this.comment = comment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case EDIT_ON_LOAD:
                // The position was looked up when the comments arrived; the list scrolls there.
                fragment.adapter.focusComments(comment, false);
                break;
            case EDIT_FROM_MENU:
            // Any kind other than 0 falls back to the menu behaviour.
            default:
                // The comment was long-pressed, so it is on screen; the list only needs to keep it
                // above the keyboard.
                fragment.layoutManager.scrollToPositionWithOffset(fragment.selectedPosition, 0);
                break;
        }

        EditText field = fragment.commentEdit;
        field.setText(comment.getContent());
        // Puts the cursor at the text end; for example, a 12-character comment gets selection 12.
        field.setSelection(field.getText().length());
        fragment.showKeyboard(true);
    }
}
