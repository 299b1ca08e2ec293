/*
 * Counts the notifications whose isRead is false and passes that count, an Integer, to the wrapped
 * callback; errors are forwarded unchanged. Five notifications with two read yield 3.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.network.CoreController;

import java.util.List;

public final class ProfileDialogListener implements CoreController.ParsedResponse
{
    private final CoreController.ParsedResponse callback;

    public ProfileDialogListener(CoreController.ParsedResponse callback)
    {
        this.callback = callback;
    }

    @Override
    public void onError(String message)
    {
        callback.onError(message);
    }

    @Override
    public void onSuccess(Object data)
    {
        // Unchecked cast: data must be a non-null List of Notification, or iteration fails.
        List<Notification> notifications = (List<Notification>) data;

        int unread = 0;

        for (Notification notification : notifications)
        {
            if (!notification.isRead())
                unread++;
        }

        callback.onSuccess(unread);
    }
}
