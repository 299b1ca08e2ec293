package films;

import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;

/**
 * Listener to perform a search query on the {@link FilmsActivity}
 */
public final class FilmsSearchListener extends CNToolbar.OnSearchListener {

    /** A reference to the activity */
    public final FilmsActivity activity;

    /**
     * Keeps the activity so that submitted queries can be forwarded to it.
     */
    public FilmsSearchListener(final FilmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(final String query) {
        // Each submitted query is passed straight to the activity.
        activity.applyQuery(query);
    }
}
