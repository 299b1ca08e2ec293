/*
 * Inflates the close row of a bottom-sheet list and sends a tap anywhere on the row to the shared
 * click handler, which receives this holder and so can reach the dialog listener kept on it.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.feed.adapter.BottomSheetFeedAdapter;

public class BottomSheetCloseHolder extends RecyclerView.ViewHolder {

    public final BottomSheetFeedAdapter.OnDialogClickListener listener;

    public BottomSheetCloseHolder(ViewGroup parent, @NonNull BottomSheetFeedAdapter.OnDialogClickListener listener) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_close, parent, false));
        this.listener = listener;

        // the second argument selects the action the shared click handler runs
        itemView.setOnClickListener(new ClickHandler(this, 13));
    }
}
