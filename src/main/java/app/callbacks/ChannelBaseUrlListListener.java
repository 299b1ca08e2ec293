/*
 * Builds Channel objects from the "objects" array of a channel-list response and passes them to
 * the second listener as a list of Object. The first listener receives errors through the
 * superclass. Each channel gets the base URL of the parent channel given at construction.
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
 * Classe per la gestione della lista dei canali tramita BASE Url
 */
public final class ChannelBaseUrlListListener extends CoreDefaultErrorResponseListener
{
	public final Channel channel;
	public final CoreController.ParsedResponse listener;

	public ChannelBaseUrlListListener(CoreController.ParsedResponse listener, Channel channel, CoreController.ParsedResponse listener2) {
		super(listener);
		this.channel = channel;
		this.listener = listener2;

	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		JSONArray data = jsonObject.getJSONArray("objects");
		ArrayList<Object> newData = new ArrayList<>();

		String currentBaseUrl;
        // A null parent channel falls back to a fixed shared API base URL, so every built channel
        // still gets a base URL.
        currentBaseUrl = channel == null ? "https://www.localnews.example/~shared/do/api/mobile-app/" : channel.getBaseUrl();

        for(int i=0; i<data.length(); ++i)
			newData.add(new Channel(currentBaseUrl,data.getJSONObject(i),false));

		listener.onSuccess(newData);
	}
}
