/*
 * Inflates the header row itself and keeps the adapter that created it. setCommentCount fills both
 * text views and must be called on each bind, because recycled holders keep the old text.
 */
package app.adapter.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;

/**
 * Header row of the comment sheet, showing how many comments the content has.
 */
public final class CommentCountHolder extends RecyclerView.ViewHolder {

    public final BottomSheetCommentAdapter adapter;
    public final TextView countView;
    public final TextView labelView;

    public CommentCountHolder(BottomSheetCommentAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.item_bottom_comments_header, parent, false));
        this.adapter = adapter;
        countView = itemView.findViewById(AppResources.id.comments_count);
        labelView = itemView.findViewById(AppResources.id.comments_text);
    }

    /**
     * For example 1 gives "1 comment" and 3 gives "3 comments", with the app's wording.
     */
    public void setCommentCount(int count) {
        countView.setText(String.valueOf(count));
        // Only exactly 1 takes the singular string. 0 and any other count use the plural; for
        // example, 0 shows "0" with the plural label.
        labelView.setText(count == 1 ? AppResources.string.comment : AppResources.string.comments);
    }
}
