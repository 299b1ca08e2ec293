/*
 * RecyclerView row holder that sets its own click handler when created. It pairs with an abstract
 * adapter whose processed list gives both the item count and the contents in their shown order.
 */
package contents;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.ui.activities.ClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of a content list; a tap on it opens the content at its position in the adapter's
 * processed list (ClickHandler kind 7).
 */
public class ContentHolder extends RecyclerView.ViewHolder {

    public final ContentsAdapter adapter;

    public ContentHolder(@NonNull View itemView, ContentsAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        // The holder itself goes to ClickHandler with kind 7, once at creation rather than on
        // every bind.
        itemView.setOnClickListener(new ClickHandler(this, 7));
    }

    /**
     * Adapter of such rows: processed holds the contents in the order they are shown.
     */
    public abstract static class ContentsAdapter extends RecyclerView.Adapter<ContentHolder> {

        /**
         * The list is final and changed in place. getItemCount follows its size, so a subclass
         * must notify the adapter after editing it.
         */
        public final List<ContentDetails> processed = new ArrayList<>();

        @Override
        public int getItemCount() {
            return processed.size();
        }
    }
}
