/*
 * Handles clicks for two author targets, chosen by the id given at construction. Id 0 opens the
 * author's URL in an external browser; any other id passes an ITEM top-menu action to the dialog
 * controller, carrying the author's id and magazine URL. All data is read from the
 * AuthorInfoResponse's view controller when the click happens, not when the listener is built.
 */
package app.feed.ui;

import android.view.View;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.recommendations.RecommendationsLauncher;
import it.qualebex.qualebex.ui.feed.controller.FeedAuthorViewController;

public final class AuthorClickListener implements View.OnClickListener {

    public final int switchingId;

    public final AuthorInfoResponse response;

    public AuthorClickListener(AuthorInfoResponse dialogViewCtrl, int i) {
        this.switchingId = i;
        this.response = dialogViewCtrl;
    }

    @Override
    public void onClick(View view) {
        switch (this.switchingId) {
            case 0:
                FeedAuthorViewController feedAuthorViewCtrl = response.viewController;
                // The profile image view is used only to supply a Context for the launch.
                RecommendationsLauncher.openInExternalBrowser(feedAuthorViewCtrl.profileImage.getContext(), feedAuthorViewCtrl.author.getAuthorUrl());
                return;
            default:
                FeedAuthorViewController feedAuthorViewCtrl2 = response.viewController;
                // AuthorInfoResponse creates id 0 for the user container when the author has no id
                // but a non-empty author URL, and id 1 for the top menu button.
                feedAuthorViewCtrl2.dialogViewCtrl.onTopMenuClick(FeedModel.FeedAction.ITEM, new ContentId(feedAuthorViewCtrl2.author.getId(), feedAuthorViewCtrl2.author.getMagazineUrl()));
        }
    }
}
