/*
 * Lets a fragment act as a request-issuing UI; cancelAllRequests passes the fragment itself,
 * matching the tag CoreRest puts on its requests.
 */
package it.qualebex.network.uielements;

import androidx.fragment.app.Fragment;

import it.qualebex.network.rest.CoreRest;

/**
 * Base fragment of the app. getContext() comes from Fragment; the requests issued for this
 * fragment can be cancelled together. Nothing is cancelled automatically.
 */
public class CoreFragment extends Fragment implements VolleyUi {

    @Override
    public void cancelAllRequests() {
        CoreRest.cancelAll(this);
    }
}
