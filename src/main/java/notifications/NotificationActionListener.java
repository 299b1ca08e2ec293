/*
 * One click listener is made for each row and tapped view, and the kind tells them apart. At click
 * time it finds the row's notification through the holder's current adapter position, then opens
 * either the content thread or the public profile. Looking the item up on each click, rather than
 * when the row is bound, keeps the action matched to the right notification after rows move.
 */
package notifications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.ui.activities.ContentNotificationActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.notifications.NotificationsAdapter;

/**
 * Taps on a social notification row. Kinds 1, 3 and 5 (the row of a reply to a comment, of a
 * message and of a like on a comment) open the thread of the content at the comment involved.
 * Kind 8 (the row of a new follower) and kinds 0, 2, 4, 6 and 7 (the avatar of every social row)
 * open the profile of the user who acted.
 */
public final class NotificationActionListener implements View.OnClickListener {

    /**
     * Supplies the current position and the adapter; the notification is read from the adapter's
     * items list.
     */
    public final NotificationsAdapter.NotificationsHolder holder;
    /**
     * The row's item view.
     */
    public final View view;
    /**
     * Any kind outside 0 to 8 matches no case, and the tap does nothing.
     */
    public final int kind;

    public NotificationActionListener(NotificationsAdapter.NotificationsHolder holder, View view, int kind) {
        this.holder = holder;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        // A row being removed or not yet bound has no notification to act on.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Notification notification = ((NotificationsAdapter) holder.getBindingAdapter()).items.get(position);
        switch (kind) {
            case 1:
            case 3:
            case 5: {
                ContentId content = notification.getContentId();
                // Opens the thread at the destination comment, passing the notification title and
                // the content's own URL.
                ContentNotificationActivity.start(view.getContext(), notification.getTitle(), content,
                        notification.getDestinationCommentId(), R.string.response, content.getUrl());
                break;
            }
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
                PublicProfileActivity.startActivity(view.getContext(), notification.getSourceUserId());
                break;
        }
    }
}
