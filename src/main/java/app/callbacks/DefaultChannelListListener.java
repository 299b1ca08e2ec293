/*
 * Parses the "objects" array of a channel-list response into Channel objects and delivers them as
 * a list of Object to the second listener. Every channel uses a fixed shared API base URL and gets
 * false as the third argument. Errors go to the first listener through the superclass.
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
 * Classe per la gestione della lista dei canali di default
 */
public final class DefaultChannelListListener extends CoreDefaultErrorResponseListener
{
	public final CoreController.ParsedResponse listener;

	public DefaultChannelListListener(CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2) {
		super(listener);
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		JSONArray data = jsonObject.getJSONArray("objects");
    	ArrayList<Object> newData = new ArrayList<>();

		String currentBaseUrl;
		currentBaseUrl = "https://www.localnews.example/~shared/do/api/mobile-app/";
        for(int i=0; i<data.length(); ++i)
			newData.add(new Channel(currentBaseUrl,data.getJSONObject(i),false));

		listener.onSuccess(newData);
	}
}
