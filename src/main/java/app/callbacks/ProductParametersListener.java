/*
 * Parses the product parameters reply for a PremiumProductListCallback and reports to that owner's
 * callback, not to the listener handed to the superclass. A reply succeeds only when "success" is
 * true and "response" is an array. In that case each element becomes a ProductParameters and the
 * whole list is delivered once.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductParametersListener extends CoreDefaultErrorResponseListener {
  public final PremiumProductListCallback owner;

  public ProductParametersListener(PremiumProductListCallback owner, CoreController.ParsedResponse listener) {
    super(listener);
    this.owner = owner;
  }

  @Override
  public void onError(VolleyError error) {
    final PremiumProductListCallback owner = this.owner;
    if (error.getMessage() == null) {
      // A network error with no message falls back to the localized error_loading text from the
      // owner's controller view.
      owner.callback.onError(owner.controller.getView().getContext().getString(AppResources.string.error_loading));
    } else {
      owner.callback.onError(error.getMessage());
    }
  }

  @Override
  public void onSuccess(Object response) {
    final JSONObject jsonResult = (JSONObject) response;
    final boolean success = jsonResult.optBoolean("success");
    final PremiumProductListCallback owner = this.owner;
    if (success) {
      JSONArray data = jsonResult.optJSONArray("response");
      ArrayList<ProductParameters> list = new ArrayList<>();

      // When success is true but "response" is missing or not an array, control falls through to
      // the error call below, which reports "description" or an empty string.
      if (data != null) {
        for (int i = 0; i < data.length(); i++) {
          // optJSONObject yields null for an element that is not an object, and that null goes to
          // the ProductParameters constructor.
          ProductParameters productParameter = new ProductParameters(data.optJSONObject(i));
          list.add(productParameter);
        }

        owner.callback.onSuccess(list);
        // Returning here keeps the error call below from also firing.
        return;
      }
    }
    owner.callback.onError(jsonResult.optString("description"));
  }
}
