/*
 * Waits for a String result, then requests the premium product list through the products
 * controller's REST object cast to APICtrl. Besides that string, it sends four identifying values
 * read from the controller: sdkVersion, appVersion, deviceId and packageName. The reply goes to a
 * ProductParametersListener built from this object and the stored callback. onError shows
 * server_error through ToastHelper and does not pass the error on.
 */
package app.callbacks;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import util.ToastHelper;

public final class PremiumProductListCallback implements CoreController.ParsedResponse {
    public final CoreController.ParsedResponse callback;
    public final ProductsCtrl controller;

    public PremiumProductListCallback(ProductsCtrl productsCtrl, CoreController.ParsedResponse parsedResponse) {
        this.controller = productsCtrl;
        this.callback = parsedResponse;
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onError(String str) {
        ProductsCtrl productsCtrl = this.controller;
        // The error string is ignored; only the fixed server_error resource is shown, through the
        // controller's view context.
        ToastHelper.show(productsCtrl.getView().getContext(), R.string.server_error, productsCtrl.getView().getContext(), 1);
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        ProductsCtrl productsCtrl = this.controller;
        ((APICtrl) ProductsCtrl.getRest(productsCtrl)).getPremiumProductList(str, productsCtrl.sdkVersion, productsCtrl.appVersion, productsCtrl.deviceId, productsCtrl.packageName, new ProductParametersListener(this, this.callback));
    }
}
