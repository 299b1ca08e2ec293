/*
 * Holds the row's holder instead of the clicked view, so every action reads the tag and fields of
 * the same row. The action number given at construction selects the branch.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Clicks on a text row of the event form. Action 0 (a tap on a drop-menu value) forwards the
 * click to the row's button; action 1 (the drop-menu button) locks the input and reports the
 * row's content type; action 2 (the button of a typed row) reports the row's content type and
 * leaves the field editable.
 */
public final class FormClickListener2 implements View.OnClickListener {
    public final NewEventAdapter.ContentFormHolder holder;
    public final int action;

    public FormClickListener2(NewEventAdapter.ContentFormHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // callOnClick runs whatever listener the button has, so a tap on the value behaves
                // exactly like a tap on the button.
                holder.button.callOnClick();
                break;
            case 1:
                // TYPE_NULL keeps the soft keyboard closed while the drop menu's picker is open.
                holder.editText.setInputType(InputType.TYPE_NULL);
                holder.listener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
                break;
            // Any action other than 0 and 1 reports the type without changing the input type, so
            // typing stays possible.
            default:
                holder.listener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
                break;
        }
    }
}
