/*
 * Applies one page of the films list from the network to the fragment. Page 1 replaces the adapter
 * contents, and later pages append to them.
 */
package films;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.qualebex.ui.filtered.films.FilmsFragment;
import it.qualebex.network.CoreController;

/**
 * Handles the response of the request to get the current films page to be shown
 */
public final class FilmsPageListener implements CoreController.ParsedResponse {

    /** A reference to the fragment */
    public final FilmsFragment fragment;

    /** The index of the requested page */
    public final int pageType;

    public FilmsPageListener(final FilmsFragment fragment, final int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public void onError(final String message) {
        // A failure on page 1 means nothing is listed yet, so the fragment shows its error state;
        // on later pages the loaded items stay, a toast reports the error and the adapter is
        // notified.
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

        if (pageType == 1) {
            // Page 1 clears old items first, so a refresh does not keep results from an earlier
            // load.
            fragment.adapter.clear();
            // An empty first page shows the no-films message and returns before notifyAdapter;
            // empty later pages just append nothing.
            if (response.getElements().isEmpty()) {
                fragment.showEmptyMessage(R.string.no_films_to_show);
                return;
            }
        }
        fragment.adapter.addAll(response.getElements());
        fragment.notifyAdapter();
    }
}
