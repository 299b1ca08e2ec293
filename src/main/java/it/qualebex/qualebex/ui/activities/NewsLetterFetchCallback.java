/*
 * Syncs the newsletter toggle with the server. On success it writes the value with the change
 * listener detached, reattaches the activity as the listener and enables the row; on failure the
 * row stays disabled.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.CompoundButton;

import it.qualebex.network.CoreController;

/**
 * Current newsletter subscription of the user: the newsletter toggle shows it and becomes usable.
 * On error the toggle stays disabled.
 */
public final class NewsLetterFetchCallback implements CoreController.ParsedResponse<Boolean> {

    public final NotificationSettingsActivity activity;

    public NewsLetterFetchCallback(NotificationSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean subscribed) {
        // The listener is detached so that showing the current value does not send a request.
        activity.newsLetterRow.setCheckBoxOnChange((CompoundButton.OnCheckedChangeListener) null);
        // A null answer counts as not subscribed.
        activity.newsLetterRow.setSwitchChecked(subscribed != null && subscribed);
        activity.newsLetterRow.setCheckBoxOnChange(activity);
        // Enabled last, once both the value and the listener are in place.
        activity.newsLetterRow.setChekBoxEnabled(true);
    }

    @Override
    public void onError(String error) {
        activity.newsLetterRow.setChekBoxEnabled(false);
    }
}
