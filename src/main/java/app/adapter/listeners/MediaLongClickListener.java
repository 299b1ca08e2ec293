/*
 * Turns on editing for a NewContentMediaAdapter when a row is long-pressed, unless the row's
 * position equals dataProvider.getSize(). For example, with 3 items a long press at positions 0 to
 * 2 starts editing and returns false. At position 3 it changes nothing and returns true.
 */
package app.adapter.listeners;

import android.view.View;

import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataHolder.NewContentMediaHolder;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final NewContentMediaAdapter f$0;
    public final NewContentMediaHolder f$1;

    public MediaLongClickListener(NewContentMediaAdapter newContentMediaAdapter, NewContentMediaHolder newContentMediaHolder) {
        this.f$0 = newContentMediaAdapter;
        this.f$1 = newContentMediaHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        NewContentMediaAdapter newContentMediaAdapter = this.f$0;
        // The absolute adapter position is compared directly with the data size, so the row whose
        // position equals that size is kept out of editing.
        int absoluteAdapterPosition = this.f$1.getAbsoluteAdapterPosition();
        int size = newContentMediaAdapter.dataProvider.getSize();
        boolean result = true;
        if (absoluteAdapterPosition != size) {
            newContentMediaAdapter.setEditing(true);
            // false reports the long click as not consumed, which leaves the system free to run
            // its own long-click handling.
            result = false;
        }
        return result;
    }
}
