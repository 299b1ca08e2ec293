/*
 * Handles clicks on a map row of the content form according to its action code. Code 0 swaps the
 * map back to an empty form. Code 1 forwards the click to the row's button. Any other code blocks
 * typing in the input field and reports the row's content type to the form listener.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class ContentMapClickListener implements View.OnClickListener {

    public final int action;
    public final NewContentAdapter.ContentMapHolder holder;

    public ContentMapClickListener(NewContentAdapter.ContentMapHolder holder, int type) {
        this.action = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Code 0 shows the form and button and hides the map. It also clears both the stored
            // value and the form fields, so a location picked earlier is discarded.
            case 0: holder.formContainer.setVisibility(View.VISIBLE);
                    holder.mapContainer.setVisibility(View.GONE);
                    holder.buttonView.setVisibility(View.VISIBLE);
                    holder.content.setValue("");
                    holder.setFormEdit("", "", null);
                    break;

            case 1: holder.buttonView.callOnClick(); break;

            // As in the form listener, this branch only works if the row view's tag holds a
            // ContentType.
            default: holder.inputView.setInputType(InputType.TYPE_NULL);
                     final NewContent.ContentType contentType = (NewContent.ContentType) holder.itemView.getTag();
                     holder.formListener.onItemSelected(contentType);
        }
    }
}
