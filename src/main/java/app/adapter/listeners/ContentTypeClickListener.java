/*
 * Routes a click on a content type entry to the form listener according to the type code. Code 0
 * asks the listener to send the form data. Code 2 always selects GPS. Code 1 and any other code
 * select the content type stored in the clicked view's tag.
 */
package app.adapter.listeners;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataModels.NewContent;

public final class ContentTypeClickListener implements View.OnClickListener {

    public final int type;
    public final NewContentAdapter.NewContentFormListener listener;

    public ContentTypeClickListener(NewContentAdapter.NewContentFormListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: int value = NewContentAdapter.ContentActionHolder.DEFAULT_INDEX; listener.sendData(); break;
            case 1: value = NewContentAdapter.ContentDescHolder.DEFAULT_INDEX; listener.onItemSelected((NewContent.ContentType) view.getTag()); break;
            case 2: value = NewContentAdapter.ContentMapHolder.DEFAULT_INDEX; listener.onItemSelected(NewContent.ContentType.GPS); break;
            // The cast needs the clicked view's tag to be a ContentType. A null tag reaches the
            // listener as null.
            default: value = NewContentAdapter.ContentMediaHolder.DEFAULT_INDEX; listener.onItemSelected((NewContent.ContentType) view.getTag());
        }
    }
}
