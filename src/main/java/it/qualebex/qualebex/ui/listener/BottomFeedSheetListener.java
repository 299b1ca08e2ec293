package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.core.models.feed.Feed;

/**
 * Receives the choices made in the feed bottom sheet.
 */
public interface BottomFeedSheetListener {

    /**
     * An action of the sheet was picked.
     */
    void onItemSelect(Feed.ActionType type);

    /**
     * The sheet has to close, after a choice or from its close row.
     */
    void onItemClose();
}
