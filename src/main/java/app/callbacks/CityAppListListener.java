/*
 * Converts the "response" array of a city-app list into CityApp objects, in array order, and
 * delivers the list to the second listener. The first listener handles errors through the
 * superclass. An empty array yields an empty list rather than an error.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione dell'elenco delle applicazioni delle città
 */
public final class CityAppListListener extends CoreDefaultErrorResponseListener
{
	public final CoreController.ParsedResponse listener;

	public CityAppListListener(CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2) {
		super(listener);
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object response) throws JSONException
	{
		JSONObject jo = (JSONObject)response;
		ArrayList<CityApp> data = new ArrayList<>();
		JSONArray ja = jo.getJSONArray("response");
		for(int i=0; i<ja.length(); ++i)
			data.add(new CityApp(ja.getJSONObject(i)));

		listener.onSuccess(data);
	}
}
