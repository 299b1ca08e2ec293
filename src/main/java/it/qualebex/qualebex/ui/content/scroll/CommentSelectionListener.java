/*
 * Serves two callbacks for ScrollContentAndCommentsFragment: the comment adapter's selection
 * callback and the result of the profile screen it launches. Both act only on the fragment:
 * onSelect may hide the keyboard, and onActivityResult may call makeRequest.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;

/**
 * Comment events of an article page. When no comment is selected any more the keyboard is
 * closed. When a comment author's profile, opened from the comments, reports that the author was
 * blocked or unblocked, the comments are loaded again so the author's comments show or hide.
 */
public final class CommentSelectionListener implements BottomSheetCommentAdapter.OnCommentSelection,
        ActivityResultCallback<ActivityResult> {

    public final ScrollContentAndCommentsFragment fragment;

    public CommentSelectionListener(ScrollContentAndCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(boolean adding) {
        // Selecting a comment (adding true) leaves the keyboard as it is.
        if (!adding)
            fragment.showKeyboard(false);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A cancel or a missing extra leaves the comments unchanged. Only the presence of the
        // extra is checked, not its value.
        if (result.getResultCode() == Activity.RESULT_OK && data != null
                && data.hasExtra(PublicProfileActivity.BLOCK_USER_REQUEST))
            fragment.makeRequest();
    }
}
