/*
 * Response listener of the notifications request: the base class takes the error path, and
 * onSuccess parses the JSON page into a list handed to the listener.
 */
package callbacks;

import it.qualebex.qualebex.core.models.Notification;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one page of the notification list into Notification objects for the listener; request
 * errors go to errorListener.
 */
public final class NotificationsListener extends CoreDefaultErrorResponseListener<JSONObject> {

    /**
     * Raw ParsedResponse that receives an ArrayList of Notification, which the unchecked call in
     * onSuccess relies on.
     */
    public final CoreController.ParsedResponse listener;

    public NotificationsListener(CoreController.ParsedResponse errorListener, CoreController.ParsedResponse listener) {
        super(errorListener);
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JSONObject response) throws JSONException {
        ArrayList<Notification> notifications = new ArrayList<>();
        // The page is read from "response"; without it a JSONException is thrown and nothing is
        // delivered.
        JSONArray items = response.getJSONArray("response");
        for (int i = 0; i < items.length(); i++) {
            notifications.add(new Notification(items.getJSONObject(i)));
        }
        // The listener is called once with the whole page, which is an empty list when the array
        // has no items.
        listener.onSuccess(notifications);
    }
}
