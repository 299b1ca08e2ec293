/*
 * A RecyclerView view holder that only wraps the row view passed in and adds no fields or binding.
 */
package app.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EventPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public EventPlaceholderViewHolder(View view) {
        super(view);
    }
}
