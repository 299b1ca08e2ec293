/*
 * Hooks the toolbar search box to the activity: a submit calls applySearch and then setTitle with
 * the same text, in that order.
 */
package watchers;

import it.qualebex.qualebex.ui.filtered.content.SearchContentsActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;

/**
 * Search box of the content search screen: a submitted text becomes the new query and title.
 */
public class DescErrorWatcher extends CNToolbar.OnSearchListener {

    public final SearchContentsActivity activity;

    public DescErrorWatcher(SearchContentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text) {
        activity.applySearch(text);
        activity.setTitle(text);
    }
}
