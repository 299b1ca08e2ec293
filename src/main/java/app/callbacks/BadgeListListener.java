/*
 * Parses badge lists and reports failures for badge requests. onSuccess converts the "response"
 * array into Badge objects for the wrapped listener. onError forwards the Volley message, or a
 * localized loading-error string when that message is null.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dataModels.Badge;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione Badge List Listener
 */
public final class BadgeListListener extends CoreResponseListener
{
	public final UserCtrl userCtrl;
	public final CoreController.ParsedResponse listener;

	public BadgeListListener(UserCtrl userCtrl, CoreController.ParsedResponse listener) {
		this.userCtrl = userCtrl;
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error)
	{
		String message = error.getMessage();
		// The fallback string is resolved through the user controller's view context, so that view
		// must be available when an error arrives with no message.
		listener.onError(message != null ? error.getMessage() : userCtrl.getView().getContext().getString(AppResources.string.error_loading));
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject) object;
		ArrayList<Badge> badges = Badge.getList(jsonObject.getJSONArray("response"));
		listener.onSuccess(badges);
	}
}
