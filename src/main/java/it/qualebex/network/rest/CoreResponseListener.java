/*
 * Base of request callbacks. It adapts Volley's success and error listeners onto two abstract
 * methods and keeps the headers of the last reply. Volley calls onResponse, and subclasses
 * implement onSuccess and onError. setResHeaders must run before delivery for getResultHeaders to
 * return those headers.
 */
package it.qualebex.network.rest;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;

/**
 * Callback of one request: a success with the reply, or an error. It is also the Volley success
 * listener, and getErrorListener() gives the matching Volley error listener.
 */
public abstract class CoreResponseListener<T> implements Response.Listener<T> {

    private static final String TAG = "CoreResponseListener";

    // Written on a Volley network thread before delivery, read on the main thread.
    private volatile Map<String, String> resultHeaders;

    /**
     * May throw JSONException while reading the reply. onResponse catches it, so such a reply
     * never reaches onError.
     */
    public abstract void onSuccess(T response) throws JSONException;

    public abstract void onError(VolleyError error);

    /**
     * Passes the reply to onSuccess. A JSONException thrown there is logged and swallowed, so
     * nothing else is delivered for this reply.
     */
    @Override
    public void onResponse(T response) {
        try {
            onSuccess(response);
        } catch (JSONException e) {
            Log.e(TAG, "Reply not handled: " + e.getMessage(), e);
        }
    }

    /**
     * A Volley error listener that forwards every error to onError.
     */
    public Response.ErrorListener getErrorListener() {
        // Each call makes a new inner listener bound to this instance, so every error reaches this
        // object's onError.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onError(error);
            }
        };
    }

    /**
     * Stores the headers of a successful reply; called before the reply is delivered.
     */
    public void setResHeaders(Map<String, String> headers) {
        this.resultHeaders = headers;
    }

    /**
     * Headers of the last successful reply, or null while none has arrived.
     */
    public Map<String, String> getResultHeaders() {
        return resultHeaders;
    }
}
