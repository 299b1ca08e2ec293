/*
 * Event-form version of the place-row listener. The action fixed at construction decides whether
 * onClick forwards to the button, reports the row's type, or resets the row to its empty form
 * state.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Clicks on the place row of the event form. Action 0 forwards the click to the row's button,
 * action 1 locks the input and reports the row's content type, and action 2 (the close button on
 * the address) drops the chosen place and shows the empty form again.
 */
public final class MapClickListener2 implements View.OnClickListener {
    public final NewEventAdapter.ContentMapHolder holder;
    public final int action;

    public MapClickListener2(NewEventAdapter.ContentMapHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // callOnClick runs the button's own listener, so a tap on the field acts like a
                // tap on the button.
                holder.button.callOnClick();
                break;
            case 1:
                // TYPE_NULL keeps the keyboard closed before the row's content type is reported.
                holder.editText.setInputType(InputType.TYPE_NULL);
                holder.listener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
                break;
            // Action 2, and any number above 1, drops the chosen place.
            default:
                // The map view hides and the form comes back, with its button visible again for a
                // new pick.
                holder.formContainer.setVisibility(View.VISIBLE);
                holder.mapContainer.setVisibility(View.GONE);
                holder.button.setVisibility(View.VISIBLE);
                // The content value is cleared first, then setFormEdit empties the shown texts, so
                // the model and the screen agree.
                holder.content.setValue("");
                holder.setFormEdit("", "", null);
                break;
        }
    }
}
