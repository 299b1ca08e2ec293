/*
 * Adapts a JSON response carrying "success" and "description" to a CoreResponseListener. Success
 * is reported with the description string, which defaults to empty. The mode decides what happens
 * to an unsuccessful body, while Volley errors are forwarded unchanged whatever the mode.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione del listener descrizione di success
 */
public final class SuccessDescriptionListener extends CoreResponseListener
{
	public final CoreResponseListener listener;
	public final int mode;

	public SuccessDescriptionListener(CoreResponseListener listener, int mode) {
		this.mode = mode;
		this.listener = listener;
	}

	// Con mode 0 una risposta senza successo viene ignorata, altrimenti viene notificata come errore
	public final void handleResponse(JSONObject jsonObject) throws JSONException
	{
		switch(this.mode)
		{
			case 0:
			{
				if (jsonObject.optBoolean("success"))
					listener.onSuccess(jsonObject.optString("description", ""));
				break;
			}

			default:
			{
				// Here a failure becomes a VolleyError whose message is the description, so the
				// wrapped listener sees it through onError just like a network failure.
				if (jsonObject.optBoolean("success"))
					listener.onSuccess(jsonObject.optString("description", ""));
				else
					listener.onError(new VolleyError(jsonObject.optString("description", "")));
				break;
			}
		}
	}

	@Override
	public void onError(VolleyError error)
	{
		switch(this.mode)
		{
			default:
			case 0:
			case 1:
			{
				listener.onError(error);
			}
				break;
		}
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		handleResponse((JSONObject) object);
	}
}
