/*
 * Receives a parsed ContentBody and decides whether it can go straight to the consumer held by the
 * parent ContentBodyFetchListener. An item that is encrypted and not yet decrypted is first sent
 * through the premium controller's product list lookup, with this callback and the body passed on
 * to EncryptedContentProductsCallback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.network.CoreController;

public final class ContentBodyCallback implements CoreController.ParsedResponse {
  public final ContentBodyFetchListener parent;

  public ContentBodyCallback(ContentBodyFetchListener parent) {
    this.parent = parent;
  }

  @Override
  public void onError(String error) {
    // Errors skip the premium path and go directly to the parent's listener.
    parent.listener.onError(error);
  }

  @Override
  public void onSuccess(Object response) {
    final ContentBody contentBody = (ContentBody) response;
    if (contentBody.isEncryptedItem() && !contentBody.isDecryptedItem()) {
      final PremiumUserCtrl premiumCtrl = parent.premiumCtrl;
      premiumCtrl.getPremiumProductList(new EncryptedContentProductsCallback(this, contentBody));
    } else {
      parent.listener.onSuccess(contentBody);
    }
  }
}
