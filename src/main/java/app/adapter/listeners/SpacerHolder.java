/*
 * Builds the view for that row and keeps a reference to the owning adapter, which is the only
 * state the holder carries.
 */
package app.adapter.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;

/**
 * Loading row of the comment sheet, shown until the comments arrive. The adapter stretches it
 * over the free height of the sheet, so the loading indicator sits above the comment input.
 */
public final class SpacerHolder extends RecyclerView.ViewHolder {

    public final BottomSheetCommentAdapter adapter;

    public SpacerHolder(BottomSheetCommentAdapter adapter, ViewGroup parent) {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // because RecyclerView attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_comments_loading, parent, false));
        this.adapter = adapter;
    }
}
