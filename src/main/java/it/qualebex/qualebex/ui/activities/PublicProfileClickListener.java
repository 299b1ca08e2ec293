/*
 * Handles two kinds of clicks on a public profile screen, chosen by mode. Mode 0 opens or closes
 * the feed sheet with the profile's feed items, but only on another user's profile that has at
 * least one item. Any other mode acts only for a signed-in user: a blocked author is unblocked
 * through the feed controller, and otherwise the author is followed once a feed model is loaded.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;

import java.util.ArrayList;

public final class PublicProfileClickListener implements View.OnClickListener {
    public final PublicProfileActivity activity;
    public final int mode;

    public PublicProfileClickListener(PublicProfileActivity publicProfileActivity, int mode) {
        this.mode = mode;
        this.activity = publicProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                String blockUserRequest = PublicProfileActivity.BLOCK_USER_REQUEST;
                if (this.activity.isPersonalProfile()) {
                    return;
                }
                ArrayList list = this.activity.feedItems;
                if (list == null || list.isEmpty()) {
                    return;
                }
                this.activity.feedSheetDialog.setData(this.activity.feedItems);
                this.activity.feedSheetDialog.showHide();
                return;
            default:
                String blockRequest = PublicProfileActivity.BLOCK_USER_REQUEST;
                if (this.activity.isSign()) {
                    FeedDialogViewCtrl.Block status = this.activity.blockStatus;
                    if (status.equals(FeedDialogViewCtrl.Block.BLOCKED)) {
                        // BlockStatusListener receives the result of the unblock request; no
                        // follow is attempted on the same click.
                        activity.feedCtrl.removeIgnoreUserList(activity.authorId, new BlockStatusListener(activity));
                        return;
                    }
                    PublicProfileActivity profileActivity = this.activity;
                    FeedModel feedModel = profileActivity.feedModel;
                    if (feedModel != null) {
                        // A null feed model makes the click do nothing.
                        profileActivity.onFollow(feedModel);
                    }
                }
        }
    }
}
