/*
 * Holds the ContentNotificationActivity it acts on; either outcome first hides its progress. On
 * success a CommentsFragment built from the options replaces whatever is in the comments
 * container.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.network.CoreController;

/**
 * Comment options of the notified content: once they arrive, the comments are shown below the
 * article title, scrolled to the notified comment; on error the message is shown instead.
 */
public final class CommentOptionsListener implements CoreController.ParsedResponse<CommentsOptions> {

    public final ContentNotificationActivity activity;

    public CommentOptionsListener(ContentNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommentsOptions options) {
        activity.showProgress(false);
        // No comment count is known here, so none is shown before the comments load.
        CommentsFragment fragment = CommentsFragment.getInstance(options, 0, activity.intent.getStringExtra("KEY_COMMENT_ID"));
        activity.getSupportFragmentManager().beginTransaction()
                .replace(AppResources.id.comments_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onError(String error) {
        activity.showProgress(false);
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
