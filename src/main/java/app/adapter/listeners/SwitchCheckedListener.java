/*
 * One listener class serves four kinds of rows, chosen by mode. The holder and value are untyped
 * and each mode casts them to its own types, so a mismatched pairing fails with a
 * ClassCastException at the first checked change. Modes 0 and 1 share setFree and differ only in
 * the holder type and in the names of the price field and listener. Any mode other than 0, 1 or 2
 * takes the filter path.
 */
package app.adapter.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataHolder.EditZoneHolder;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.filtered.adapter.FiltersAdapter;
import it.qualebex.qualebex.ui.filtered.holder.FilterRadioHolder;

/**
 * Checked changes of the form switches and of the radio rows.
 * Modes 0 (event form) and 1 (product form) are the "free" switch of the price row: on, the item
 * is stored as free ("true") and the price field is emptied and locked; off, the price field is
 * unlocked and its text becomes the value again.
 * Mode 2 reports a checked subscription option to its row listener, and mode 3 reports a newly
 * checked filter by its position.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holder type depends on mode: an event or product switch holder, an EditZoneHolder, or a
     * FilterRadioHolder.
     */
    public final Object holder;
    /**
     * Mode payload: the NewContent item for modes 0 and 1, the SubscriptionOption for mode 2, and
     * a FiltersAdapter.OnFilterClickListener otherwise.
     */
    public final Object value;
    public final int mode;

    public SwitchCheckedListener(Object holder, Object value, int mode) {
        this.holder = holder;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                NewEventAdapter.ContentSwitchHolder eventHolder = (NewEventAdapter.ContentSwitchHolder) holder;
                // When free, the price field's error is cleared; when not free, the field's
                // current text is reported as if typed, so the form sees the restored value.
                if (setFree((NewContent) value, eventHolder.editText, isChecked))
                    eventHolder.resetInputError();
                else
                    eventHolder.listener.onTextChange(eventHolder.editText, ((NewContent) value).getContentId());
                break;
            }
            case 1: {
                NewProductAdapter.ContentSwitchHolder productHolder = (NewProductAdapter.ContentSwitchHolder) holder;
                if (setFree((NewContent) value, productHolder.priceInput, isChecked))
                    productHolder.resetInputError();
                else
                    productHolder.formListener.onTextChange(productHolder.priceInput, ((NewContent) value).getContentId());
                break;
            }
            case 2: {
                // Unchecking reports nothing; only the option that becomes checked is passed on.
                if (isChecked)
                    ((EditZoneHolder) holder).listener.onRowClick((SubscriptionOption) value);
                break;
            }
            default: {
                // The selected row checked again as it is bound is no new choice: reported, it
                // would refresh the list, whose rebinding checks it again, without end.
                FilterRadioHolder filterHolder = (FilterRadioHolder) holder;
                int position = filterHolder.getAbsoluteAdapterPosition();
                if (isChecked && position != ((FiltersAdapter) filterHolder.getBindingAdapter()).selectedIndex)
                    ((FiltersAdapter.OnFilterClickListener) value).onFilterClick(position);
                break;
            }
        }
    }

    /**
     * Applies the switch to the item and its price field; returns whether the item is now free.
     */
    private static boolean setFree(NewContent content, EditText priceInput, boolean free) {
        if (free) {
            // The text is cleared before the field is disabled, so turning the switch off later
            // stores an empty value, not the price typed earlier.
            priceInput.setText("");
            priceInput.setEnabled(false);
            content.setValue("true");
        } else {
            priceInput.setEnabled(true);
            content.setValue(priceInput.getText().toString());
        }
        return free;
    }
}
