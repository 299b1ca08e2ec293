package films;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.ui.filtered.films.FilmsFragment;
import it.qualebex.network.CoreController;

/**
 * Handles the response of the request to get the current page of search results to be shown
 */
public final class FilmsSearchResultListener implements CoreController.ParsedResponse {

    /** A reference to the fragment */
    public final FilmsFragment fragment;

    /** The index of the requested page */
    public final int pageType;

    public FilmsSearchResultListener(final FilmsFragment fragment, final int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public void onError(final String message) {
        // A failure on the first page shows the error state. A failure on a later page toasts and
        // refreshes the adapter, which keeps the results already loaded.
        if (pageType == 1)
            fragment.showError();
        else {
            Toast.makeText(fragment.getActivity(), R.string.error_loading, Toast.LENGTH_SHORT).show();
            fragment.notifyAdapter();
        }
    }

    @Override
    public void onSuccess(final Object obj) {
        ContentsDetailsPage response = (ContentsDetailsPage)obj;

        // The first page clears the previous results. If it is empty, the no_results message is
        // shown and the method returns early.
        if (pageType == 1) {
            fragment.adapter.clear();
            if (response.getElements().isEmpty()) {
                fragment.showEmptyMessage(R.string.no_results);
                return;
            }
        }
        fragment.adapter.addAll(response.getElements());
        fragment.notifyAdapter();
    }
}
