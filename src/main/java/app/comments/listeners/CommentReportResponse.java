/*
 * Shows the outcome of a comment report as a long toast on the comments fragment. Both paths
 * display the text they receive: the error string on failure, and on success the parsed response,
 * which must be a String for the cast to hold.
 */
package app.comments.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.network.CoreController;

public final class CommentReportResponse implements CoreController.ParsedResponse {

    public final CommentsFragment      fragment;

    //############################################################################################

    public CommentReportResponse(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    //############################################################################################

    @Override
    public final void onError(String error) {
        // Unlike the post and load responses, this shows the server's own error text rather than a
        // fixed resource.
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object parsedResponse) {
        String rsp = (String) parsedResponse;

        Toast.makeText(fragment.getContext(), rsp, Toast.LENGTH_LONG).show();
    }

}
