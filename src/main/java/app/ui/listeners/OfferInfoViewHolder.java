package app.ui.listeners;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

/**
 * A ViewHolder describing an item view in the subscription information page
 */
public final class OfferInfoViewHolder extends RecyclerView.ViewHolder {

    /** Text view containing the content of one line of the info list */
    public final QualeBexTextView offerInfoView;

    public OfferInfoViewHolder(final ViewGroup parent) {
        // The item layout is inflated without being attached. RecyclerView adds it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_billing_offer, parent, false));

        offerInfoView = itemView.findViewById(R.id.pay_billing_offer_info);
    }
}
