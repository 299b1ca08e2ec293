/*
 * Row view for a list of selectable options. The constructor inflates one row layout and finds its
 * title, radio button and disabled overlay. bind copies a SubscriptionOption's title, checked and
 * disabled flags into those views. Title clicks go to the listener supplied by the adapter, and
 * radio changes go to a SwitchCheckedListener built for this holder and option.
 */
package it.qualebex.qualebex.dataHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataAdapters.EditZoneAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import app.adapter.listeners.SwitchCheckedListener;

public class EditZoneHolder extends RecyclerView.ViewHolder {

    public static final int UNSET_FLAG = 0;
    public final QualeBexTextView titleView;
    public final AppCompatRadioButton radioButton;
    public final View disabledView;

    public final EditZoneAdapter.OnEdiZoneClickListener listener;

    public EditZoneHolder(ViewGroup parent, @NonNull EditZoneAdapter.OnEdiZoneClickListener listener) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(AppResources.layout.item_edit_zone, parent, false));
        titleView = itemView.findViewById(AppResources.id.edit_zone_item);
        radioButton = itemView.findViewById(AppResources.id.edit_zone_radio);
        disabledView = itemView.findViewById(AppResources.id.edit_zone_disabled);

        this.listener = listener;
    }

    public void bind(SubscriptionOption option) {
        titleView.setText(option.getTitle());
        // Detaching the listener first stops setChecked below from firing the listener left over
        // from whatever option this recycled row showed before.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(option.isChecked());
        disabledView.setVisibility(option.isDisabled() ? View.VISIBLE : View.GONE);

        // Listeners are re-created on every bind, so each click reports the option currently shown
        // rather than an old one.
        titleView.setOnClickListener(v -> listener.onTitleClick(this, option));
        radioButton.setOnCheckedChangeListener(new SwitchCheckedListener(this, option, 2));
    }

}
