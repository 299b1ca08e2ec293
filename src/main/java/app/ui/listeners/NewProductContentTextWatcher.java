/*
 * Mirrors a text box into the new-product form's content items: after each edit, every item whose
 * id equals this watcher's id takes the full text, and then the fragment re-checks its confirm
 * button.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;

import java.util.ArrayList;

public final class NewProductContentTextWatcher implements TextWatcher {

    public final NewProductUploadFragment fragment;
    public final NewContent.ContentId contentId;

    public NewProductContentTextWatcher(final NewProductUploadFragment fragment, final NewContent.ContentId contentId) {
        this.fragment = fragment;
        this.contentId = contentId;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
        /* do nothing here */
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
        /* do nothing here */
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The contents field is cast to ArrayList<NewContent> before iterating; if several items
        // share the id, they all receive the same text.
        for (final NewContent content : (ArrayList<NewContent>) fragment.contents) {
            // POSITION items are never overwritten by typed text, the same rule the event-form
            // watcher keeps.
            if (content.getContentId().equals(contentId) && !content.getContentId().equals(NewContent.ContentId.POSITION)) {
                content.setValue(editable.toString());
            }
        }
        fragment.checkEnableConfirmBtn();
    }
}
