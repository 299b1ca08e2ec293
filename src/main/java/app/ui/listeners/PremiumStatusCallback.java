/*
 * Handles the premium-status query for the settings screen and sets up the billing button view it
 * holds. A true result shows the premium row, plus a match button for logged-out users. An error
 * shows the button and falls back to fetching products through PremiumProductsCallback.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.network.CoreController;

import app.ui.clicks2.SignClickListener;

public final class PremiumStatusCallback implements CoreController.ParsedResponse{
    public final SettingsFragment fragment;
    public final View view;



    public PremiumStatusCallback(SettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public final void onError(String error) {

        view.setVisibility(View.VISIBLE);
        fragment.premiumRow.setVisibility(View.GONE);
        // Passes itself so that the products callback reaches the same fragment and button view.
        fragment.premiumUserCtrl.getPremiumProductList(new PremiumProductsCallback(this));


    }
    @Override
    public final void onSuccess(Object result) {
        // The result must be a non-null Boolean. A false result leaves every view as it was.
        boolean b = (boolean) result;

        if(b){


            if(!fragment.session.isLoggedIn()){
                view.setVisibility(View.VISIBLE);
                QualeBexTextView text  = (QualeBexTextView) view.findViewById(R.id.pay_billing_btn);

                text.setText(R.string.premium_user_match_btn);
                view.setOnClickListener(new SignClickListener(2));
                }
            else{
                view.setVisibility(View.GONE);
                }

            fragment.premiumRow.setVisibility(View.VISIBLE);





        }

    }
}
