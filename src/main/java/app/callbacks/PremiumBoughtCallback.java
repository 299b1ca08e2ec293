/*
 * Waits for a String result, then asks the products controller's REST object, cast to APICtrl, for
 * the premium purchase already bought. It passes a PremiumBoughtListener that reports to the
 * stored callback. onError shows server_error through ToastHelper using the controller's view
 * context and does not notify the stored callback.
 */
package app.callbacks;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import util.ToastHelper;

public final class PremiumBoughtCallback implements CoreController.ParsedResponse {
    public final CoreController.ParsedResponse callback;
    public final ProductsCtrl controller;

    public PremiumBoughtCallback(ProductsCtrl productsCtrl, CoreController.ParsedResponse parsedResponse) {
        this.controller = productsCtrl;
        this.callback = parsedResponse;
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onError(String str) {
        // The incoming error text is not read; the user sees only the fixed server_error resource.
        ProductsCtrl productsCtrl = this.controller;
        ToastHelper.show(productsCtrl.getView().getContext(), R.string.server_error, productsCtrl.getView().getContext(), 1);
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onSuccess(Object obj) {
        ((APICtrl) ProductsCtrl.getRest(this.controller)).getPremiumBought((String) obj, new PremiumBoughtListener(this, this.callback));
    }
}
