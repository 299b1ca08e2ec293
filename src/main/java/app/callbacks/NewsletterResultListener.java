/*
 * Handles the reply to the newsletter edit request for a NewsletterEditCallback, routing every
 * outcome to the owner's listener rather than to the listener passed to the superclass.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class NewsletterResultListener extends CoreDefaultErrorResponseListener {
  public final NewsletterEditCallback owner;

  public NewsletterResultListener(NewsletterEditCallback owner, CoreController.ParsedResponse listener) {
    super(listener);
    this.owner = owner;
  }

  @Override
  public void onError(VolleyError error) {
    // A network error without a message is replaced by the localized error_loading string from the
    // owner's view context.
    if (error.getMessage() == null) {
      owner.listener.onError(owner.productsCtrl.getView().getContext().getString(AppResources.string.error_loading));
    } else {
      owner.listener.onError(error.getMessage());
    }
  }

  @Override
  public void onSuccess(Object response) {
    final JSONObject jsonResult = (JSONObject) response;
    // If "success" is missing or false, the reply counts as a failure and its "description", empty
    // when absent, becomes the error text.
    if (jsonResult.optBoolean("success")) {
      owner.listener.onSuccess(jsonResult);
    } else {
      owner.listener.onError(jsonResult.optString("description"));
    }
  }
}
