/*
 * Adds nothing of its own: every keystroke and submission goes through the inherited methods to
 * the adapter's searchFollowClickListener.onSearch.
 */
package it.qualebex.qualebex.ui.feed.adapter;

/**
 * Search field of the ignored page of the follow editor: every change of the text, and its
 * submission, is passed to the screen as a user search.
 */
public final class DislikeSearchListener extends AddMediaHolder {

    public DislikeSearchListener(EditFollowSearchAdapter adapter) {
        super(adapter);
    }
}
