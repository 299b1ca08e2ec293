/*
 * Starts a purchase from a product lookup. The first product's lower-cased id builds a
 * PayBillingCtrl with a PurchaseRestoreListener, which later passes the purchase back to
 * premiumCtrl together with productKey. No callback is reported from here: failures either show a
 * generic error toast or return silently, and a lookup error only clears the session's
 * restore-subscription flag.
 */
package app.account;

import android.app.Activity;
import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;

import java.util.List;
import java.util.Locale;

public final class PremiumPurchaseListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;
    public final String productKey;

    public PremiumPurchaseListener(final PremiumUserCtrl premiumCtrl, final String productKey) {
        this.premiumCtrl = premiumCtrl;
        this.productKey = productKey;
    }

    @Override
    public void onError(final String error) {
        // Unlike some other premium listeners, this one does not create the session lazily, so the
        // session must already be set.
        premiumCtrl.session.setRestoreSubscription(false, PremiumUserCtrl.context);
    }

    @Override
    public void onSuccess(final Object response) {
        List<ProductParameters> productParameters = (List<ProductParameters>) response;

        // A null or empty result, or a first entry without a product list, returns without any
        // message to the user.
        if (productParameters == null || productParameters.isEmpty() || productParameters.get(0).getProductList() == null) {
            return;
        }

        ProductParameters productParametersImpl = productParameters.get(0);
        // An empty product list, by contrast, shows the generic error toast.
        if (productParametersImpl == null || productParametersImpl.getProductList().isEmpty()) {
            Toast.makeText(PremiumUserCtrl.context, R.string.generic_error, Toast.LENGTH_SHORT).show();
            return;
        }

        String id = ((PremiumProduct) productParametersImpl.getProductList().get(0)).getProductId().toLowerCase(Locale.ROOT);

        if (!id.isEmpty()) {
            // The restore listener keeps a reference to this object, which gives it premiumCtrl
            // and productKey once billing reports back.
            PurchaseRestoreListener purchaseRestoreListener = new PurchaseRestoreListener(this);
            premiumCtrl.payBillingCtrl = new PayBillingCtrl((Activity) PremiumUserCtrl.context, id, premiumCtrl, null, purchaseRestoreListener);
        } else {
            Toast.makeText(PremiumUserCtrl.context, R.string.generic_error, Toast.LENGTH_SHORT).show();
        }
    }
}
