/*
 * Reports a Dislike-typed response to an EditFollowFragment: on error a long error-loading toast
 * appears in the fragment's context, and on success nothing on screen changes.
 */
package app.feed.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.network.CoreController;

public final class EditFollowResponseListener implements CoreController.ParsedResponse<Dislike> {

    public final EditFollowFragment fragment;

    public EditFollowResponseListener(EditFollowFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Dislike response)
    {

    }

    @Override
    public void onError(String error)
    {
        Toast.makeText(fragment.getContext(), R.string.error_loading, Toast.LENGTH_LONG).show();
    }
}
