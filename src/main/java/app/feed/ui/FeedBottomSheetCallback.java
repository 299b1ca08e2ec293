/*
 * Reads and clears three pending flags on the shared FeedDialogViewCtrl, and through them decides
 * which item list the sheet dialog shows. Sliding and every state other than collapsed are
 * ignored.
 */
package app.feed.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;

/**
 * Reacts only when the sheet reaches the collapsed state. At that point it swaps in a pending
 * follow-up item list and reopens the dialog.
 */
public final class FeedBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FeedDialogViewCtrl controller;

    public FeedBottomSheetCallback(FeedDialogViewCtrl feedDialogViewCtrl) {
        this.controller = feedDialogViewCtrl;
    }

    public final void onSlide(View view, float f) {
    }

    public final void onStateChanged(View view, int i) {
        if (i == BottomSheetBehavior.STATE_COLLAPSED) {
            // If more than one flag is set, each matching list is loaded in turn. The last one
            // wins, report over share over reply. For example, reply and report both set leaves
            // the delete-user list in feedItems and in the dialog.
            if (this.controller.replyOnReturn || this.controller.shareOnReturn || this.controller.reportOnReturn) {
                if (this.controller.replyOnReturn) {
                    this.controller.feedItems = Feed.getUserConfirmItemList(this.controller.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                if (this.controller.shareOnReturn) {
                    this.controller.feedItems = Feed.getBlockUserTypeItemList(this.controller.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                if (this.controller.reportOnReturn) {
                    this.controller.feedItems = Feed.getDeleteUserItem(this.controller.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                // All three flags are cleared before the dialog reopens, so the next collapse does
                // not load the same list again.
                this.controller.replyOnReturn = false;
                this.controller.shareOnReturn = false;
                this.controller.reportOnReturn = false;
                this.controller.feedSheetDialog.onOpenDialog();
            } else if (this.controller.feedItems != null && !this.controller.feedItems.isEmpty()) {
                this.controller.feedSheetDialog.setData(this.controller.feedItems);
            }
        }
    }
}
