/*
 * Shows the server's reply to a content report as a long toast on the dialog's activity.
 */
package app.feed.ui;

import android.widget.Toast;

import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.network.CoreController;

public final class FeedReportToastResponse implements CoreController.ParsedResponse {
    public final FeedDialogViewCtrl controller;

    public FeedReportToastResponse(FeedDialogViewCtrl feedDialogViewCtrl) {
        this.controller = feedDialogViewCtrl;
    }

    /**
     * Errors show nothing to the user.
     */
    public final void onError(String str) {
    }

    public final void onSuccess(Object parsed) {
        // The parsed result is cast to String, so the parser must produce a String message.
        Toast.makeText(this.controller.activity, (String) parsed, Toast.LENGTH_LONG).show();
    }
}
