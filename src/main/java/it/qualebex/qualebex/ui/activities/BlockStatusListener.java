/*
 * Handles the reply to a block-status request for a PublicProfileActivity. A failure shows a long
 * server-error toast, and a success marks the profile as not blocked.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.R;
import it.qualebex.network.rest.CoreResponseListener;

public final class BlockStatusListener extends CoreResponseListener {

    public final PublicProfileActivity activity;

    @Override
    public final void onError(VolleyError volleyError) {
        Toast.makeText(activity.getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        // The response body is not inspected, so any successful reply clears the blocked flag
        // through setIsBlock(false).
        activity.setIsBlock(false);
    }

    public BlockStatusListener(PublicProfileActivity activity) {
        super();
        this.activity = activity;
    }
}
