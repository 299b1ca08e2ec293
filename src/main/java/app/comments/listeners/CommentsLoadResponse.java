/*
 * Takes the parsed result of a comments fetch and hands it to the fragment for display. On success
 * the list is wrapped in a new CommentsPresenter and passed to showComments. On failure a short
 * toast shows a fixed error-loading string, and the server's message is not used.
 */
package app.comments.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.content.comments.CommentsPresenter;
import it.qualebex.network.CoreController;

import java.util.List;

public final class CommentsLoadResponse implements CoreController.ParsedResponse {

    public final CommentsFragment      fragment;

    //############################################################################################

    public CommentsLoadResponse(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    //############################################################################################

    @Override
    public final void onError(String error) {
        Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.error_loading), Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(Object parsedResponse) {
        // This is an unchecked cast. The controller must deliver a List of Comment, because a
        // wrong element type only fails later when items are read.
        List<Comment> list          = (List<Comment>) parsedResponse;
        CommentsPresenter presenter = new CommentsPresenter(list);

        fragment.showComments(presenter);
    }

}
