/*
 * Turns the "objects" array of a user-list reply into User objects via User.getList for the
 * wrapped listener. Volley errors are forwarded with their message or, when it is null, a
 * localized unknown-error string from the user controller's view context.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione della lista utenti
 */
public final class UserListListener extends CoreResponseListener
{
	public final UserCtrl userCtrl;
	public final CoreController.ParsedResponse listener;

	public UserListListener(UserCtrl userCtrl, CoreController.ParsedResponse listener)
	{
		this.userCtrl = userCtrl;
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error)
	{
		String message = error.getMessage();
		listener.onError(message != null ? error.getMessage() : userCtrl.getView().getContext().getString(R.string.unknown_error));
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		// A reply without "objects" produces no callback at all, neither success nor error.
		if(jsonObject.has("objects")) 
		{
			ArrayList<User> users = User.getList(jsonObject.getJSONArray("objects"));
			listener.onSuccess(users);
		}
	}
}
