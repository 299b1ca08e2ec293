/*
 * Deferred task that makes the discussion fragment's adapter redraw one row. The row index is
 * fixed at construction. The 0 case and the default case make the same notifyItemChanged call, so
 * actionId does not change the result.
 */
package app.ui.listeners;

import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;

public final class DiscussionItemRefreshRunnable implements Runnable {

    public final int actionId;
    public final NewDiscussionUploadFragment fragment;
    public final int position;

    /**
     * The second argument is the row position and the third is the action id, which is the
     * opposite of the field order.
     */
    public DiscussionItemRefreshRunnable(NewDiscussionUploadFragment newDiscussionUploadFragment, int i, int i2) {
        this.actionId = i2;
        this.fragment = newDiscussionUploadFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                this.fragment.getNewDiscussionAdapter().notifyItemChanged(this.position);
                break;
            default:
                this.fragment.getNewDiscussionAdapter().notifyItemChanged(this.position);
                break;
        }
    }
}
