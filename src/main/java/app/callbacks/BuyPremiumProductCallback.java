/*
 * Holds the details of a premium purchase until a String result arrives, then sends a buy request
 * through the products controller's REST object, cast to APICtrl. onSuccess passes that string,
 * the Base64 form of the payload, the stored product fields and the fixed type "item" to
 * onBuyPremiumProduct, along with a BuyPremiumProductListener that reports back to the stored
 * callback. onError does not reach the stored callback; it passes the server_error resource to
 * ToastHelper.show with the controller's view context.
 */
package app.callbacks;

import android.util.Base64;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import util.ToastHelper;

public final class BuyPremiumProductCallback implements CoreController.ParsedResponse {
    public final CoreController.ParsedResponse callback;
    public final ProductsCtrl controller;
    public final String currency;
    public final String description;
    public final String payload;
    public final String price;
    public final String productId;
    public final String title;

    public BuyPremiumProductCallback(ProductsCtrl productsCtrl, String payload, String productId, String title, String price, String currency, String description, CoreController.ParsedResponse parsedResponse) {
        this.controller = productsCtrl;
        this.payload = payload;
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.currency = currency;
        this.description = description;
        this.callback = parsedResponse;
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onError(String str) {
        ProductsCtrl productsCtrl = this.controller;
        ToastHelper.show(productsCtrl.getView().getContext(), R.string.server_error, productsCtrl.getView().getContext(), 1);
    }

    @Override // it.qualebex.network.CoreController.ParsedResponse
    public final void onSuccess(Object obj) {
        // The cast runs before the try block, so a result that is not a String throws
        // ClassCastException here instead of reaching the callback.
        String str = (String) obj;
        CoreController.ParsedResponse parsedResponse = this.callback;
        try {
            ((APICtrl) ProductsCtrl.getRest(this.controller)).onBuyPremiumProduct(str, Base64.encodeToString(this.payload.getBytes(), 8), this.productId, this.title, "item", this.price, this.currency, this.description, new BuyPremiumProductListener(this, parsedResponse));
        } catch (Exception e) {
            // Any exception raised while the request is built or sent reaches the caller's
            // callback as its message text. Examples are a null payload or a rest object that is
            // not an APICtrl.
            parsedResponse.onError(e.getMessage());
        }
    }
}
