/*
 * Handles the server reply that fills the list on the new-type upload screen: on success the
 * parsed list becomes the adapter's data and the progress view is hidden, and on error a
 * server-error toast is shown.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.NewTypeUploadFragment;
import it.qualebex.network.CoreController;

import java.util.List;

public final class NewTypeResponseListener implements CoreController.ParsedResponse {

    public final NewTypeUploadFragment fragment;

    public NewTypeResponseListener(NewTypeUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        // The parsed response is expected to be a List; any other type fails this cast.
        List items = (List) object;
        // Views are touched only while the fragment is attached, so a reply that arrives after the
        // screen is gone is dropped.
        if (fragment.isAdded() && !fragment.isDetached()) {
            fragment.adapter.setData(items);
            fragment.adapter.notifyItemRangeChanged(0, items.size());
            fragment.progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {
        // The error path hides the progress view and shows its toast only while the
        // fragment is still attached.
        if (fragment.isAdded() && !fragment.isDetached()) {
            fragment.progressContainer.setVisibility(View.GONE);
            Toast.makeText(fragment.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
        }
    }
}
