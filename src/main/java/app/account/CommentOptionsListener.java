/*
 * Receives parsed comment options, stores them on the comments dialog view and then forwards the
 * same object to the wrapped listener. Errors are dropped, so the wrapped listener is only ever
 * told about success.
 */
package app.account;

import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.network.CoreController;

public final class CommentOptionsListener implements CoreController.ParsedResponse {

    public final CommentsDialogViewCtrl view;

    public final CoreController.ParsedResponse listener;

    public CommentOptionsListener(final CommentsDialogViewCtrl view, final CoreController.ParsedResponse listener) {
        this.view = view;
        this.listener = listener;
    }


    @Override
    public final void onError(final String error) {
        /* Empty function */
    }

    @Override
    public final void onSuccess(final Object object) {
        // The cast throws ClassCastException if the caller delivers anything other than a
        // CommentsOptions.
        final CommentsOptions commentOptions = (CommentsOptions) object;
        // The view is updated before the wrapped listener runs, so the options are already on the
        // view when that listener is called.
        view.setCommentOptions(commentOptions);
        listener.onSuccess(commentOptions);
    }
}
