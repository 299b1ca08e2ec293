/*
 * A network callback is created for each request, carrying the offset that request asked for. The
 * offset decides whether a result resets the fragment's adapter or extends it, and after rows are
 * added the fragment is told to refresh the adapter. Errors are split on the offset in the same
 * way.
 */
package notifications;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * One page of notifications for the list. The first page (offset 0) replaces the list and shows
 * the empty state when there is nothing; later pages are appended.
 */
public final class PageLoadCallback implements CoreController.ParsedResponse<List<Notification>> {

    public final NotificationsFragment fragment;
    public final int offset;

    public PageLoadCallback(NotificationsFragment fragment, int offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        if (offset == 0) {
            // The adapter is cleared before the empty check, so an empty first page also removes
            // rows from an earlier load.
            fragment.adapter.clear();
            if (notifications.isEmpty()) {
                fragment.showEmptyMessage(AppResources.string.no_notifications_description,
                        AppResources.string.no_notifications_to_show, AppResources.drawable.notifications);
                return;
            }
        }
        // An empty later page adds nothing, but notifyAdapter still runs.
        fragment.adapter.addAll(notifications);
        fragment.notifyAdapter();
    }

    @Override
    public void onError(String error) {
        // A failed first page replaces the list with the error state; a failed later page keeps
        // the rows already shown.
        if (offset == 0) {
            fragment.showError();
        } else if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
            fragment.notifyAdapter();
        }
    }
}
