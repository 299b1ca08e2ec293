/*
 * A RecyclerView view holder that only wraps the given row view and keeps no state of its own.
 */
package app.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public ContentPlaceholderViewHolder(View view) {
        super(view);
    }
}
