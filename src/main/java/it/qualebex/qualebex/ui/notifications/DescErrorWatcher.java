/*
 * Handles the outcome of the picture load for one notification row. It holds the row's view holder
 * and the notification it is bound to, and switches between the picture view and the initials
 * text.
 */
package it.qualebex.qualebex.ui.notifications;

import android.view.View;

import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.ui.profile.UserUtils;
import it.qualebex.qualebex.utils.ImageLoader;

/**
 * Picture load of a social notification row: when the source user's picture fails, the row shows
 * the initials of their name instead.
 */
public class DescErrorWatcher implements ImageLoader.ImageLoadListener {

    public final NotificationsAdapter.NotificationsHolder holder;
    public final Notification notification;

    public DescErrorWatcher(NotificationsAdapter.NotificationsHolder holder, Notification notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public void onSuccess() {
        // Both views are set every time, because a recycled holder may still show the other one
        // from an earlier row.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.profileNameView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        // UserUtils.getAuthorPlaceholder builds the text from the source user's name.
        holder.profileNameView.setText(UserUtils.getAuthorPlaceholder(notification.getSourceUserName()));
        holder.profileNameView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.GONE);
    }
}
