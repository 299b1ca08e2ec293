/*
 * Handles the reply to a comments request. On success the reply's "description" text goes to
 * callback; on failure a readable message goes to callback after the inherited error handling has
 * run.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class CommentsResponseListener extends CoreDefaultErrorResponseListener {
    public final CommentsDialogViewCtrl dialogCtrl;
    public final CoreController.ParsedResponse callback;

    public CommentsResponseListener(CommentsDialogViewCtrl fragment, final CoreController.ParsedResponse listener, final CoreController.ParsedResponse callback) {
        super(listener);
        this.dialogCtrl = fragment;
        this.callback = callback;
    }

    @Override
    public void onError(final VolleyError error) {
        // The inherited handling runs first, and the local callback is told afterwards.
        super.onError(error);
        String msg = (error.getMessage() != null) ? error.getMessage() : dialogCtrl.getView().getContext().getString(R.string.error_loading);
        callback.onError(msg);
    }

    @Override
    public void onSuccess(final Object response) {
        // No "success" flag is checked here, and a missing "description" yields "OK".
        final String comment = ((JSONObject) response).optString("description", "OK");
        callback.onSuccess(comment);
    }
}
