/*
 * Lists Address results in the map bottom sheet. setData fills the backing list, each row holder
 * gets the listener when it is created, and by default onMapSelected forwards to onItemClick.
 */
package it.qualebex.qualebex.dataAdapters;

import android.location.Address;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.dataHolder.BottomSheetMapHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Address results of the map bottom sheet; a tapped row reports its address to the listener.
 */
public class BottomSheetMapAdapter extends RecyclerView.Adapter<BottomSheetMapHolder> {

    /**
     * Receives the address picked in the list.
     */
    public interface OnDialogClickListener {
        void onItemClick(@NonNull Address address);

        /**
         * Called by a row when it is tapped.
         */
        default void onMapSelected(@NonNull Address address) {
            // Implementers only need onItemClick; they can override this method to handle a row
            // tap in some other way.
            onItemClick(address);
        }
    }

    public final ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Holders receive the listener when they are created. Set it before rows are first drawn,
     * because a listener set later reaches only holders created after that.
     */
    public OnDialogClickListener addressClickListener;

    public void setOnAddressClickListener(OnDialogClickListener listener) {
        this.addressClickListener = listener;
    }

    /**
     * Replaces the rows without notifying; the caller refreshes the list.
     */
    public void setData(List<Address> data) {
        addresses.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it until setData is called again.
        addresses.addAll(data);
    }

    @NonNull
    @Override
    public BottomSheetMapHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BottomSheetMapHolder(parent, addressClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomSheetMapHolder holder, int position) {
        // position always comes from RecyclerView and is below getItemCount, so get cannot go out
        // of range as long as the list is not changed without a refresh.
        holder.bind(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
