/*
 * Shows the zone options as radio rows. setData replaces the list and redraws it, and updateData
 * marks the option the user picked as the only checked one, matching options by name. Each holder
 * gets the listener when it is created.
 */
package it.qualebex.qualebex.dataAdapters;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataHolder.EditZoneHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The zone options of the feed filter screen as radio rows; exactly one option is checked at a
 * time.
 */
public class EditZoneAdapter extends RecyclerView.Adapter<EditZoneHolder> {

    /**
     * Receives the option the user picked.
     */
    public interface OnEdiZoneClickListener {
        void onRowClick(SubscriptionOption option);

        /**
         * A tap on a row's title picks that row as its radio button would.
         */
        default void onTitleClick(EditZoneHolder holder, SubscriptionOption option) {
            // By default this only checks the row's radio button; it does not call onRowClick
            // itself.
            holder.radioButton.setChecked(true);
        }
    }

    public final ArrayList<SubscriptionOption> options = new ArrayList<>();
    public final OnEdiZoneClickListener listener;

    public EditZoneAdapter(@NonNull OnEdiZoneClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SubscriptionOption> data) {
        options.clear();
        options.addAll(data);
        // A full refresh is used because the whole list is replaced.
        notifyDataSetChanged();
    }

    /**
     * Checks the option with the same name as selected and clears the others. It does not notify,
     * because it runs from a row's check change; the caller refreshes the list afterwards.
     */
    public void updateData(SubscriptionOption selected) {
        for (SubscriptionOption option : options) {
            // Example: for options "A", "B" and "C", selecting "B" checks only B. If two options
            // share a name, both are checked.
            option.setChecked(option.getName().equals(selected.getName()));
        }
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so the id of an option changes when the list is
        // reordered.
        return position;
    }

    @NonNull
    @Override
    public EditZoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditZoneHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull EditZoneHolder holder, int position) {
        // Only the model's flags change in updateData, so rows show the new state once the caller
        // refreshes them.
        holder.bind(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
