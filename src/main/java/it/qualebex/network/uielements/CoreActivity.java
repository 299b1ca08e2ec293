/*
 * Lets an activity serve as the UI a CoreRest client is bound to, supplying itself as context and
 * cancelling requests by using itself as the tag.
 */
package it.qualebex.network.uielements;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import it.qualebex.network.rest.CoreRest;

import org.json.JSONObject;

/**
 * Base activity of the app. It is its own context and can cancel the requests issued for it; it
 * does not cancel anything by itself on lifecycle events.
 */
public class CoreActivity extends AppCompatActivity implements VolleyUi {

    /**
     * Checks JSON replies for an expired guest token and handles the refresh. The request that
     * met the expired token is handed over so it can be cancelled or retried.
     */
    public interface OnRefreshToken {

        boolean isGuestTokenExpired(JSONObject response);

        void onRefreshToken(Request<?> request);
    }

    @Override
    public Context getContext() {
        // Returning the activity itself is fine here because CoreRest keeps only its application
        // context.
        return this;
    }

    @Override
    public void cancelAllRequests() {
        CoreRest.cancelAll(this);
    }
}
