/*
 * Minimal RecyclerView view holder that only wraps the given item view and adds no state of its
 * own.
 */
package app.adapter.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NewContentHolder extends RecyclerView.ViewHolder {

    public NewContentHolder(View itemView) {
        super(itemView);
    }
}
