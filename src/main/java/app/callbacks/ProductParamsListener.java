/*
 * Converts the reply to the parameterised product list request into an ArrayList of
 * ProductParameters and hands it to the parent's stored callback in a single call. Failures become
 * error strings: the Volley message, the error_loading text or the server's "description".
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

public final class ProductParamsListener extends CoreDefaultErrorResponseListener {
    public final ProductParamsCallback parent;

    public ProductParamsListener(ProductParamsCallback productParamsCallback, CoreController.ParsedResponse parsedResponse) {
        super(parsedResponse);
        this.parent = productParamsCallback;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // When Volley provides no message, the localized error_loading string from the parent
        // controller's context is sent instead of null.
        String message = volleyError.getMessage();
        ProductParamsCallback productParamsCallback = this.parent;
        if (message == null) {
            productParamsCallback.callback.onError(productParamsCallback.controller.getView().getContext().getString(AppResources.string.error_loading));
        } else {
            productParamsCallback.callback.onError(volleyError.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // optBoolean without a fallback makes a missing or unreadable "success" count as false,
        // which sends the reply to the description error.
        boolean success = jsonObject.optBoolean("success");
        ProductParamsCallback productParamsCallback = this.parent;
        if (success) {
            JSONArray responseArray = jsonObject.optJSONArray("response");
            ArrayList arrayList = new ArrayList();
            if (responseArray != null) {
                // Entries keep their array order. An entry that is not a JSON object comes back
                // from optJSONObject as null and is passed on to the constructor as it is.
                for (int i = 0; i < responseArray.length(); i++) {
                    arrayList.add(new ProductParameters(responseArray.optJSONObject(i)));
                }
                // An empty "response" array still counts as success and delivers an empty list.
                productParamsCallback.callback.onSuccess(arrayList);
                return;
            }
        }
        // Reached when success is false or "response" is absent or not an array. A missing
        // "description" arrives as "".
        productParamsCallback.callback.onError(jsonObject.optString("description"));
    }
}
