/*
 * Sends clicks to a NewDiscussionAdapter.NewDiscussionFormListener according to the int given at
 * construction. With 0 it calls sendData. With 2 it selects the GPS content type. With 1 or any
 * other value it selects the ContentType stored as the clicked view's tag.
 */
package app.adapter.listeners;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class DiscussionFormClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final NewDiscussionAdapter.NewDiscussionFormListener f$0;

    public DiscussionFormClickListener(NewDiscussionAdapter.NewDiscussionFormListener newDiscussionFormListener, int i) {
        this.$r8$classId = i;
        this.f$0 = newDiscussionFormListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        NewDiscussionAdapter.NewDiscussionFormListener newDiscussionFormListener = this.f$0;
        switch (i) {
            case 0:
                int i2 = NewDiscussionAdapter.ContentActionHolder.DEFAULT_STATE;
                newDiscussionFormListener.sendData();
                return;
            case 1:
                // Reads the tag of the clicked view itself, not a holder's itemView. A tag of
                // another type makes the cast throw.
                newDiscussionFormListener.onItemSelected((NewContent.ContentType) view.getTag());
                return;
            case 2:
                // Ignores the view and its tag and always reports GPS.
                newDiscussionFormListener.onItemSelected(NewContent.ContentType.GPS);
                return;
            default:
                newDiscussionFormListener.onItemSelected((NewContent.ContentType) view.getTag());
                return;
        }
    }
}
