/*
 * Checks a products API reply and forwards it to listener. A network error becomes an error
 * string. A JSON body is delivered whole when its "success" flag is true and reduced to its
 * "description" when it is not. The response argument goes only to the superclass.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class ProductsErrorListener extends CoreDefaultErrorResponseListener {
  public final ProductsCtrl productsCtrl;
  public final CoreController.ParsedResponse listener;

  public ProductsErrorListener(ProductsCtrl productsCtrl, CoreController.ParsedResponse response, CoreController.ParsedResponse listener) {
    super(response);
    this.productsCtrl = productsCtrl;
    this.listener = listener;
  }

  @Override
  public void onError(VolleyError error) {
    final String errorMessage = error.getMessage();
    final CoreController.ParsedResponse listener = this.listener;
    // A null message is replaced by the localized error_loading string, fetched through the
    // controller's view context.
    if (errorMessage == null) {
      listener.onError(productsCtrl.getView().getContext().getString(AppResources.string.error_loading));
    } else {
      listener.onError(error.getMessage());
    }
  }

  @Override
  public void onSuccess(Object response) {
    final JSONObject jsonResult = (JSONObject) response;
    // optBoolean returns false when "success" is missing, so such replies go to onError with
    // "description", or an empty string if that is absent too.
    final boolean isSuccess = jsonResult.optBoolean("success");
    final CoreController.ParsedResponse listener = this.listener;
    if (isSuccess) {
      listener.onSuccess(jsonResult);
    } else {
      listener.onError(jsonResult.optString("description"));
    }
  }
}
