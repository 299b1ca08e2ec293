/*
 * Fills the comment sheet's adapter with the comment list fetched from the server. Errors leave
 * the list untouched.
 */
package app.ui.clicks2;

import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;
import it.qualebex.network.CoreController;

import java.util.List;

public final class CommentsListResponse implements CoreController.ParsedResponse {
    public final BottomCommentSheetDialog dialog;

    public CommentsListResponse(BottomCommentSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onError(String errorMessage) {
    }

    @Override
    public final void onSuccess(Object response) {
        List comments = (List) response;
        CommentsPresenter commentsPresenter = new CommentsPresenter(comments);
        // Relies on dialog.adapter and dialog.commentTarget, which CommentsOptionsResponse sets
        // before it starts this fetch. The last argument passes false to setData.
        dialog.adapter.setData(commentsPresenter, dialog.commentTarget, false);
    }
}
