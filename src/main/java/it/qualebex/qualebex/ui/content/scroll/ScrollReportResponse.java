/*
 * Shows the server's reply to a comment report, success text or error text alike, as a long toast
 * in the fragment's context.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.widget.Toast;

import it.qualebex.network.CoreController;

/**
 * Shows the outcome of a comment report sent from the article screen as a long toast, the
 * server's message on success and the error text on failure.
 */
public final class ScrollReportResponse implements CoreController.ParsedResponse<String> {

    public final ScrollContentAndCommentsFragment fragment;

    public ScrollReportResponse(ScrollContentAndCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The fragment may have been detached before the reply arrived; with no context the toast
        // is skipped rather than failing.
        if (fragment.getContext() == null) return;
        Toast.makeText(fragment.getContext(), response, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(String error) {
        if (fragment.getContext() == null) return;
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_LONG).show();
    }
}
