/*
 * Uses the same message view id as the empty-comments row, so one layout can serve both. bind
 * writes the no-replies string.
 */
package app.adapter.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;

/**
 * Closing row of a comment sheet whose comments cannot be answered: it tells the reader that no
 * replies can be written.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {

    public final TextView messageView;

    public FooterHolder(View view) {
        super(view);
        messageView = view.findViewById(AppResources.id.no_comments_message);
    }

    public void bind() {
        // Called on each bind; the text is fixed, so repeated calls give the same result.
        messageView.setText(AppResources.string.no_comments_answer);
    }
}
