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
            FeedDialogViewCtrl feedDialogViewCtrl = this.controller;
            // The flags are checked in order, so when several are set the last list applied
            // (report, then delete) is the one that stays.
            if (feedDialogViewCtrl.replyOnReturn || feedDialogViewCtrl.shareOnReturn || feedDialogViewCtrl.reportOnReturn) {
                FeedDialogViewCtrl feedDialogViewCtrl2 = this.controller;
                if (feedDialogViewCtrl2.replyOnReturn) {
                    feedDialogViewCtrl2.feedItems = Feed.getUserConfirmItemList(feedDialogViewCtrl2.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                FeedDialogViewCtrl feedDialogViewCtrl3 = this.controller;
                if (feedDialogViewCtrl3.shareOnReturn) {
                    feedDialogViewCtrl3.feedItems = Feed.getBlockUserTypeItemList(feedDialogViewCtrl3.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                FeedDialogViewCtrl feedDialogViewCtrl4 = this.controller;
                if (feedDialogViewCtrl4.reportOnReturn) {
                    feedDialogViewCtrl4.feedItems = Feed.getDeleteUserItem(feedDialogViewCtrl4.activity);
                    this.controller.feedSheetDialog.setData(this.controller.feedItems);
                }
                // All flags are cleared before reopening, so the follow-up list appears only once.
                FeedDialogViewCtrl feedDialogViewCtrl5 = this.controller;
                feedDialogViewCtrl5.replyOnReturn = false;
                feedDialogViewCtrl5.shareOnReturn = false;
                feedDialogViewCtrl5.reportOnReturn = false;
                feedDialogViewCtrl5.feedSheetDialog.onOpenDialog();
            } else if (feedDialogViewCtrl.feedItems != null && !this.controller.feedItems.isEmpty()) {
                this.controller.feedSheetDialog.setData(this.controller.feedItems);
            }
        }
    }
}
