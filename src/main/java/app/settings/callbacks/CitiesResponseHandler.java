/*
 * Receives the result of a city list request for the cities screen. Both outcomes hide the loading
 * views. An error also shows a short toast, and a success fills the screen's adapter with the
 * returned cities and shows the list.
 */
package app.settings.callbacks;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.qualebex.ui.settings.CitiesActivity;
import it.qualebex.network.CoreController;

import java.util.List;

public final class CitiesResponseHandler implements CoreController.ParsedResponse {
    public final CitiesActivity activity;

    public CitiesResponseHandler(CitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String response) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object model) {
        @SuppressWarnings("unchecked")
        List<CityApp> result = (List<CityApp>) model;
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
        CityAppAdapter adapter = activity.citiesAdapter;
        // Clearing before addAll replaces the old rows instead of appending to them.
        // notifyDataSetChanged then makes the list rebind every row, since no finer change is
        // reported.
        adapter.items.clear();
        adapter.items.addAll(result);
        adapter.notifyDataSetChanged();
    }
}
