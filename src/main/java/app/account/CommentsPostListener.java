/*
 * Turns the raw reply to a comment post into one outcome on callback. A JSON reply whose "success"
 * flag is true is passed on whole. A false or absent flag becomes an error carrying the reply's
 * "description", and a network failure becomes an error message.
 */
package app.account;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.CommentsDialogViewCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class CommentsPostListener extends CoreDefaultErrorResponseListener {
    public final CommentsDialogViewCtrl dialogCtrl;
    public final CoreController.ParsedResponse callback;

    public CommentsPostListener(final CommentsDialogViewCtrl fragment, final CoreController.ParsedResponse listener,
                         final CoreController.ParsedResponse callback) {
        super(listener);
        this.dialogCtrl = fragment;
        this.callback = callback;
    }

    @Override
    public void onError(final VolleyError volleyError) {
        // When the Volley error has no message, the localized unknown_error text is used instead,
        // so dialogCtrl must still have a view to read it from.
        String message = (volleyError.getMessage() != null) ? volleyError.getMessage() : dialogCtrl.getView().getContext().getString(R.string.unknown_error);
        callback.onError(message);
    }

    @Override
    public void onSuccess(final Object response) {
        JSONObject jsonObject = (JSONObject) response;
        boolean reqResult = jsonObject.optBoolean("success");

        if (reqResult) {
            callback.onSuccess(jsonObject);
        } else {
            // optString gives an empty string when "description" is missing, so the error text can
            // be empty.
            callback.onError(jsonObject.optString("description"));
        }
    }
}
