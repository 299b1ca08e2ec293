/*
 * Wraps a view the adapter inflated and writes a fixed message into it on bind. The view must
 * contain the no_comments_message id.
 */
package app.adapter.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;

/**
 * Row of the comment sheet for a content without comments: it invites the reader to write the
 * first one.
 */
public final class EmptyCommentsHolder extends RecyclerView.ViewHolder {

    public final TextView messageView;

    public EmptyCommentsHolder(View view) {
        super(view);
        messageView = view.findViewById(AppResources.id.no_comments_message);
    }

    public void bind() {
        // Set on every bind, since a recycled holder keeps no state beyond its view.
        messageView.setText(AppResources.string.no_comments);
    }
}
