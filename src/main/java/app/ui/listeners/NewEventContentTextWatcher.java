/*
 * Keeps one field of the new-event form in sync with its text box: after each edit, every entry in
 * the fragment's content list with this watcher's content id receives the box's full text, and
 * then the fragment re-checks whether the confirm button may be enabled.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;

public final class NewEventContentTextWatcher implements TextWatcher {

    public final NewEventUploadFragment fragment;
    public final NewContent.ContentId contentId;

    public NewEventContentTextWatcher(final NewEventUploadFragment fragment, final NewContent.ContentId contentId) {
        this.fragment = fragment;
        this.contentId = contentId;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
        /* nothing to do here */
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        /* nothing to do here */
    }

    @Override
    public void afterTextChanged(final Editable s) {

        for (final NewContent content : fragment.contentList) {
            // POSITION entries are never written from typed text, so a watcher bound to POSITION
            // only triggers the button check.
            if (content.getContentId().equals(contentId) && !content.getContentId().equals(NewContent.ContentId.POSITION)) {
                content.setValue(s.toString());
            }
        }
        fragment.checkEnableConfirmBtn();
    }
}
