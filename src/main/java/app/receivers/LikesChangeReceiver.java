/*
 * onReceive dispatches on mode, and any mode other than 11 takes the notification path, so the
 * owner's type must match the mode or the cast fails. For likes, the incoming state is written
 * into the owner's existing LikeStatus and its listeners are told, instead of a new status being
 * made.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.ui.likedislike.LikeStatus;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;

/**
 * Local broadcast receiver shared by two owners. Mode 11 (LikesViewCtrl, "LIKES_CHANGE") copies a
 * like status changed by another controller into the owner's own status for the same content.
 * Mode 12 (NotificationsFragment, "NEW_NOTIFICATION") reloads the notification list when a push
 * arrives.
 */
public final class LikesChangeReceiver extends BroadcastReceiver {

    public final Object owner;
    public final int mode;

    public LikesChangeReceiver(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 11:
                onLikesChange((LikesViewCtrl) owner, intent);
                break;
            default:
                NotificationsFragment fragment = (NotificationsFragment) owner;
                // The flag is raised before the reload starts, so it is already set whenever the
                // first page comes back.
                fragment.needsRefresh = true;
                fragment.requestFirstPage();
                break;
        }
    }

    /**
     * The sender's own broadcasts are skipped, and so are contents this controller does not show.
     */
    private static void onLikesChange(LikesViewCtrl ctrl, Intent intent) {
        // The sender puts its own controllerId in the intent; an intent without one reads as 0.
        if (intent.getIntExtra("controllerId", 0) == ctrl.controllerId)
            return;

        Bundle extras = intent.getExtras();
        if (extras == null)
            return;

        LikeStatus status = ctrl.findStatus((ContentId) extras.get("id"));
        if (status == null)
            return;

        // Values are copied as sent: an absent loading flag reads false, and an absent like leaves
        // the status with a null like.
        status.loading = intent.getBooleanExtra("loading", false);
        status.like = (Like) extras.get("like");
        status.notifyListeners();
    }
}
