/*
 * Parses the "objects" array of a channel-list response into Channel objects that all share the
 * base URL passed at construction, then hands the list to the second listener. Errors go to the
 * first listener through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione della lista dei canali con url
 */
public final class ChannelListWithUrlListener extends CoreDefaultErrorResponseListener
{
	public final String baseUrl;
	public final CoreController.ParsedResponse listener;

	public ChannelListWithUrlListener(CoreController.ParsedResponse listener, String baseUrl, CoreController.ParsedResponse listener2) {
		super(listener);
		this.baseUrl = baseUrl;
		this.listener = listener2;
	}


	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		JSONArray data = jsonObject.getJSONArray("objects");
		ArrayList<Object> newData = new ArrayList<>();
		for(int i=0; i<data.length(); ++i)
			newData.add(new Channel(baseUrl,data.getJSONObject(i),false));

		listener.onSuccess(newData);
	}
}
