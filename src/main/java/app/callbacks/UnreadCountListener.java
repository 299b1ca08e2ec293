/*
 * Counts over the list and hands the number to the wrapped callback; errors pass through as they
 * are, so the caller sees a single Integer response either way.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * Turns the first page of notifications into the number of notifications not read yet.
 */
public final class UnreadCountListener implements CoreController.ParsedResponse<List<Notification>> {

    public final CoreController.ParsedResponse<Integer> callback;

    public UnreadCountListener(CoreController.ParsedResponse<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        int unread = 0;
        // The list is iterated without a null check, so the response must carry a list; an empty
        // one gives 0, and a page of five with two read gives 3.
        for (Notification notification : notifications) {
            if (!notification.isRead())
                unread++;
        }
        callback.onSuccess(unread);
    }

    @Override
    public void onError(String error) {
        callback.onError(error);
    }
}
