/*
 * Handles three click actions on a NewDiscussionAdapter.ContentMapHolder, chosen by the int given
 * at construction. With 0 the row switches from map back to form and its content is cleared. With
 * 1 the click is passed on to formButton. Any other value makes formInput non-editable and reports
 * the row's ContentType tag to the holder's listener.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class DiscussionMapClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final NewDiscussionAdapter.ContentMapHolder f$0;

    public DiscussionMapClickListener(NewDiscussionAdapter.ContentMapHolder contentMapHolder, int i) {
        this.$r8$classId = i;
        this.f$0 = contentMapHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        NewDiscussionAdapter.ContentMapHolder contentMapHolder = this.f$0;
        switch (i) {
            case 0:
                // The map is hidden with GONE rather than INVISIBLE, so it gives up its layout
                // space to the form.
                contentMapHolder.formContainerView.setVisibility(View.VISIBLE);
                contentMapHolder.mapContainerView.setVisibility(View.GONE);
                contentMapHolder.formButton.setVisibility(View.VISIBLE);
                // Both the stored content value and the form fields are emptied, so the reopened
                // form starts blank.
                contentMapHolder.content.setValue("");
                contentMapHolder.setFormEdit("", "", null);
                return;
            case 1:
                contentMapHolder.formButton.callOnClick();
                return;
            default:
                contentMapHolder.formInput.setInputType(InputType.TYPE_NULL);
                // A tag that is not a ContentType makes this cast throw ClassCastException.
                NewContent.ContentType tag = (NewContent.ContentType) contentMapHolder.itemView.getTag();
                contentMapHolder.listener.onItemSelected(tag);
                return;
        }
    }
}
