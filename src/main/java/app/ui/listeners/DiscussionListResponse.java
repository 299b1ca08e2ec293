/*
 * Receives the parsed tag list of a network request and both stores it as the discussion
 * fragment's initialTags and shows it in the search sheet. An error is ignored, so earlier tags
 * and sheet content stay as they were.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.network.CoreController;

import java.util.ArrayList;

public final class DiscussionListResponse implements CoreController.ParsedResponse {
    public final NewDiscussionUploadFragment fragment;

    public DiscussionListResponse(NewDiscussionUploadFragment newDiscussionUploadFragment) {
        this.fragment = newDiscussionUploadFragment;
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onError(String str) {
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onSuccess(Object obj) {
        ArrayList tags = (ArrayList) obj;
        NewDiscussionUploadFragment newDiscussionUploadFragment = this.fragment;
        // Kept so that DiscussionSearchListener can show this list again when the query is
        // cleared.
        newDiscussionUploadFragment.initialTags = tags;
        newDiscussionUploadFragment.searchSheetDialog.setData(tags);
    }
}
