/*
 * Acts as the first step of a two-request newsletter change. On success it takes the string
 * response and calls the REST controller's onEditNewsletter with the stored list id and subscribe
 * flag, attaching a NewsletterResultListener that reports to listener. A failure at this step only
 * shows a long server-error toast and does not notify listener.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;

import util.ToastHelper;

public final class NewsletterEditCallback implements CoreController.ParsedResponse {
  public final CoreController.ParsedResponse listener;
  public final ProductsCtrl productsCtrl;
  public final String listId;
  public final boolean subscribe;

  public NewsletterEditCallback(ProductsCtrl productsCtrl, String listId, boolean subscribe, CoreController.ParsedResponse listener) {
    this.productsCtrl = productsCtrl;
    this.listId = listId;
    this.subscribe = subscribe;
    this.listener = listener;
  }

  @Override
  public void onError(String error) {
    final Context context = productsCtrl.getView().getContext();
    ToastHelper.showToast(productsCtrl.getView().getContext(), R.string.server_error, context, Toast.LENGTH_LONG);
  }

  @Override
  public void onSuccess(Object response) {
    // The String result, named context here, becomes the first argument of onEditNewsletter.
    String context = (String) response;
    // The REST object is read from productsCtrl through a static accessor and cast to APICtrl, so
    // any other type throws ClassCastException.
    final APICtrl restService = (APICtrl) ProductsCtrl.getRest(productsCtrl);
    final NewsletterResultListener listener = new NewsletterResultListener(this, this.listener);
    restService.onEditNewsletter(context, listId, subscribe, listener);
  }
}
