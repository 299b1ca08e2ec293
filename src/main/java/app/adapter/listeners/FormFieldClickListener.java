/*
 * Product-form listener that keeps the row's holder, so both branches act on the same row. The
 * action set at construction chooses between forwarding to the button and reporting the row's
 * type.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

/**
 * Clicks on a text row of the product form. Action 0 (a tap on a read-only value) forwards the
 * click to the row's button; action 1 (the button) locks the input and reports the row's content
 * type, so the matching picker opens.
 */
public final class FormFieldClickListener implements View.OnClickListener {
    public final NewProductAdapter.ContentFormHolder holder;
    public final int action;

    public FormFieldClickListener(NewProductAdapter.ContentFormHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Forwarding makes a tap on the value run exactly what the button's own listener
                // does.
                holder.iconButton.callOnClick();
                break;
            // Action 1, and any number other than 0, comes here.
            default:
                // TYPE_NULL keeps the soft keyboard closed while the picker is shown.
                holder.inputView.setInputType(InputType.TYPE_NULL);
                // The item view's tag must be a NewContent.ContentType, or the cast throws
                // ClassCastException.
                holder.formListener.onItemSelected((NewContent.ContentType) holder.itemView.getTag());
                break;
        }
    }
}
