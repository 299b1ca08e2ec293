/*
 * Reacts to the product lookup of the premium purchase flow. A usable first product yields a
 * PayBillingCtrl built from its lower-cased product id, clears any stored subscription, and
 * forwards the product list to callback. When the lookup fails, a billing controller is built
 * instead from the title of the premium content already held in the session, if there is one. Each
 * path ends with exactly one call on callback.
 */
package app.account;

import android.app.Activity;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.List;
import java.util.Locale;

public final class PremiumProductListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;
    public final CoreController.ParsedResponse callback;

    public PremiumProductListener(final PremiumUserCtrl premiumCtrl, final CoreController.ParsedResponse callback) {
        this.premiumCtrl = premiumCtrl;
        this.callback = callback;
    }

    @Override
    public void onError(final String error) {
        // The session may not be set yet, so it is fetched from the shared context before it is
        // read.
        if (premiumCtrl.session == null) {
            premiumCtrl.session = QualeBexSession.getInstance(PremiumUserCtrl.context);
        }

        if (premiumCtrl.session != null && premiumCtrl.session.getPremiumEntitlements() != null &&
                premiumCtrl.session.getPremiumEntitlements().getPremiumContent() != null) {
            // For example, a title "Plus" becomes the identifier "plus". Locale.ROOT keeps the
            // lower-casing independent of the device language.
            String identifier = premiumCtrl.session.getPremiumEntitlements().getPremiumContent().getTitle().toLowerCase(Locale.ROOT);
            premiumCtrl.payBillingCtrl = new PayBillingCtrl((Activity) PremiumUserCtrl.context, identifier, premiumCtrl);
        }

        callback.onError(error);
    }

    @Override
    public void onSuccess(final Object response) {
        List<ProductParameters> productParameters = (List<ProductParameters>) response;

        // Only the first ProductParameters and the first entry of its product list are used. A
        // null or empty result is reported as an error with an empty message.
        if (productParameters == null || productParameters.isEmpty() || productParameters.get(0).getProductList() == null) {
            callback.onError("");
            return;
        }

        // The cast assumes that the product list holds PremiumProduct entries.
        String id = ((PremiumProduct) productParameters.get(0).getProductList().get(0)).getProductId().toLowerCase(Locale.ROOT);

        if (!id.isEmpty()) {
            premiumCtrl.payBillingCtrl = new PayBillingCtrl((Activity) PremiumUserCtrl.context, id, premiumCtrl);

            if (premiumCtrl.session == null) {
                premiumCtrl.session = QualeBexSession.getInstance(PremiumUserCtrl.context);
            }
            // The stored subscription is removed once a purchasable product id is known and the
            // billing controller has been created.
            premiumCtrl.session.removePremiumSubscription(PremiumUserCtrl.context);

            callback.onSuccess(productParameters);
        } else {
            // An empty id shows the generic error toast and also reports an error with an empty
            // message.
            Toast.makeText(PremiumUserCtrl.context, R.string.generic_error, Toast.LENGTH_SHORT).show();
            callback.onError("");
        }
    }
}
