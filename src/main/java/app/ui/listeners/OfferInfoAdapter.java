package app.ui.listeners;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter to list the available info entries related to a premium offer
 */
public final class OfferInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The list of strings that contains the offer info */
    public final ArrayList<String> items = new ArrayList<>();

    /** Whether the text color should be white */
    public boolean useWhiteText;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position has its own view type, but all of them share one holder layout.
        return new OfferInfoViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfferInfoViewHolder infoViewHolder = (OfferInfoViewHolder)holder;
        String text = items.get(position);

        // The white colour is only ever applied and never reset, so a recycled holder keeps
        // whatever colour it had last.
        if (useWhiteText) infoViewHolder.offerInfoView.setTextColor(ContextCompat.getColor(infoViewHolder.itemView.getContext(), android.R.color.white));
        infoViewHolder.offerInfoView.setText(text);
    }

    @Override
    public int getItemViewType(final int position) {
        // Using the position as the view type stops holders from being reused across positions.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
