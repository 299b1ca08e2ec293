/*
 * Callback of the author-feeds request behind the sheet's user menu. It resets and then fills the
 * follow, block, name and id fields of FeedDialogViewCtrl, builds the matching rows and opens the
 * sheet.
 */
package callbacks;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * Feeds of the author of a tapped item, asked for before the user menu of the sheet opens. The
 * first feed that can be followed gives the author's name, id and follow state; with none the
 * author is treated as blocked. checkForPersonalType picks the content rows (true) or the comment
 * rows (false) of the menu.
 */
public final class UserListCallback implements CoreController.ParsedResponse<List<FeedModel>> {

    public final FeedDialogViewCtrl controller;
    public final boolean checkForPersonalType;

    public UserListCallback(FeedDialogViewCtrl controller, boolean checkForPersonalType) {
        this.controller = controller;
        this.checkForPersonalType = checkForPersonalType;
    }

    @Override
    public void onSuccess(List<FeedModel> feeds) {
        FeedDialogViewCtrl ctrl = this.controller;
        // Reset first so a previous author's follow state does not carry over; it stays
        // NOT_FOLLOWABLE when the list is empty or every feed is not subscribable.
        ctrl.followStatus = FeedDialogViewCtrl.Follow.NOT_FOLLOWABLE;
        for (FeedModel feed : feeds) {
            if (!feed.isNotSubscribable()) {
                ctrl.userName = feed.getObject().getName();
                ctrl.objectId = feed.getObject().getId();
                // A subscribed feed maps to FOLLOW, which later becomes following = true for the
                // row lists.
                ctrl.followStatus = feed.isSubscribe() ? FeedDialogViewCtrl.Follow.FOLLOW : FeedDialogViewCtrl.Follow.UNFOLLOW;
                // Only the first followable feed is used; later feeds do not change name, id or
                // status.
                break;
            }
        }

        // Example: feeds [not subscribable, subscribed] give FOLLOW and the following content or
        // comment rows; [not subscribable] alone gives BLOCKED and the block rows.
        if (ctrl.followStatus.equals(FeedDialogViewCtrl.Follow.NOT_FOLLOWABLE)) {
            ctrl.blockStatus = FeedDialogViewCtrl.Block.BLOCKED;
            ctrl.feedItems = Feed.getBlockUserTypeItemList(ctrl.activity);
        } else {
            ctrl.blockStatus = FeedDialogViewCtrl.Block.NOT_BLOCKED;
            boolean following = ctrl.followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW);
            ctrl.feedItems = checkForPersonalType
                    ? Feed.getUserContentTypeItemList(ctrl.activity, following)
                    : Feed.getUserContentCommentItemList(ctrl.activity, following);
        }
        ctrl.feedSheetDialog.setData(ctrl.feedItems);
        ctrl.feedSheetDialog.onOpenDialog();
    }

    @Override
    public void onError(String error) {
        // The menu cannot be built without the author's state, so the sheet stays closed.
        Toast.makeText(controller.activity, AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
    }
}
