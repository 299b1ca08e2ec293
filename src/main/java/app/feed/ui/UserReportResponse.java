/*
 * Only the success path acts: it takes the activity from the dialog controller and shows the
 * localized confirmation there. The controller's activity must still be usable when the response
 * arrives.
 */
package app.feed.ui;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

/**
 * Confirms a sent user report with a long toast; errors are dropped, as for content reports.
 */
public final class UserReportResponse implements CoreController.ParsedResponse<String> {
    /**
     * Dialog controller whose activity gives the context and string for the toast.
     */
    public final FeedDialogViewCtrl controller;

    public UserReportResponse(FeedDialogViewCtrl feedDialogViewCtrl) {
        this.controller = feedDialogViewCtrl;
    }

    @Override
    public final void onSuccess(String description) {
        Toast.makeText(controller.activity,
                controller.activity.getString(R.string.report_successfully),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onError(String error) {
        // The report listener already passes the error to the default handler.
    }
}
