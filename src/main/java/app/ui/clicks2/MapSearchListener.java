/*
 * Handles searches typed into the map sheet's toolbar: submitting ends the search and hides the
 * keyboard, and typing sends queries onward.
 */
package app.ui.clicks2;

import it.qualebex.qualebex.dialog.BottomMapSheetDialog;
import it.qualebex.qualebex.ui.utils.CNToolbar;

public final class MapSearchListener extends CNToolbar.OnSearchListener {
    public final BottomMapSheetDialog dialog;
    public final CNToolbar toolbar;

    public MapSearchListener(BottomMapSheetDialog dialog, CNToolbar toolbar) {
        this.dialog = dialog;
        this.toolbar = toolbar;
    }

    @Override
    public final void onSubmit(String query) {
        // Set before hiding the keyboard, so the keyboard callback for the map sheet sees it and
        // does not collapse the sheet.
        dialog.disableSearchFilter = true;
        dialog.keyboardUtil.hideKeyboard();
        toolbar.endSearch();
    }

    @Override
    public final void onType(String query) {
        // Only queries of four or more characters are sent on, e.g. "abc" is skipped and "abcd"
        // goes to onTypeSearch.
        if (query.length() > 3) {
            dialog.listener.onTypeSearch(query);
        }
    }
}
