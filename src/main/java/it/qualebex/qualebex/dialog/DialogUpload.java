/*
 * Drives an upload overlay through two states. While running, showDialog shows it and setProgress
 * updates it; when finished, showResult shows it, reached through showDialogSuccess or
 * showDialogError. The finished and success flags set in those calls decide what a tap does, so
 * showDialog must come first for each upload to clear the previous outcome.
 */
package it.qualebex.qualebex.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;

/**
 * Overlay of an upload screen that follows the upload of a new content: a message with the
 * percentage sent while it runs, then the outcome. A tap on the finished overlay closes it; after
 * a successful upload it also closes the screen, which has already reported the result.
 */
public class DialogUpload implements View.OnClickListener {

    public final View container;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final View progressGroup;
    public final ProgressBar progressBar;
    public final TextView percentageText;

    /**
     * True once the upload has ended, false while it is running.
     */
    public boolean finished;
    /**
     * Meaningful only once finished is true; showDialog resets it to false.
     */
    public boolean success;

    public DialogUpload(View root) {
        container = root.findViewById(AppResources.id.dialog_upload_container);
        statusText = root.findViewById(AppResources.id.dialog_upload_status);
        statusIcon = root.findViewById(AppResources.id.dialog_upload_status_icon);
        progressGroup = root.findViewById(AppResources.id.dialog_upload_percentage_progress);
        progressBar = root.findViewById(AppResources.id.dialog_upload_progress_bar);
        percentageText = root.findViewById(AppResources.id.dialog_upload_percentage);

        // With a maximum of 100, the percentage is used as the bar's progress without scaling.
        progressBar.setMax(100);
        container.setOnClickListener(this);
    }

    /**
     * Shows the overlay for an upload that is starting.
     */
    public void showDialog(String message) {
        finished = false;
        success = false;
        statusText.setText(message);
        statusIcon.setVisibility(View.GONE);
        progressGroup.setVisibility(View.VISIBLE);
        // Clears the bar and text left from an earlier upload, so a new one starts at 0%.
        setProgress(0);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * @param percentage share of the upload already sent, from 0 to 100
     */
    public void setProgress(long percentage) {
        // ProgressBar keeps the value between 0 and its maximum, while the text shows the value
        // given; 42 puts the bar at 42 and the text at 42%.
        progressBar.setProgress((int) percentage);
        percentageText.setText(percentage + "%");
    }

    public void showDialogSuccess(String message) {
        showResult(message, true);
    }

    public void showDialogError(String message) {
        showResult(message, false);
    }

    public final void showResult(String message, boolean success) {
        this.finished = true;
        this.success = success;
        statusText.setText(message);
        // Picks the check drawable for success and the error drawable otherwise.
        statusIcon.setImageDrawable(ContextCompat.getDrawable(container.getContext(),
                success ? AppResources.drawable.check_circle_outline : AppResources.drawable.round_error_red));
        statusIcon.setVisibility(View.VISIBLE);
        progressGroup.setVisibility(View.GONE);
        // Setting visibility here lets a result show even when showDialog was not called first.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Taps during the upload are swallowed, so the content behind cannot be edited meanwhile.
        if (!finished)
            return;

        container.setVisibility(View.GONE);
        // finish() runs only when the view's context is an Activity; in any other context the
        // overlay just hides.
        if (success && container.getContext() instanceof Activity)
            ((Activity) container.getContext()).finish();
    }
}
