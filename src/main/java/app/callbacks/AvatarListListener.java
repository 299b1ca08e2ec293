/*
 * Turns a successful response into an avatar list. onSuccess reads the "response" array, converts
 * it with Avatar.getList and hands the result to the second listener, while errors go to the first
 * listener through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.dataModels.Avatar;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione della lista avatar
 */
public final class AvatarListListener extends CoreDefaultErrorResponseListener
{
	public final CoreController.ParsedResponse listener;

	public AvatarListListener(CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2) {
		super(listener);
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		// getJSONArray throws JSONException when "response" is missing, so the second listener is
		// never called in that case.
		JSONArray data = jsonObject.getJSONArray("response");
		listener.onSuccess(Avatar.getList(data));
	}
}
