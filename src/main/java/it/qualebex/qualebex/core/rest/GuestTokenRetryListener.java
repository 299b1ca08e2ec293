/*
 * Receives the reply of a guest-token fetch started for a request that failed with an expired
 * token. On success it stores the new token through the session, asks TokenRefreshHelper for a
 * copy of the request that carries it, and queues that copy through APICtrl. The helper refuses to
 * rebuild a request that was itself a retry, so each original request is resent at most once.
 */
package it.qualebex.qualebex.core.rest;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import it.qualebex.network.rest.CoreResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the new guest token fetched after a request met an expired one: the token is stored
 * through the session and the cancelled request is sent again with it.
 */
public class GuestTokenRetryListener extends CoreResponseListener<JSONObject> {

    private static final String TAG = "GuestTokenRetry";

    public final APICtrl apiCtrl;
    public final TokenRefreshHelper tokenRefreshHelper;
    public final Request<?> request;
    public final String expiredToken;

    public GuestTokenRetryListener(APICtrl apiCtrl, TokenRefreshHelper tokenRefreshHelper, Request<?> request, String expiredToken) {
        this.apiCtrl = apiCtrl;
        this.tokenRefreshHelper = tokenRefreshHelper;
        this.request = request;
        this.expiredToken = expiredToken;
    }

    /**
     * Like the first guest-token fetch, only the code "OK" (case sensitive) counts; any other code
     * leaves the request cancelled.
     */
    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (!"OK".equals(response.optString("code"))) {
            Log.w(TAG, "Guest token not renewed: " + response.optString("code"));
            return;
        }
        // getJSONObject and getString throw JSONException if the reply lacks "response" or
        // "token". The exception passes to the caller, and no retry is queued.
        String token = response.getJSONObject("response").getString("token");
        // The token is stored before the rebuild, so the session holds it even when the request
        // cannot be copied.
        apiCtrl.session.refreshToken(token, apiCtrl.volleyUi.getContext());
        Request<?> retry = tokenRefreshHelper.rebuild(request, expiredToken, token);
        // The result is null when the request was already a retry or is not a CoreStringRequest;
        // then only the token is renewed.
        if (retry != null) {
            apiCtrl.addToRequestQueue(retry);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The failure is only logged, and the original request stays unsent.
        Log.w(TAG, "Guest token not renewed: " + error);
    }
}
