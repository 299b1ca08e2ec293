/*
 * Called once both portal requests have finished. It reads both results, either of which may be
 * null, merges them into adapter2, and chooses between the list, the empty message and the error.
 * The page number decides only whether the list is cleared or appended to.
 */
package watchers;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.ui.filtered.content.SearchContentsAdapter;
import it.qualebex.qualebex.ui.filtered.content.SearchContentsFragment;
import it.qualebex.network.MultipleCoreRequests;

/**
 * Collects one page of content search results from the two portals searched together. The first
 * page replaces the list, later pages are appended; the regional results come first. A page with
 * no results from either portal shows the empty message, or the error when a request failed.
 */
public class FormErrorWatcher implements MultipleCoreRequests.MultipleCoreRequestsResponse {

    public final SearchContentsFragment fragment;
    public final int page;
    public final MultipleCoreRequests.CtrlRequest request;
    public final MultipleCoreRequests.CtrlRequest request2;
    /**
     * The city filter the page was asked for, "" for all.
     */
    public final String filterName;

    public FormErrorWatcher(SearchContentsFragment fragment, int page, MultipleCoreRequests.CtrlRequest request,
                            MultipleCoreRequests.CtrlRequest request2, String filterName) {
        this.fragment = fragment;
        this.page = page;
        this.request = request;
        this.request2 = request2;
        this.filterName = filterName;
    }

    @Override
    public void onAllFinished(boolean success) {
        // A null result means that request produced no page, and its portal simply adds nothing.
        ContentsDetailsPage regional = (ContentsDetailsPage) request.getResult();
        ContentsDetailsPage national = (ContentsDetailsPage) request2.getResult();
        SearchContentsAdapter adapter = fragment.adapter2;
        if (page == 1) {
            adapter.clear();
        }
        // The regional page becomes the current page when present, otherwise the national one;
        // when both are null, it becomes null.
        fragment.contentsPage = regional != null ? regional : national;
        if (regional != null) {
            adapter.addAll(regional.getElements());
        }
        if (national != null) {
            adapter.addAll(national.getElements());
        }
        // The count is taken from the adapter after merging, so on a later page it includes
        // earlier rows. For example, 20 earlier rows and none new still count 20 and skip the
        // empty message.
        int loaded = SearchContentsAdapter.contentsOf(adapter).size();
        if (loaded == 0) {
            // success matters only when the list is empty; when some rows are shown, a failed
            // portal is not reported.
            if (success) {
                fragment.showEmptyMessage(AppResources.string.no_results);
            } else {
                fragment.showError();
            }
            return;
        }
        adapter.setTotalCount(loaded);
        fragment.notifyAdapter();
    }
}
