/*
 * Receives string responses for follow requests in mode 0 and dislike requests in any other mode;
 * both branches only cast the response to String, and errors are ignored.
 */
package app.feed.listeners;

import com.android.volley.VolleyError;

import it.qualebex.network.rest.CoreResponseListener;

public final class StringResponseListener extends CoreResponseListener {
    public final int mode;

    public StringResponseListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object response)
    {
        switch (mode)
        {
            case 0:
                String follow = (String) response;
                break;
            default:
                String dislike = (String) response;
                break;
        }
    }

    @Override
    public void onError(VolleyError error) {}
}
