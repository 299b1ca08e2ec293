/*
 * Click handler that, for every mode value, asks the given ContentAdapter to focus its comments
 * and scroll to them, and does nothing when the adapter is null.
 */
package app.ui.callbacks;

import android.view.View;

import it.qualebex.qualebex.ui.content.ContentAdapter;

public final class ContentAdapterClickListener implements View.OnClickListener {

    public final ContentAdapter adapter;

    /**
     * Chooses the switch branch in onClick; 0, 1 and any other value all lead to the same call.
     */
    public final int mode;

    public ContentAdapterClickListener(final ContentAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        switch (mode) {
            case 0: {
                if (adapter != null) {
                    adapter.focusCommentsAndScroll();
                }
                break;
            }
            case 1:
            default: {
                if (adapter != null) {
                    adapter.focusCommentsAndScroll();
                }
            }
        }
    }
}
