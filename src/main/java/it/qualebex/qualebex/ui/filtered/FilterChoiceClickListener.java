/*
 * One listener class serves two bars of FilterChoiceActivity, chosen by kind. CLOSE finishes the
 * activity, and any other value empties the selected types and redraws the type badges.
 */
package it.qualebex.qualebex.ui.filtered;

import android.view.View;

import java.util.ArrayList;

/**
 * Clicks of the filter screen's bars. Kind 0 is the title bar, which closes the screen without a
 * result; kind 1 is the clear button of the types, which deselects every type.
 */
public final class FilterChoiceClickListener implements View.OnClickListener {

    public static final int CLOSE = 0;
    public static final int CLEAR_TYPES = 1;

    public final FilterChoiceActivity activity;
    public final int kind;

    public FilterChoiceClickListener(FilterChoiceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case CLOSE:
                // With no setResult call, the activity that opened this screen receives
                // RESULT_CANCELED.
                activity.finish();
                break;
            default:
                // A new list is handed to the adapter, as onFilterTypeClick does when it replaces
                // the selection.
                activity.selectedTypes = new ArrayList();
                activity.typeAdapter.setSelected(activity.selectedTypes);
                // setSelected does not notify the adapter, so this call is what redraws every
                // badge as inactive.
                activity.typeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
