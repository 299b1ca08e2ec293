/*
 * On success, sends the reply's "description" to the listener, using an empty string when the key
 * is missing. Error handling stays with the base class, which was given the callback argument.
 */
package app.callbacks;

import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class DescriptionStringListener extends CoreDefaultErrorResponseListener
{
    private final CoreController.ParsedResponse callback;

    public DescriptionStringListener(final CoreController.ParsedResponse callback, final CoreController.ParsedResponse listener)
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
