/*
 * Wraps the whole JSON reply in a FiltersGroup and passes it to the callback, so all parsing
 * happens in FiltersGroup's constructor. Error handling is left to the parent class, which
 * receives the first callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.fiters.FiltersGroup;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class FiltersGroupListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public FiltersGroupListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) {
        JSONObject json = (JSONObject) response;
        this.callback.onSuccess(new FiltersGroup(json));
    }
}
