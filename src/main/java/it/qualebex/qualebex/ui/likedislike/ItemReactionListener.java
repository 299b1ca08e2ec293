/*
 * Thin wrapper around another CoreResponseListener: onSuccess and onError forward the response or
 * the VolleyError unchanged to the wrapped callback.
 */
package it.qualebex.qualebex.ui.likedislike;

import com.android.volley.VolleyError;

import org.json.JSONException;

import it.qualebex.network.rest.CoreResponseListener;

/**
 * Passes the answer of a like (kind 0, add) or unlike (kind 1, remove) request on an item to the
 * caller's listener, which updates its own views.
 */
public final class ItemReactionListener extends CoreResponseListener<String> {

    public static final int ADD = 0;
    public static final int REMOVE = 1;

    public final CoreResponseListener<String> callback;
    public final int kind;

    public ItemReactionListener(CoreResponseListener<String> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        callback.onSuccess(response);
    }

    @Override
    public void onError(VolleyError error) {
        callback.onError(error);
    }
}
