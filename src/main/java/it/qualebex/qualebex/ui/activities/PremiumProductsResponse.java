/*
 * Merges intro-promo texts from bundled parameters into the first product of the server list and
 * writes the chosen parameters to the shared one-slot array. Kicker, CTA and layout are copied
 * only when the bundled values are set, and the CTA caption gets the original price appended when
 * it is above zero.
 */
package it.qualebex.qualebex.ui.activities;

import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import java.util.List;

public final class PremiumProductsResponse implements CoreController.ParsedResponse<ProductParameters> {

    public final PayBillingResponse owner;
    public final List<ProductParameters> products;
    /**
     * One-slot output read by PayBillingResponse right after the synchronous call returns.
     */
    public final ProductParameters[] result;

    public PremiumProductsResponse(PayBillingResponse owner, List<ProductParameters> products, ProductParameters[] result) {
        this.owner = owner;
        this.products = products;
        this.result = result;
    }

    @Override
    public void onSuccess(ProductParameters parameters) {
        if (parameters != null && parameters.getProductList() != null && !parameters.getProductList().isEmpty()) {
            // Changes are made to the server list in place, so the entry later shown carries the
            // merged texts.
            List<PremiumProduct> productList = products.get(0).getProductList();
            if (productList != null && !productList.isEmpty()) {
                if (parameters.getProductList().get(0).getKicker() != null) {
                    productList.get(0).setKicker(parameters.getProductList().get(0).getKicker());
                    // Only the first product keeps a kicker; the second one's is removed.
                    if (productList.size() >= 2)
                        productList.get(1).setKicker(null);
                }
                if (parameters.getProductList().get(0).getCta() != null) {
                    productList.get(0).setCta(parameters.getProductList().get(0).getCta());
                }
                float originalPrice = (float) productList.get(0).getOriginalPrice();
                if (originalPrice > 0) {
                    // For example, caption "Solo" with price 4.99 becomes "Solo 4.99€ / Mese"; a
                    // price of 0 leaves the caption unchanged.
                    String cta = parameters.getProductList().get(0).getCtaCaption() + " " + originalPrice + "€ / Mese";
                    productList.get(0).setCtaCaption(cta);
                }
                if (parameters.getLayout() != null) {
                    products.get(0).setLayout(parameters.getLayout());
                }
            }
            // Set even when the server product list is empty, in which case nothing was merged.
            result[0] = products.get(0);
        } else {
            // The slot stays null here, so the caller also ends on its generic error path.
            Toast.makeText(owner.activity.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
            ActivityRunning.closeActivityRunning(owner.activity);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // On failure the server entry is used without any merged texts.
        result[0] = products.get(0);
    }

}
