/*
 * Shows either outcome of a server request as a long toast.
 */
package app.ui.clicks2;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.network.CoreController;

public final class ToastResponse implements CoreController.ParsedResponse {
    public final Context context;

    public ToastResponse(Context context) {
        this.context = context;
    }

    @Override
    public final void onError(String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object result) {
        // A successful result must be a String; any other type throws ClassCastException here.
        String msg = (String) result;
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
