/*
 * Converts a user-content list response into UserContent objects for the second listener. Errors
 * are routed to the first listener through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.usercontent.UserContent;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione UserContent List
 */
public final class UserContentListListener extends CoreDefaultErrorResponseListener
{
	public final CoreController.ParsedResponse listener;

	public UserContentListListener(CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2) {
		super(listener);
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jo = (JSONObject)object;
		ArrayList<UserContent> data = new ArrayList<UserContent>();
		// Either envelope is accepted: the "response" array when that key exists, otherwise
		// "objects". If neither exists, getJSONArray throws JSONException.
		JSONArray ja = jo.getJSONArray(jo.has("response") ? "response" : "objects");
		for(int i=0; i<ja.length(); ++i)
			data.add(new UserContent(ja.getJSONObject(i)));

		listener.onSuccess(data);
	}
}
