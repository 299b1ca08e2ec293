/*
 * Copies the text of one form field into the discussion fragment's contentList after every edit,
 * then has the fragment recheck its confirm button. Each watcher is bound to one ContentId. Every
 * list entry with that id receives the whole text, except entries whose id is POSITION, which this
 * watcher never writes.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;

import java.util.Iterator;

public final class ContentIdTextWatcher implements TextWatcher {
    public final NewDiscussionUploadFragment fragment;
    public final NewContent.ContentId contentId;

    public ContentIdTextWatcher(NewDiscussionUploadFragment newDiscussionUploadFragment, NewContent.ContentId contentId) {
        this.fragment = newDiscussionUploadFragment;
        this.contentId = contentId;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        NewDiscussionUploadFragment newDiscussionUploadFragment = this.fragment;
        Iterator it = newDiscussionUploadFragment.contentList.iterator();
        while (it.hasNext()) {
            NewContent newContent = (NewContent) it.next();
            // If several entries share the id, each one gets the same text. An id with no matching
            // entry changes nothing.
            if (newContent.getContentId().equals(this.contentId) && !newContent.getContentId().equals(NewContent.ContentId.POSITION)) {
                newContent.setValue(editable.toString());
            }
        }
        // Called even when no entry matched.
        newDiscussionUploadFragment.checkEnableConfirmBtn();
    }
}
