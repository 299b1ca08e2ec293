/*
 * Search callbacks of CNToolbar for BottomSearchSheetDialog. Typing filters by substring and
 * pushes the result through dialog.setData. A snapshot of the full list is kept in entries, so
 * each new query filters the original list rather than the previous result.
 */
package callbacks;

import it.qualebex.qualebex.dialog.BottomSearchSheetDialog;
import it.qualebex.qualebex.ui.utils.CNToolbar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search field of the search sheet: typing narrows the listed entries to those containing the
 * text, ignoring case, unless the owner turned the sheet's own filter off to search elsewhere;
 * submitting closes the keyboard and the search field.
 */
public final class SearchToolbarListener extends CNToolbar.OnSearchListener {

    public final BottomSearchSheetDialog dialog;
    public final CNToolbar toolbar;
    /**
     * Every entry of the sheet, taken when filtering starts; null while nothing is filtered.
     */
    public ArrayList<String> entries;

    public SearchToolbarListener(BottomSearchSheetDialog dialog, CNToolbar toolbar) {
        this.dialog = dialog;
        this.toolbar = toolbar;
    }

    @Override
    public void onSubmit(String query) {
        dialog.keyboardUtil.hideKeyboard();
        toolbar.endSearch();
    }

    @Override
    public void onType(String query) {
        if (dialog.getIsDisableSearchFilter()) {
            return;
        }
        // The snapshot is taken on the first keystroke of a filtering run, before setData replaces
        // the adapter's queries with the matches.
        if (entries == null) {
            entries = new ArrayList<>(dialog.adapter.queries);
        }
        // An empty text shows every entry again.
        if (query.isEmpty()) {
            dialog.setData(entries);
            // Clearing entries ends the run, so the next keystroke takes a fresh snapshot.
            entries = null;
            return;
        }
        // Both sides are lower-cased with Locale.ROOT: typing "ROM" keeps "Rome" and "from".
        String text = query.toLowerCase(Locale.ROOT);
        ArrayList<String> matches = new ArrayList<>();
        for (String entry : entries) {
            if (entry.toLowerCase(Locale.ROOT).contains(text)) {
                matches.add(entry);
            }
        }
        dialog.setData(matches);
    }
}
