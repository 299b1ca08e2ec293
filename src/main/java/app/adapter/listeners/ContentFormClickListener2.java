/*
 * Handles clicks for a NewDiscussionAdapter.ContentFormHolder, and the int given at construction
 * picks the behaviour. With 0 the click is passed on to the holder's buttonView. Any other value
 * makes inputField non-editable and reports the row's ContentType tag to the holder's listener.
 */
package app.adapter.listeners;

import android.text.InputType;
import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class ContentFormClickListener2 implements View.OnClickListener {
    /**
     * Picks the onClick branch, and it stays fixed for the life of the instance.
     */
    public final int $r8$classId;
    public final NewDiscussionAdapter.ContentFormHolder f$0;

    public ContentFormClickListener2(NewDiscussionAdapter.ContentFormHolder contentFormHolder, int i) {
        this.$r8$classId = i;
        this.f$0 = contentFormHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        NewDiscussionAdapter.ContentFormHolder contentFormHolder = this.f$0;
        switch (i) {
            case 0:
                contentFormHolder.buttonView.callOnClick();
                return;
            default:
                // TYPE_NULL makes the field non-editable from the keyboard, and this is done
                // before the selection is reported, so the value comes from the listener rather
                // than from typing.
                contentFormHolder.inputField.setInputType(InputType.TYPE_NULL);
                // The cast expects itemView's tag to be a ContentType. Any other tag throws
                // ClassCastException, and a missing tag passes null on to onItemSelected.
                NewContent.ContentType tag = (NewContent.ContentType) contentFormHolder.itemView.getTag();
                contentFormHolder.listener.onItemSelected(tag);
                return;
        }
    }
}
