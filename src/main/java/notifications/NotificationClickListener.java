/*
 * Finds the notification under the tapped row from the holder's current adapter position and opens
 * its content in ContentActivity. The content URL is built from the base URL for the content's
 * domain plus the content id, and the notification id is passed along.
 */
package notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.notifications.NotificationsAdapter;

/**
 * Tap on the row of a notification about a content: kind 0 for a plain content notification,
 * kind 1 for a like on the user's own content. Both open that content, passing the notification
 * id along.
 */
public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationsAdapter.NotificationsHolder holder;
    /**
     * Kinds other than 0 and 1 leave the tap unhandled.
     */
    public final int kind;

    public NotificationClickListener(NotificationsAdapter.NotificationsHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        // A row being removed or not yet bound has no notification to open.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Notification notification = ((NotificationsAdapter) holder.getBindingAdapter()).items.get(position);
        switch (kind) {
            case 0:
            case 1: {
                ContentId content = notification.getContentId();
                // The literal 11, LIGHT_MODE and false are handed to ContentActivity as they
                // stand. The context comes from the tapped view.
                ContentActivity.openFromFeed(
                        ContentCtrl.getContentUrl(APICtrl.getBaseUrlFromDomain(content.getDomain()), content.getId()),
                        11, ContentActivity.LIGHT_MODE, false, notification.id, v.getContext());
                break;
            }
        }
    }
}
