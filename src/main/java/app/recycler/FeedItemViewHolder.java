/*
 * A RecyclerView.ViewHolder that only passes the item view to the base constructor.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedItemViewHolder extends RecyclerView.ViewHolder {

    public FeedItemViewHolder(View view) {
        super(view);
    }
}
