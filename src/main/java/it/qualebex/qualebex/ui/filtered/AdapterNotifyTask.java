/*
 * Wraps an adapter refresh in a Runnable so it can run after the click that changed the data. run
 * calls notifyDataSetChanged, so every bound row is bound again from the adapter's current data.
 */
package it.qualebex.qualebex.ui.filtered;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Redraws a list of the filter screen once the current click has finished. Kind 0 redraws every
 * row of the adapter.
 */
public final class AdapterNotifyTask implements Runnable {

    public static final int NOTIFY_ALL = 0;

    public final RecyclerView.Adapter<?> adapter;
    public final int kind;

    public AdapterNotifyTask(RecyclerView.Adapter<?> adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // NOTIFY_ALL is the only kind used by the filter screen.
        adapter.notifyDataSetChanged();
    }
}
