/*
 * Shows one text suggestion in a list row and reports a tap on it. The adapter creates the holder
 * with a listener, and bind sets the text and ties the row's click to that same string.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.BottomSheetSearchAdapter;

public class BottomSheetSearchHolder extends RecyclerView.ViewHolder
{

    public final TextView searchText;
    public final BottomSheetSearchAdapter.OnDialogClickListener dialogClickListener;


    public BottomSheetSearchHolder(ViewGroup parent, @NonNull BottomSheetSearchAdapter.OnDialogClickListener listener)
    {
        // The row is inflated against the parent to get its layout params but is not attached,
        // since RecyclerView attaches holder views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_search, parent, false));

        searchText = itemView.findViewById(R.id.bottom_sheet_search_text);

        dialogClickListener = listener;

    }


    //binds the correct string
    public void bind(String query)
    {

        searchText.setText(query);

        //click handler
        itemView.setOnClickListener(v -> dialogClickListener.onSearchSelected(query));

    }


}
