/*
 * ItemTouchHelper callback that allows only horizontal drags, started by a long press. Every drag
 * step is forwarded to the adapter with the dragged holder and the holder it passes over.
 */
package it.qualebex.qualebex.ui.utils.touchhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support for the horizontal media strip of the upload forms: after a long press an item can
 * be dragged left or right, and each step of the drag is handed to the adapter, which decides
 * whether the items really swap. Items are not swiped away.
 */
public class RecyclerTouchHelper extends ItemTouchHelper.Callback {

    /**
     * Adapter whose items can be reordered by dragging.
     */
    public interface ItemTouchHelperAdapter {
        void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

        void onItemDismiss(int position);
    }

    private final ItemTouchHelperAdapter adapter;

    public RecyclerTouchHelper(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The drag directions are LEFT and RIGHT. The swipe directions are 0, so no item can be
        // swiped.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // This runs each time the dragged item crosses another. The adapter has to move its own
        // data and notify the RecyclerView. Returning true tells ItemTouchHelper that the move
        // happened, so the next step starts from the target's position.
        adapter.onItemMove(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAbsoluteAdapterPosition());
    }
}
