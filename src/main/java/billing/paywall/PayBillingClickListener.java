/*
 * Click handler that captures billing parameters at construction and, on each click, forwards them
 * unchanged to PayBillingActivity.open along with the clicked view's context.
 */
package billing.paywall;

import android.view.View;

import it.qualebex.qualebex.ui.activities.PayBillingActivity;

/**
 * Opens the billing screen with the stored parameters when the view is clicked.
 */
public final class PayBillingClickListener implements View.OnClickListener {

    public final String productId;
    public final String source;
    public final String origin;
    public final boolean showPremium;

    public PayBillingClickListener(String productId, String source, String origin, boolean showPremium) {
        this.productId = productId;
        this.source = source;
        this.origin = origin;
        this.showPremium = showPremium;
    }

    @Override
    public final void onClick(View v) {
        // The context is taken from the clicked view, so the listener holds no context of its own
        // and can be attached to any view.
        PayBillingActivity.open(v.getContext(), this.productId, this.source, this.origin, this.showPremium);
    }
}
