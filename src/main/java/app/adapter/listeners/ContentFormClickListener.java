/*
 * Handles clicks on a content form row according to the action code it was built with. Code 0
 * forwards the click to the holder's button. Any other code blocks typing in the input field and
 * reports the row's content type to the form listener.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class ContentFormClickListener implements View.OnClickListener {

    public final int action;
    public final NewContentAdapter.ContentFormHolder holder;

    public ContentFormClickListener(NewContentAdapter.ContentFormHolder holder, int type) {
        this.action = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: holder.buttonView.callOnClick(); break;

            // TYPE_NULL stops the keyboard from editing the field. The content type is read from
            // the row view's tag, so that tag must hold a ContentType or the cast throws.
            default: holder.inputView.setInputType(InputType.TYPE_NULL);
                     final NewContent.ContentType contentType = (NewContent.ContentType) holder.itemView.getTag();
                     holder.formListener.onItemSelected(contentType);
        }
    }
}
