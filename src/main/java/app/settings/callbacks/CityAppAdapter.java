/*
 * Backs the city list. items holds the rows and getItemCount reports its size. Each new row gets a
 * CityAppViewHolder, and binding writes the city name into that holder's title view.
 * CitiesResponseHandler clears and refills items and then notifies this adapter.
 */
package app.settings.callbacks;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.qualebex.ui.settings.CitiesActivity;

import java.util.ArrayList;

public final class CityAppAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList<>();
    public final CitiesActivity activity;

    public CityAppAdapter(CitiesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        CityAppViewHolder holder = (CityAppViewHolder) v;
        // items is a raw list, so each element must be a CityApp or this cast throws when the row
        // is bound.
        CityApp item = (CityApp) items.get(position);
        holder.titleView.setTitle(item.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new CityAppViewHolder(this, parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
