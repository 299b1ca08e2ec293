/*
 * Drives tag search in the new-discussion toolbar. Each keystroke first cancels the fragment's
 * running requests. An empty query shows initialTags again; otherwise a TAG search is sent, with
 * its reply going to MultiActionResponseListener action 3. While the fragment's pendingSend flag
 * is set, the query is handed to a runnable on the fragment's handler 50 ms later instead.
 * Submitting clears the text and closes the search.
 */
package app.ui.listeners;

import app.callbacks.MultiActionResponseListener;
import tasks.CommentReplyRunnable;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.utils.CNToolbar;

import java.util.ArrayList;

public final class DiscussionSearchListener extends CNToolbar.OnSearchListener {

    public final NewDiscussionUploadFragment fragment;
    public final CNToolbar toolbar;

    public DiscussionSearchListener(NewDiscussionUploadFragment newDiscussionUploadFragment, CNToolbar cNToolbar) {
        this.fragment = newDiscussionUploadFragment;
        this.toolbar = cNToolbar;
    }

    @Override // it.qualebex.qualebex.ui.utils.CNToolbar.OnSearchListener
    public final void onSubmit(String str) {
        CNToolbar cNToolbar = this.toolbar;
        cNToolbar.setSearchValue("");
        cNToolbar.endSearch();
    }

    @Override // it.qualebex.qualebex.ui.utils.CNToolbar.OnSearchListener
    public final void onType(String str) {
        int i = NewDiscussionUploadFragment.INITIAL_STATE;
        NewDiscussionUploadFragment newDiscussionUploadFragment = this.fragment;
        newDiscussionUploadFragment.cancelAllRequests();
        // An empty query with initialTags still null leaves the sheet as it is.
        if (str.isEmpty()) {
            ArrayList arrayList = newDiscussionUploadFragment.initialTags;
            if (arrayList != null) {
                newDiscussionUploadFragment.searchSheetDialog.setData(arrayList);
                return;
            }
            return;
        }
        // This listener sends only when pendingSend is false, and it sets the flag right after
        // sending.
        if (!newDiscussionUploadFragment.pendingSend) {
            FeedModel.FeedType feedType = FeedModel.FeedType.TAG;
            newDiscussionUploadFragment.feedCtrl.subscriptionDiscussionSearch("", str, FeedModel.getFeedType(feedType), new MultiActionResponseListener(newDiscussionUploadFragment, 3));
            newDiscussionUploadFragment.pendingSend = true;
            return;
        }
        // CommentReplyRunnable action 21 carries the fragment and the query, so the query is
        // retried later rather than started next to a pending one.
        newDiscussionUploadFragment.handler.postDelayed(new CommentReplyRunnable(21, newDiscussionUploadFragment, str), 50);
    }
}
