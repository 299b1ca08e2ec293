/*
 * Keeps two separate lists, category badges and zone rows. The isFlexRecycler flag chooses between
 * them through currentData, which drives the item count, the view type and the binding. Switching
 * the flag redraws everything, so holders are rebuilt with the matching layout. skipSelected
 * remembers that the "not interested" badge is chosen, so removeSkipData can unselect it when a
 * real category is picked.
 */
package it.qualebex.qualebex.dataAdapters;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataHolder.FeedWizardHolder;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the feed wizard. The category steps show badges in the flex list; the zone step shows
 * follow rows in the plain list. The two lists are kept apart, and setIsFlexRecycler picks which
 * one is shown.
 */
public class FeedWizardAdapter extends RecyclerView.Adapter<FeedWizardHolder> {

    public static final int TYPE_CATEGORY = 0;
    public static final int TYPE_FOLLOW = 1;

    /**
     * Receives taps on category badges (onItemClick) and on follow buttons (onListClick). Both
     * are called before the feed's subscribed flag is flipped.
     */
    public interface OnWizardClickListener {
        void onItemClick(@NonNull FeedModel feed);

        void onListClick(@NonNull FeedModel feed);
    }

    public final ArrayList<FeedModel> categories = new ArrayList<>();
    public final ArrayList<FeedModel> zones = new ArrayList<>();
    /**
     * Holders receive the listener when they are created. Set it before the first rows are drawn,
     * because a listener set later reaches only new holders.
     */
    public OnWizardClickListener listener;
    public boolean isFlexRecycler;
    public boolean skipSelected;

    public void setOnCategoryClickListener(OnWizardClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setIsFlexRecycler(boolean isFlexRecycler) {
        this.isFlexRecycler = isFlexRecycler;
        // A full refresh is needed because every position's view type changes; otherwise holders
        // of the old layout would be reused.
        notifyDataSetChanged();
    }

    /**
     * The category badges, the "not interested" entry included.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<FeedModel> data) {
        categories.clear();
        categories.addAll(data);
        // The category list is redrawn even when zones are shown, but nothing visible changes
        // until the flag selects categories.
        notifyDataSetChanged();
    }

    /**
     * The zone rows; the caller refreshes the list.
     */
    public void setZoneData(List<FeedModel> data) {
        zones.clear();
        // The zone list is replaced without a refresh, so the zone step shows the new rows only
        // after the caller notifies the adapter.
        zones.addAll(data);
    }

    /**
     * Records that the "not interested" entry is the current choice.
     */
    public void setSkipData() {
        // Only the flag is set here; the badge's own subscribed state is changed elsewhere.
        skipSelected = true;
    }

    /**
     * A real category was picked after "not interested": that entry is shown unselected again.
     */
    public void removeSkipData() {
        // If the flag is not set, there is nothing to undo and the list is not scanned.
        if (!skipSelected) {
            return;
        }
        skipSelected = false;
        for (int i = 0; i < categories.size(); i++) {
            FeedModel feed = categories.get(i);
            // Rows are matched to the wizard's label by title, ignoring case. Every match is
            // cleared and refreshed at its own position.
            if (FeedWizardActivity.SKIP_BTN_LABEL.equalsIgnoreCase(feed.getTitle())) {
                feed.setIsSubscribe(false);
                notifyItemChanged(i);
            }
        }
    }

    public final List<FeedModel> currentData() {
        // Everything that depends on position reads through this method, so the count and the
        // binding always use the same list.
        return isFlexRecycler ? categories : zones;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, and it changes only when the flag changes.
        return isFlexRecycler ? TYPE_CATEGORY : TYPE_FOLLOW;
    }

    @NonNull
    @Override
    public FeedWizardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type decides whether the holder builds a category badge or a follow row.
        return new FeedWizardHolder(parent, viewType == TYPE_CATEGORY, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedWizardHolder holder, int position) {
        holder.bind(currentData().get(position));
    }

    @Override
    public int getItemCount() {
        return currentData().size();
    }
}
