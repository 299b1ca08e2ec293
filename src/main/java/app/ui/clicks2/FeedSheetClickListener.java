/*
 * Passes item clicks from the feed bottom sheet's adapter to the dialog's listener. Nothing
 * happens when no listener is set.
 */
package app.ui.clicks2;

import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dialog.BottomFeedSheetDialog;
import it.qualebex.qualebex.ui.feed.adapter.BottomSheetFeedAdapter;

public final class FeedSheetClickListener implements BottomSheetFeedAdapter.OnDialogClickListener {
    public final BottomFeedSheetDialog dialog;

    public FeedSheetClickListener(BottomFeedSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(Feed.ActionType actionType) {
        if (dialog.listener != null) {
            // The selection is reported first and the close second, so the listener learns the
            // action before the sheet is dismissed.
            dialog.listener.onItemSelect(actionType);
            dialog.listener.onItemClose();
        }
    }

    @Override
    public final void onItemClose() {
        // A close without a selection only reports the close.
        if (dialog.listener != null) {
            dialog.listener.onItemClose();
        }
    }
}
