/*
 * Runnable that ScrollContentAndCommentsFragment posts to change the comment input state. run
 * switches on kind and touches only fields of that fragment.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.view.View;

/**
 * Posted a moment after the reply state of an article page is cleared. Kind 1 ends the reply: the
 * reply target and its bar go away and the comment field loses the focus, closing the keyboard.
 */
public final class DelayedFocusRunnable implements Runnable {

    public static final int END_REPLY = 1;

    public final ScrollContentAndCommentsFragment fragment;
    public final int kind;

    public DelayedFocusRunnable(ScrollContentAndCommentsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case END_REPLY:
                // With the target cleared first, a comment sent afterwards is no longer inserted
                // as a reply.
                fragment.replyTarget = null;
                fragment.replyToolbar.setVisibility(View.GONE);
                fragment.commentEdit.clearFocus();
                fragment.showKeyboard(false);
                break;
        }
    }
}
