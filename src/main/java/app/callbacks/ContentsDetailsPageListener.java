/*
 * Wraps a successful JSON response in a ContentsDetailsPage tied to the pageId supplied at
 * construction and passes that page to listener.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.ContentsDetailsPage;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class ContentsDetailsPageListener extends CoreDefaultErrorResponseListener {
  public final CoreController.ParsedResponse listener;
  public final String pageId;

  public ContentsDetailsPageListener(CoreController.ParsedResponse response, CoreController.ParsedResponse listener, String pageId) {
    // The response argument goes only to the superclass; listener receives the built page.
    super(response);
    this.listener = listener;
    this.pageId = pageId;
  }

  @Override
  public void onSuccess(Object response) {
    // A response that is not a JSONObject throws ClassCastException here.
    JSONObject jsonResult = (JSONObject) response;
    ContentsDetailsPage contentsDetailsPage = new ContentsDetailsPage(pageId, jsonResult);
    listener.onSuccess(contentsDetailsPage);
  }
}
