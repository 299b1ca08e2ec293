/*
 * Handles reaction responses in one of two modes fixed by the constructor. In mode 0 it reports
 * the success or failure of a request tied to a type string. In mode 1 it applies the returned
 * reaction data to a FeedModel and hands that model back. Success bodies in both modes go through
 * handleResponse, and errors go to the wrapped listener unchanged.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedReactionListener extends CoreResponseListener {

    public final CoreResponseListener listener;
    // 0: target is a type string, 1: target is the FeedModel that gets the reaction
    public final int mode;
    public final FeedCtrl feedCtrl;
    public final Object target;

    public FeedReactionListener(FeedCtrl feedCtrl, CoreResponseListener listener, String type) {
        this.mode = 0;
        this.feedCtrl = feedCtrl;
        this.listener = listener;
        this.target = type;
    }

    public FeedReactionListener(FeedCtrl feedCtrl, FeedModel feedModel, CoreResponseListener listener) {
        this.mode = 1;
        this.feedCtrl = feedCtrl;
        this.target = feedModel;
        this.listener = listener;
    }

    public final void handleResponse(JSONObject jsonObject) throws JSONException {
        switch (mode) {
            case 0:
                // On success the listener gets an empty string; when the type is user, ignoring
                // case, an analytics event is also tracked through the application object.
                if (jsonObject.optBoolean("success")) {
                    listener.onSuccess("");
                    if (((String) target).equalsIgnoreCase("user")) {
                        ((MainAppLauncher) feedCtrl.context.getApplicationContext()).getAnalytics().trackEvent(8, 25, "");
                        break;
                    }
                } else {
                    // A failure is wrapped in a VolleyError that carries the response's
                    // description.
                    listener.onError(new VolleyError(jsonObject.optString("description")));
                    break;
                }
                break;
            default:
                // In mode 1 the model goes back to the listener whether or not success is set;
                // only the reaction update depends on the flag.
                if (jsonObject.optBoolean("success")) {
                    JSONObject responseObject = jsonObject.getJSONObject("response");
                    // The loop runs once for each key of the response object, and each pass sets a
                    // Reaction built from the whole object; an empty object leaves the model
                    // unchanged.
                    for (int i = 0; i < responseObject.length(); i++) {
                        ((FeedModel) target).setReaction(new Reaction(responseObject));
                    }
                }
                listener.onSuccess((FeedModel) target);
                break;
        }
    }

    @Override
    public final void onError(VolleyError error) {
        switch (mode) {
            case 0:
                listener.onError(error);
                break;
            default:
                listener.onError(error);
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) throws JSONException {
        switch (mode) {
            case 0:
                handleResponse((JSONObject) obj);
                break;
            default:
                handleResponse((JSONObject) obj);
                break;
        }
    }
}
