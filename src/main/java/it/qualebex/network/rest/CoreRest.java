/*
 * Builds every request of the app through one path: the public request methods pick a listener
 * (raw text, or a JSON object or array parser wrapped around the caller's listener) and pass it to
 * enqueue. enqueue fills in default headers and builds a CoreStringRequest with this client as its
 * token-refresh callback, then hands it to addToRequestQueue. That method sets a fresh retry
 * policy, tags the request with the owning UI and adds it to one queue shared by every client in
 * the process, created on first use. cancelAll later finds the requests through that tag.
 */
package it.qualebex.network.rest;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import it.qualebex.network.uielements.CoreActivity;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base REST client bound to one VolleyUi. It builds CoreStringRequests (with itself as the
 * token-refresh callback), tags them with the UI and adds them to one process-wide Volley queue.
 * Subclasses decide how an expired guest token is detected and refreshed.
 */
public abstract class CoreRest implements CoreActivity.OnRefreshToken {

    /**
     * Volley's HTTP method constants (GET, POST, PUT, DELETE, HEAD, ...).
     */
    public interface Method extends Request.Method {
    }

    /**
     * Guards the lazy creation of the shared queue, so two clients calling at once still end up
     * with one queue.
     */
    private static final Object QUEUE_LOCK = new Object();
    /**
     * Shared by all clients and all UIs; volatile so cancelAll can read it without taking the
     * lock.
     */
    private static volatile RequestQueue requestQueue;

    /**
     * The tag put on every request from this client; cancelAll must be given this same object to
     * reach them.
     */
    private final VolleyUi volleyUi;
    // Taken at construction, because a fragment's getContext() is null once it is detached.
    private final Context appContext;

    public CoreRest(VolleyUi volleyUi) {
        this.volleyUi = volleyUi;
        // Throws if the UI has no context, so a client has to be made while its fragment is
        // attached.
        this.appContext = volleyUi.getContext().getApplicationContext();
    }

    /**
     * Headers used when a request is given null headers. Returns a new mutable map on each call,
     * so overrides may add to super's result.
     */
    public Map<String, String> getDefaultHeaders() {
        return new HashMap<>();
    }

    /**
     * Retry policy for one request. Called once per request, since a policy keeps per-request
     * state.
     */
    public RetryPolicy getDefaultRetryPolicy() {
        return new DefaultRetryPolicy();
    }

    public void requestJSONObject(int method, String url, Map<String, String> headers, CoreResponseListener<JSONObject> cb) {
        enqueue(method, url, headers, null, new JsonObjectListener(cb));
    }

    /**
     * body is sent verbatim when non-null; the content type comes from the headers.
     */
    public void requestJSONObject(int method, String url, Map<String, String> headers, String body, CoreResponseListener<JSONObject> cb) {
        enqueue(method, url, headers, body, new JsonObjectListener(cb));
    }

    public void requestJsonArray(int method, String url, Map<String, String> headers, CoreResponseListener<JSONArray> cb) {
        enqueue(method, url, headers, null, new JsonArrayListener(cb));
    }

    /**
     * The raw body goes to cb unparsed, and cb itself receives the reply headers.
     */
    public void requestText(int method, String url, Map<String, String> headers, String body, CoreResponseListener<String> cb) {
        // Unlike the JSON variants, no wrapper sits between the request and cb.
        enqueue(method, url, headers, body, cb);
    }

    /**
     * Sets the default retry policy on request, tags it with this client's VolleyUi and adds it
     * to the shared queue. Meant for requests built elsewhere, e.g. a retry after a token refresh
     * (a cancelled request cannot be queued again, so a new one has to be built).
     */
    public void addToRequestQueue(Request<?> request) {
        request.setRetryPolicy(getDefaultRetryPolicy());
        request.setTag(volleyUi);
        getRequestQueue().add(request);
    }

    /**
     * Cancels every queued or running request tagged with volleyUi. Does nothing when no request
     * was ever made.
     */
    public static void cancelAll(VolleyUi volleyUi) {
        RequestQueue queue = requestQueue;
        // A null UI is skipped because Volley rejects cancelling by a null tag.
        if (queue != null && volleyUi != null) {
            queue.cancelAll(volleyUi);
        }
    }

    private void enqueue(int method, String url, Map<String, String> headers, String body, CoreResponseListener<String> listener) {
        // Volley copies the headers with putAll, so null must never reach it.
        Map<String, String> effectiveHeaders = headers != null ? headers : getDefaultHeaders();
        // The body constructor is chosen only when there is a body, so a GET made through
        // requestText with a null body carries none.
        CoreStringRequest request = body != null
                ? new CoreStringRequest(method, url, effectiveHeaders, body, listener, this)
                : new CoreStringRequest(method, url, effectiveHeaders, listener, this);
        addToRequestQueue(request);
    }

    private RequestQueue getRequestQueue() {
        synchronized (QUEUE_LOCK) {
            if (requestQueue == null) {
                // The application context keeps the queue from holding on to the first activity
                // that asked for it.
                requestQueue = Volley.newRequestQueue(appContext);
            }
            return requestQueue;
        }
    }

    /**
     * Parses the text reply as JSON for the caller's listener; text that is not valid JSON goes
     * to the caller's onError as a ParseError.
     */
    private abstract static class JsonListener<J> extends CoreResponseListener<String> {

        private final CoreResponseListener<J> target;

        JsonListener(CoreResponseListener<J> target) {
            this.target = target;
        }

        abstract J parse(String text) throws JSONException;

        @Override
        public void onSuccess(String response) throws JSONException {
            J parsed;
            try {
                // Example: the text "[1,2]" given to a JsonObjectListener fails here and reaches
                // the caller as a ParseError, never as a success.
                parsed = parse(response);
            } catch (JSONException e) {
                target.onError(new ParseError(e));
                return;
            }
            // A JSONException thrown by the target is logged by onResponse.
            target.onSuccess(parsed);
        }

        @Override
        public void onError(VolleyError error) {
            // Network and HTTP errors pass straight through; only parse failures are created in
            // this class.
            target.onError(error);
        }

        @Override
        public void setResHeaders(Map<String, String> headers) {
            // Kept on this wrapper too and passed on, so the caller's listener sees the reply
            // headers although the request only knows the wrapper.
            super.setResHeaders(headers);
            target.setResHeaders(headers);
        }
    }

    private static final class JsonObjectListener extends JsonListener<JSONObject> {

        JsonObjectListener(CoreResponseListener<JSONObject> target) {
            super(target);
        }

        @Override
        JSONObject parse(String text) throws JSONException {
            return new JSONObject(text);
        }
    }

    private static final class JsonArrayListener extends JsonListener<JSONArray> {

        JsonArrayListener(CoreResponseListener<JSONArray> target) {
            super(target);
        }

        @Override
        JSONArray parse(String text) throws JSONException {
            return new JSONArray(text);
        }
    }
}
