/*
 * A RecyclerView row pairing a radio button with a filter title. The constructor installs the
 * button's checked-change listener, built with the given filter listener, and a click handler on
 * the title once. bind then only fills in the title and checked state, so recycled rows keep the
 * same listeners.
 */
package it.qualebex.qualebex.ui.filtered.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.fiters.Filter;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import app.adapter.listeners.SwitchCheckedListener;

public class FilterRadioHolder extends RecyclerView.ViewHolder {
    public final AppCompatRadioButton radioButton;
    public final QualeBexTextView radioText;

    public static final int DEFAULT_STATE = 0;

    public FilterRadioHolder(final ViewGroup root,@NonNull FiltersAdapter.OnFilterClickListener listener) {
        super(LayoutInflater.from(root.getContext()).inflate(AppResources.layout.item_filter_radio, root, false));
        radioButton = itemView.findViewById(AppResources.id.search_filter_radio);
        // Attached before any bind, so every later checked-state change on this button reaches the
        // filter listener.
        SwitchCheckedListener checkedListener = new SwitchCheckedListener(this, listener, 3);
        radioButton.setOnCheckedChangeListener(checkedListener);
        radioText = itemView.findViewById(AppResources.id.search_filter_radio_text);
        radioText.setOnClickListener(new ClickHandler(this,22));
     }

    public void bind(final Filter content, boolean checked) {
        radioText.setText(content.getTitle());
        // setChecked fires the checked-change listener installed in the constructor whenever the
        // state actually changes, so binding a recycled row can also notify the filter listener.
        radioButton.setChecked(checked);
    }
}
