/*
 * Routes taps on the comments screen's controls, with actionType fixed per control. 0 calls isSign
 * on the hosting activity when it is a ContentActivity, 1 sends the text in the comment box, and
 * any other value clears reply mode by passing null to onReplyClick.
 */
package app.comments.listeners;

import android.view.View;

import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;

public final class CommentsClickListener implements View.OnClickListener {

    public final int                   actionType;
    public final CommentsFragment      fragment;

    //############################################################################################

    public CommentsClickListener(CommentsFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment   = fragment;
    }

    //############################################################################################

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {

                // getActivity can be null or a different host; in either case the instanceof test
                // fails and the tap does nothing.
                if (fragment.getActivity() instanceof ContentActivity) {
                    ((ContentActivity) fragment.getActivity()).isSign();
                }

            }; break;

            case 1: {

                // The raw text, including empty or whitespace-only input, is passed on unchanged;
                // this listener does no checks of its own.
                String comment = fragment.commentEdit.getText().toString();
                fragment.sendComment(comment);

            }; break;

            default: {

                fragment.onReplyClick(null);

             }; break;
        }
    }

}
