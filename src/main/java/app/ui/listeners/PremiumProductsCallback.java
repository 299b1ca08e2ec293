/*
 * Second step of the premium check on the settings screen, run after PremiumStatusCallback fails.
 * It receives the product list and turns the parent's billing button view into either a match
 * entry or a subscribe entry, hiding the premium row. All views and controllers are read through
 * the parent callback.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.CoreController;

import java.util.List;

import app.ui.clicks2.SignClickListener;

public final class PremiumProductsCallback implements CoreController.ParsedResponse{

    public final PremiumStatusCallback parent;

    public PremiumProductsCallback(PremiumStatusCallback parent) {
        this.parent = parent;
    }
    @Override
    public final void onError(String error) {
        // A failed product fetch hides both the premium row and the billing button, so nothing
        // premium is shown.
        parent.fragment.premiumRow.setVisibility(View.GONE);
        parent.view.setVisibility(View.GONE);

    }
    @Override
    public final void onSuccess(Object result) {
        List<?> products=(List<?>) result;
        // Without a billing controller neither branch runs, and the button view keeps the
        // visibility that the parent's onError gave it.
        if(!(parent.fragment.premiumUserCtrl.getPayBillingCtrl()==null)) {
            // Logged-out users who already hold a premium subscription get the match label and
            // SignClickListener(3). Everyone else gets the subscribe label and
            // SignClickListener(4).
            if (!parent.fragment.session.isLoggedIn() && parent.fragment.premiumUserCtrl.isPremiumSubscription()){
                parent.fragment.premiumRow.setVisibility(View.GONE);
                parent.view.setVisibility(View.VISIBLE);
                QualeBexTextView text  = (QualeBexTextView) parent.view.findViewById(R.id.pay_billing_btn);

                text.setText(R.string.premium_user_match_btn);
                parent.view.setOnClickListener(new SignClickListener(3));}
            else{
                parent.fragment.premiumRow.setVisibility(View.GONE);
                parent.view.setVisibility(View.VISIBLE);
                QualeBexTextView text  = (QualeBexTextView) parent.view.findViewById(R.id.pay_billing_btn);

                text.setText(R.string.premium_user_subscribe);
                parent.view.setOnClickListener(new SignClickListener(4));
            }

        }
    }
}
