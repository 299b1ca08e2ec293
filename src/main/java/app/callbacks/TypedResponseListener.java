/*
 * Parses a JSON reply into one of several shapes chosen by the integer type and forwards the
 * result to a wrapped listener. onSuccess casts the reply to JSONObject and hands it to dispatch.
 * dispatch reads the success flag and either builds the typed payload or reports a VolleyError
 * built from the reply. onError forwards transport errors. The type is fixed at construction, so
 * it governs both parsing and error handling for the life of the instance.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that parses the response according to the type given in the constructor.
 */
public final class TypedResponseListener extends CoreResponseListener {

	/**
	 * Selects the payload shape. Type 0 gives users; 1, 2, 5 and 6 give plain strings; 3 gives
	 * titles; 4 gives subscription options; 7 gives a boolean preference; 9 gives the raw success
	 * flag. Type 8 and any other value give feed lists.
	 */
	public final int type;

	public final CoreResponseListener listener;

	public TypedResponseListener(CoreResponseListener listener, int type) {
		this.type = type;
		this.listener = listener;
	}

	/**
	 * Every branch treats a missing success flag as false. A JSONException from getJSONArray or
	 * from a non-object element propagates to the caller of onSuccess.
	 */
	public final void dispatch(JSONObject json) throws JSONException {
		JSONArray jsonArray;
		switch (type) {
			case 0:
				if (json.optBoolean("success")) {
					List<User> list = new ArrayList<>();
					jsonArray = json.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(new User(jsonArray.getJSONObject(i)));
					}
					listener.onSuccess(list);
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 1:
				if (json.optBoolean("success")) {
					// Types 1 and 2 differ only in the constant string they deliver.
					listener.onSuccess("success");
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 2:
				if (json.optBoolean("success")) {
					listener.onSuccess("SUCCESS");
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 3:
				if (json.optBoolean("success")) {
					ArrayList<String> list = new ArrayList<>();
					jsonArray = json.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(new FeedModel(jsonArray.getJSONObject(i)).getTitle());
					}
					listener.onSuccess(list);
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 4:
				if (json.optBoolean("success")) {
					ArrayList<SubscriptionOption> list = new ArrayList<>();
					jsonArray = json.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						SubscriptionOption option = new SubscriptionOption(jsonArray.getJSONObject(i));
						// Each option starts checked exactly when it is marked default.
						option.setChecked(option.isDefault());
						list.add(option);
					}
					listener.onSuccess(list);
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 5:
				if (json.optBoolean("success")) {
					listener.onSuccess("");
				} else {
					listener.onError(new VolleyError(json.optString("description")));
				}
				break;

			case 6:
				if (json.optBoolean("success")) {
					// On success the description text itself is the payload.
					listener.onSuccess(json.optString("description"));
				} else {
					listener.onError(new VolleyError(json.optString("description")));
				}
				break;

			case 7:
				if (json.optBoolean("success")) {
					final JSONObject response = json.optJSONObject("response");
					// Falls back to false when response is absent, is not an object, or lacks
					// preferences_follows.
					listener.onSuccess(response != null ? response.optBoolean("preferences_follows", false) : false);
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;

			case 8:
				if (json.optBoolean("success")) {
					ArrayList<FeedModel> list = new ArrayList<>();
					jsonArray = json.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(new FeedModel(jsonArray.getJSONObject(i)));
					}
					listener.onSuccess(list);
				} else {
					// Unlike the other branches, the error text here is taken from code, not
					// description.
					listener.onError(new VolleyError(json.optString("code", "")));
				}
				break;

			case 9:
				// Never reports an error: a failed reply is delivered as onSuccess(false).
				listener.onSuccess(json.optBoolean("success"));
				break;

			// Any type outside 0 to 9 parses the same FeedModel list as type 8, but reports
			// description on failure.
			default:
				if (json.optBoolean("success")) {
					ArrayList<FeedModel> list = new ArrayList<>();
					jsonArray = json.getJSONArray("response");
					for (int i = 0; i < jsonArray.length(); i++) {
						list.add(new FeedModel(jsonArray.getJSONObject(i)));
					}
					listener.onSuccess(list);
				} else {
					listener.onError(new VolleyError(json.optString("description", "")));
				}
				break;
		}
	}

	@Override
	public void onError(VolleyError error) {
		switch (type) {
			case 0:
				// Types 0 and 1 wrap the error in a new VolleyError with the original as its
				// cause, so the message becomes the cause's toString. The other types pass the
				// same instance through.
				listener.onError(new VolleyError(error));
				break;

			case 1:
				listener.onError(new VolleyError(error));
				break;

			case 2:
				listener.onError(error);
				break;

			case 3:
				listener.onError(error);
				break;

			case 4:
				listener.onError(error);
				break;

			case 5:
				listener.onError(error);
				break;

			case 6:
				listener.onError(error);
				break;

			case 7:
				listener.onError(error);
				break;

			case 8:
				listener.onError(error);
				break;

			case 9:
				listener.onError(error);
				break;

			default:
				listener.onError(error);
				break;
		}
	}

	@Override
	public void onSuccess(Object response) throws JSONException {
		// Every type takes the same path, so the reply must always be a JSONObject or the cast
		// throws.
		switch (type) {
			case 0:
				dispatch((JSONObject) response);
				break;

			case 1:
				dispatch((JSONObject) response);
				break;

			case 2:
				dispatch((JSONObject) response);
				break;

			case 3:
				dispatch((JSONObject) response);
				break;

			case 4:
				dispatch((JSONObject) response);
				break;

			case 5:
				dispatch((JSONObject) response);
				break;

			case 6:
				dispatch((JSONObject) response);
				break;

			case 7:
				dispatch((JSONObject) response);
				break;

			case 8:
				dispatch((JSONObject) response);
				break;

			case 9:
				dispatch((JSONObject) response);
				break;

			default:
				dispatch((JSONObject) response);
				break;
		}
	}
}
