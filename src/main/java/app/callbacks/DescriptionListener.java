/*
 * Passes the reply's "description" string to the listener on success, or an empty string when the
 * key is absent. Errors are handled by the base class, which receives the callback argument.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class DescriptionListener extends CoreDefaultErrorResponseListener
{
    private final CoreController.ParsedResponse callback;

    public DescriptionListener(final CoreController.ParsedResponse callback, final CoreController.ParsedResponse listener)
    {
        super(callback);

        this.callback = listener;
    }

    @Override
    public void onSuccess(final Object response)
    {
        JSONObject json = (JSONObject) response;
        String description = json.optString("description", "");
        callback.onSuccess(description);
    }
}
