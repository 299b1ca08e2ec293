/*
 * Extracts the "response" object of a user-data reply and passes it to the wrapped listener. When
 * "success" is false, "description" is reported as the error. Both the raw reply and error
 * messages are logged at debug level under the tag getUserData.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONObject;

/**
 * Classa per la gestione del listener dati dell'utente
 */
public final class UserDataListener extends CoreResponseListener
{
	public final UserCtrl userCtrl;
	public final CoreController.ParsedResponse listener;

	public UserDataListener(UserCtrl userCtrl, CoreController.ParsedResponse listener) {
		this.userCtrl = userCtrl;
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error)
	{
		String message = error.getMessage();
		// A null Volley message is replaced by a localized loading-error string from the user
		// controller's view context.
		listener.onError(message != null ? error.getMessage() : userCtrl.getView().getContext().getString(AppResources.string.error_loading));
		Log.d("getUserData",String.valueOf(error.getMessage()));
	}

	@Override
	public void onSuccess(Object object)
	{
		JSONObject jo = (JSONObject)object;
		Log.d("getUserData",jo.toString());
		boolean success = jo.optBoolean("success");
		if(success)
		{
			JSONObject jsonObject = jo.optJSONObject("response");
			// With success true but no "response" object, neither callback is invoked.
			if(jsonObject != null)
				listener.onSuccess(jsonObject);
		}
		else
			listener.onError(jo.optString("description"));
	}
}
