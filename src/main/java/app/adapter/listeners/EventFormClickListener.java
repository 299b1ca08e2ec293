/*
 * Sends clicks to a NewEventAdapter.NewEventFormListener according to the int given at
 * construction. With 0 it calls sendData. With 2 it always selects GPS. With 1 or any other value
 * it selects the ContentType stored as the clicked view's own tag.
 */
package app.adapter.listeners;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class EventFormClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final NewEventAdapter.NewEventFormListener f$0;

    public EventFormClickListener(NewEventAdapter.NewEventFormListener newEventFormListener, int i) {
        this.$r8$classId = i;
        this.f$0 = newEventFormListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        NewEventAdapter.NewEventFormListener newEventFormListener = this.f$0;
        switch (i) {
            case 0:
                int i2 = NewEventAdapter.ContentActionHolder.ZERO;
                newEventFormListener.sendData();
                return;
            case 1:
                // The clicked view must carry a ContentType tag, or the cast throws
                // ClassCastException.
                newEventFormListener.onItemSelected((NewContent.ContentType) view.getTag());
                return;
            case 2:
                // GPS is reported whatever the clicked view or its tag.
                newEventFormListener.onItemSelected(NewContent.ContentType.GPS);
                return;
            default:
                newEventFormListener.onItemSelected((NewContent.ContentType) view.getTag());
                return;
        }
    }
}
