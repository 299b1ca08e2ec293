package it.qualebex.qualebex.ui.listener;

/**
 * Told by the comment sheet of a home block item when a comment has been posted and when the sheet
 * closes.
 */
public interface BlockItemCommentListener {

    /**
     * A comment has been posted or edited from the sheet.
     */
    void onComment();

    /**
     * The sheet has closed. target is the comment the sheet was opened on, scrollOffset the scroll
     * of its list and position the on-screen position the sheet moved the page by. Listeners that
     * do not follow the page position have nothing to restore.
     */
    default void onCommentClose(String target, int scrollOffset, int[] position) {
        // Nothing was moved for this listener, so nothing has to be put back.
    }
}
