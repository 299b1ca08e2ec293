/*
 * Reacts to a tap on a premium offer card by sending the card's product to the fragment's event
 * listener. Unsubscribed users start a subscription, and subscribed users get the restore dialog
 * instead.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.ui.fragments.PayBillingFragment;
import it.qualebex.qualebex.ui.listener.PaySubscriptionEventListener;

/**
 * Handles the click of the user on a premium offer card
 */
public final class PremiumClickListener implements View.OnClickListener {

    /** A reference to the fragment */
    public final PayBillingFragment fragment;

    /** The selected product */
    public final PremiumProduct product;

    /** Identifies the view this listener was created for */
    public final int index;
    public PremiumClickListener(final PayBillingFragment fragment, final PremiumProduct product, final int index) {
        this.index = index;
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(final View v) {
        // Index 0 and every other index run the same steps, so the index does not change the
        // outcome.
        switch (index) {
            case 0 -> {
                // With no event listener attached, the tap is ignored.
                if (fragment.eventListener != null) {
                    // The fragment's subscribed flag picks the branch: false subscribes with this
                    // card's product, true shows the restore dialog and ignores the product.
                    if (!fragment.subscribed)
                        fragment.eventListener.onPremiumSubscribe(product);
                    else
                        fragment.eventListener.showPremiumRestoreDialog();
                }
            }
            default -> {
                if (fragment.eventListener != null) {
                    if (!fragment.subscribed)
                        fragment.eventListener.onPremiumSubscribe(product);
                    else
                        fragment.eventListener.showPremiumRestoreDialog();
                }
            }
        }
    }
}
