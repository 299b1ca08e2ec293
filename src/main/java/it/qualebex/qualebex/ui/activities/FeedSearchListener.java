/*
 * Connects the CNToolbar search box to FeedWizardActivity. Each keystroke cancels the activity's
 * pending requests. An empty query reloads the wizard data, and any other text searches
 * subscriptions. Submitting clears the box and ends the search.
 */
package it.qualebex.qualebex.ui.activities;

import it.qualebex.qualebex.ui.utils.CNToolbar;
import tasks.CommentReplyRunnable;

public final class FeedSearchListener extends CNToolbar.OnSearchListener {

    public final FeedWizardActivity activity;

    @Override
    public final void onSubmit(String value) {
        activity.toolbar.setSearchValue("");
        activity.toolbar.endSearch();
    }

    @Override
    public final void onType(String value) {
        String str = FeedWizardActivity.SKIP_BTN_LABEL;
        activity.cancelAllRequests();
        // The first non-empty query searches at once and sets flagUnused. Later queries are posted
        // 50 ms late on the activity's handler through a CommentReplyRunnable, because nothing
        // here resets the flag.
        if (value.isEmpty())
            activity.fetchWizardData();
        else
            if (!activity.flagUnused) {
                activity.searchSubscriptions(value);
                activity.flagUnused = true;
            } else
                activity.handler.postDelayed(new CommentReplyRunnable(14, activity, value), 50);
    }

    public FeedSearchListener(FeedWizardActivity activity) {
        super();
        this.activity = activity;
    }
}
