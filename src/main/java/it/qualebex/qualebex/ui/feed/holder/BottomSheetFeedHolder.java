/*
 * Inflates one bottom-sheet row and, on each bind, fills its title, optional description and
 * optional icon from a Feed, then installs a click listener that carries this holder and that
 * feed.
 */
package it.qualebex.qualebex.ui.feed.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.n_2;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.ui.feed.adapter.BottomSheetFeedAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

public class BottomSheetFeedHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView icon;
    public final QualeBexTextView title;
    public final QualeBexTextView description;
    public final BottomSheetFeedAdapter.OnDialogClickListener listener;

    public BottomSheetFeedHolder(ViewGroup parent, @NonNull BottomSheetFeedAdapter.OnDialogClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_feed, parent, false));
        icon = itemView.findViewById(R.id.bottom_sheet_feed_icon);
        title = itemView.findViewById(R.id.bottom_sheet_feed_title);
        description = itemView.findViewById(R.id.bottom_sheet_feed_desc);
        this.listener = listener;
    }

    public void bind(Feed feed) {
        title.setText(feed.getTitle());
        // The description collapses when its text is null or empty; the text is set only when
        // there is something to show, so a hidden view may still hold an earlier row's text.
        description.setVisibility(feed.getDescription() != null && !feed.getDescription().isEmpty() ? View.VISIBLE : View.GONE);
        if (feed.getDescription() != null && !feed.getDescription().isEmpty()) {
            description.setText(feed.getDescription());
        }
        // When the feed has no icon, the image view is left as it was.
        if (feed.getIcon() != null) {
            icon.setImageDrawable(feed.getIcon());
        }
        // A new listener is built on every bind, so a click reports the feed bound last; it
        // receives the code 28, this holder and that feed.
        itemView.setOnClickListener(new n_2(28, this, feed));
    }
}
