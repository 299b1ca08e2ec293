/*
 * Sends a comment report once the user picks a reason from a dialog list. The tapped index selects
 * the reason string from the same adapter that fills the dialog. actionType decides which host the
 * stored CoreFragment is cast to: 0 means CommentsFragment, and any other value means
 * ScrollContentAndCommentsFragment. Both paths call CommentsCtrl.report with the host's options,
 * content id, the comment and the reason. They differ only in where the controller and options
 * come from and which response class handles the result.
 */
package app.comments.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;

import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollReportResponse;
import it.qualebex.network.uielements.CoreFragment;

public final class CommentReportDialogListener implements DialogInterface.OnClickListener {

    /**
     * This value must match the fragment's real type, because a mismatch makes the cast in onClick
     * throw ClassCastException.
     */
    public final int                   actionType;
    public final CoreFragment          fragment;
    public final ArrayAdapter          adapter;
    public final Comment               comment;

    //############################################################################################

    public CommentReportDialogListener(CoreFragment fragment, ArrayAdapter adapter, Comment comment, int actionType) {
        this.actionType = actionType;
        this.fragment   = fragment;
        this.adapter    = adapter;
        this.comment    = comment;
    }

    //############################################################################################

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0: {

                CommentsFragment commentsFragment = (CommentsFragment) fragment;

                Log.d("Choose", ""+which);
                // which is the tapped row index; for example, 2 reads the third reason. The cast
                // requires the adapter to hold strings.
                String reason                       = (String) adapter.getItem(which);
                CommentsOptions commentsOptions     = commentsFragment.options;

                // If the comments fragment has no options yet, the tap sends no request and shows
                // nothing.
                if (commentsOptions != null) {
                    CommentsCtrl commentsCtrl       = commentsFragment.controller;
                    String contentId                = commentsOptions.getContentId();
                    // The result goes to CommentReportResponse, which toasts the returned text on
                    // this fragment.
                    CommentReportResponse response  = new CommentReportResponse(commentsFragment);
                    commentsCtrl.report(commentsOptions, contentId, comment, reason, response);
                }

            }; break;

            default: {

                ScrollContentAndCommentsFragment commentsFragment = (ScrollContentAndCommentsFragment) fragment;

                Log.d("Choice", "" + which);
                String reason                             = (String) adapter.getItem(which);
                CommentsCtrl commentsCtrl                 = commentsFragment.commentsCtrl;
                CommentsOptions commentsOptions           = commentsFragment.commentsOptions;
                String contentId                          = commentsOptions.getContentId();
                // The scroll host gets its own response handler, built from the same fragment that
                // supplied the controller and options.
                ScrollReportResponse response             = new ScrollReportResponse(commentsFragment);
                commentsCtrl.report(commentsOptions, contentId, comment, reason, response);

            }; break;
        }
    }

}
