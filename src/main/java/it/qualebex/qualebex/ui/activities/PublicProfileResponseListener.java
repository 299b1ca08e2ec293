/*
 * Receives the parsed public-profile response for PublicProfileActivity. Success fills the profile
 * section from a CommentAuthor, failure shows a short toast, and both paths hide the spinner.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.network.CoreController;

public final class PublicProfileResponseListener implements CoreController.ParsedResponse {

    public final PublicProfileActivity activity;

    @Override
    public final void onError(String value) {
        // A null message, or one containing "JSON", is replaced by the generic loading-error
        // string. Any other text is shown as given; for example, "User not found" appears
        // unchanged.
        boolean flag;
        if (value != null)
            flag = value.contains("JSON");
        else
            flag = true;

        String message;
        if (flag)
            message = activity.getContext().getString(R.string.error_loading);
        else
            message = value;

        Toast.makeText(activity.getContext(), message, Toast.LENGTH_SHORT).show();
        // Both error and success paths hide the spinner, so it never stays visible.
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The parsed result must be a CommentAuthor for this cast to hold.
        CommentAuthor author = (CommentAuthor) obj;
        String str = PublicProfileActivity.BLOCK_USER_REQUEST;
        activity.fillProfileViewProfileSection(author);
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
    }

    public PublicProfileResponseListener(PublicProfileActivity activity) {
        super();
        this.activity = activity;
    }
}
