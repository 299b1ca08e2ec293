package it.qualebex.network.uielements;

import android.content.Context;

/**
 * A UI element (activity, fragment or worker) that issues network requests. Its requests are
 * tagged with it, so they can be cancelled together.
 */
public interface VolleyUi {

    /**
     * Context used to reach the app's resources and the shared request queue.
     */
    Context getContext();

    /**
     * Cancels every request still in flight that was issued for this UI. Cancelled requests
     * deliver neither a response nor an error.
     */
    void cancelAllRequests();
}
