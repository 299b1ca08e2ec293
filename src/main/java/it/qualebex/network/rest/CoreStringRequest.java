/*
 * A Volley string request whose headers, optional raw body and optional form params come from its
 * fields. Before delivery, the response text is checked for an expired guest token. The text is
 * parsed first as a JSON array, then as a JSON object. If the refresh callback flags any object,
 * it is asked to refresh with this request, and a ParseError is delivered instead of the text.
 * Otherwise the response headers go to the listener and the text is delivered as it is.
 */
package it.qualebex.network.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import it.qualebex.network.uielements.CoreActivity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoreStringRequest extends StringRequest {

    public final Map<String, String> headers;
    public String bodyString;
    public Map<String, String> params;

    // This listener will handle successes and errors
    public final CoreResponseListener listener;
    /**
     * It is consulted for every response that parses as JSON, so it has to be set whenever such a
     * body can arrive.
     */
    public CoreActivity.OnRefreshToken refreshCallback;


    public CoreStringRequest(int method, String url, Map<String, String> headers, CoreResponseListener listener, CoreActivity.OnRefreshToken refreshCallback) {
        super(method, url, listener, listener.getErrorListener());
        this.headers = headers;
        this.listener = listener;
        this.refreshCallback = refreshCallback;
    }

    public CoreStringRequest(int method, String url, Map<String, String> params, String bodyString, CoreResponseListener listener, CoreActivity.OnRefreshToken refreshCallback) {
        this(method,url,params,listener, refreshCallback);
        this.bodyString = bodyString;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        if(bodyString != null){
            // String.getBytes() here uses the platform default charset, and a non-null bodyString
            // takes precedence over any params.
            return bodyString.getBytes();
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }

    @Override
    public com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {

        CoreActivity.OnRefreshToken refreshCallback = this.refreshCallback;

        String parsed;
        try {
            // Decodes with the charset named in the response headers, falling back to the platform
            // default only if Java rejects that charset name.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        try {
            JSONArray jsonArray = new JSONArray(parsed);
            List<JSONObject> jsonObjects = new ArrayList<>();

            for(int i =0; i<jsonArray.length(); i++){

                jsonObjects.add(jsonArray.getJSONObject(i));
                // The check runs as each object is added, so the first flagged element ends the
                // loop; for [{ok},{expired},{...}] the refresh fires once, at index 1.
                if(refreshCallback.isGuestTokenExpired(jsonObjects.get(i))){
                    refreshCallback.onRefreshToken(this);
                    VolleyError error = new ParseError(new Exception("LOGIN_ERROR"));
                    return com.android.volley.Response.error(error);
                }
            }

        } catch (JSONException e) {

            // Reached when the text is not a JSON array or an element is not an object. For
            // example, [1,2] fails at getJSONObject(0), fails again here as an object, and is
            // delivered as plain text.
            try {
                JSONObject jsonObject = new JSONObject(parsed);
                if(refreshCallback.isGuestTokenExpired(jsonObject)){
                    refreshCallback.onRefreshToken(this);
                    VolleyError error = new ParseError(new Exception("LOGIN_ERROR"));
                    return com.android.volley.Response.error(error);
                }
            } catch (JSONException e1) {
                // not JSON: delivered as a plain string
            }
        }

        Map<String, String> resHeaders = response.headers;

        // Headers reach the listener only on this success path, before Volley delivers the parsed
        // string.
        listener.setResHeaders(resHeaders);
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }


}
