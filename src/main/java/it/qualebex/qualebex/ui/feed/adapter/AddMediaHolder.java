/*
 * Forwards the search toolbar's text to the adapter's searchFollowClickListener, which is read at
 * each call rather than stored, so typing and submitting make the same onSearch call with the
 * current text.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import it.qualebex.qualebex.ui.utils.CNToolbar;

/**
 * Search field of the followed page of the follow editor: every change of the text, and its
 * submission, is passed to the screen as a search among the followed feeds.
 */
public class AddMediaHolder extends CNToolbar.OnSearchListener {

    public final EditFollowSearchAdapter adapter;

    public AddMediaHolder(EditFollowSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onType(String text) {
        adapter.searchFollowClickListener.onSearch(text);
    }

    @Override
    public void onSubmit(String text) {
        adapter.searchFollowClickListener.onSearch(text);
    }
}
