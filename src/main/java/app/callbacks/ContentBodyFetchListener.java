/*
 * Turns a successful JSON response into a ContentBody built against the base URL derived from the
 * stored host. It hands the premium controller and a ContentBodyCallback to that body. The
 * response argument goes only to the superclass constructor, while listener and premiumCtrl are
 * kept for ContentBodyCallback to read later.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

public final class ContentBodyFetchListener extends CoreDefaultErrorResponseListener {
  public final CoreController.ParsedResponse listener;
  public final PremiumUserCtrl premiumCtrl;
  public final String host;

  public ContentBodyFetchListener(CoreController.ParsedResponse response, String baseUrl, PremiumUserCtrl premiumCtrl, CoreController.ParsedResponse listener) {
    super(response);
    this.host = baseUrl;
    this.premiumCtrl = premiumCtrl;
    this.listener = listener;
  }

  @Override
  public void onSuccess(Object response) {
    final JSONObject jsonResult = (JSONObject) response;
    final String host = APICtrl.getBaseUrl(this.host);
    // The constructed object is not stored here; delivery to listener depends on ContentBody
    // invoking the ContentBodyCallback it is given.
    new ContentBody(host, jsonResult, this.premiumCtrl, new ContentBodyCallback(this));
  }
}
