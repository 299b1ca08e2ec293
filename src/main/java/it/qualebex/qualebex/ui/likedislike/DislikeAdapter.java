/*
 * RecyclerView adapter over a list of DislikeRow wrappers: setDislikes rebuilds the rows from
 * Dislike models, each holder binds one row's title and switch, and a switch turn goes to the
 * OnDislikeToggleListener with that row. The adapter never changes a Dislike itself; the listener
 * sends the change and starts the redraw.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Dislike;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The things a content can be disliked for (its author, its category, its zone, ...), one row with
 * a switch each. The switch shows whether the dislike is active; turning it is reported to the
 * listener, which sends the change.
 */
public class DislikeAdapter extends RecyclerView.Adapter<DislikeAdapter.DislikeHolder> {

    /**
     * Receives the row whose switch the user turned.
     */
    public interface OnDislikeToggleListener {
        void onDislikeToggle(DislikeRow row);
    }

    /**
     * One dislike as shown in a list.
     */
    public static class DislikeRow {

        /**
         * The row reads title and state from this Dislike on every bind, so a redraw shows
         * whatever state the model has at that moment.
         */
        public final Dislike dislike;

        public DislikeRow(Dislike dislike) {
            this.dislike = dislike;
        }

        public Dislike getDislike() {
            return dislike;
        }

        public String getTitle() {
            return dislike.getTitle();
        }

        public boolean isEnabled() {
            return dislike.isEnabled();
        }
    }

    /**
     * Owned by the adapter; cleared and refilled by setDislikes and pruned by remove.
     */
    public final ArrayList<DislikeRow> rows = new ArrayList<>();
    public final OnDislikeToggleListener listener;

    public DislikeAdapter(OnDislikeToggleListener listener) {
        this.listener = listener;
    }

    public void setDislikes(List<Dislike> dislikes) {
        rows.clear();
        for (Dislike dislike : dislikes)
            rows.add(new DislikeRow(dislike));
        notifyDataSetChanged();
    }

    /**
     * Removes every row wrapping this exact Dislike instance, compared by reference rather than
     * equals; a Dislike not in the list leaves the rows as they are, though the list is still
     * redrawn.
     */
    public void remove(Dislike dislike) {
        Iterator<DislikeRow> iterator = rows.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getDislike() == dislike)
                iterator.remove();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DislikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        return new DislikeHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull DislikeHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * One dislike with its switch.
     */
    public class DislikeHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final SwitchCompat switchView;

        public DislikeHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_dislike, parent, false));
            titleView = itemView.findViewById(AppResources.id.dislike_title);
            switchView = itemView.findViewById(AppResources.id.dislike_switch);
        }

        public void bind(final DislikeRow row) {
            titleView.setText(row.getTitle());
            // The listener is removed while the state is set, so binding does not count as a turn.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(row.isEnabled());
            // The lambda captures this bind's row, so a recycled holder reports the row it was
            // last bound to; the new checked value is not passed on.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onDislikeToggle(row));
        }
    }
}
