/*
 * Finds the edition switch by id once, when the row view is built, so later binds of the row need
 * no further lookup.
 */
package it.qualebex.qualebex.ui.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;

/**
 * First row of the home's latest-news list: the switch that picks the edition shown below it.
 */
public class SwitchViewHolder extends RecyclerView.ViewHolder {

    public final SwitchCompat editionSwitch;

    public SwitchViewHolder(@NonNull View itemView) {
        super(itemView);
        editionSwitch = itemView.findViewById(R.id.fragment_block_switch);
    }
}
