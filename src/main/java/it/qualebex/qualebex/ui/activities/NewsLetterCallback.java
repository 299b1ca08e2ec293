/*
 * Handles the result of a subscribe or unsubscribe request from the notification settings screen.
 * A failure disables the toggle and starts a fresh fetch, whose NewsLetterFetchCallback re-enables
 * the toggle with the stored value.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.network.CoreController;

/**
 * Answer to a change of the newsletter subscription: the server's message is shown. On error the
 * subscription is read again, so the toggle goes back to the stored value.
 */
public final class NewsLetterCallback implements CoreController.ParsedResponse<String> {

    public final NotificationSettingsActivity activity;

    public NewsLetterCallback(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String description) {
        // An empty or missing message shows nothing.
        if (description != null && !description.isEmpty())
            Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        // Stays disabled until the fetch answers, so no new change can be made meanwhile.
        activity.newsLetterRow.setChekBoxEnabled(false);
        activity.pushNotificationCtrl.getNewsLetter(new NewsLetterFetchCallback(activity));
    }
}
