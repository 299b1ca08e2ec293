/*
 * Inflates one city row from the item_city_app layout without attaching it to the parent, as
 * RecyclerView expects. It keeps the row's title view for binding and sets on that view's sections
 * a click listener built from this holder and the code 10.
 */
package app.settings.callbacks;

import app.ui.listeners.MultiActionClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.views.UserRowView;

public final class CityAppViewHolder extends RecyclerView.ViewHolder {
    public final CityAppAdapter adapter;
    public final UserRowView titleView;

    public CityAppViewHolder(CityAppAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_city_app, parent, false));
        this.adapter = adapter;
        titleView = itemView.findViewById(AppResources.id.title);
        titleView.setOnSectionClickListener(new MultiActionClickListener(this, 10));
    }
}
