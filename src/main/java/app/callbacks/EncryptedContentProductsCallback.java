/*
 * Both outcomes end in the same call on the listener two levels up, through parent.parent, so the
 * article is delivered once whichever way the products request ends. The paywall is set on the
 * body before that call, so the listener receives it already filled in.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.content.ContentBody;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * Second step for an encrypted article the user cannot decrypt: the premium products give the
 * paywall shown under the preview, then the body is delivered. Without products the body is
 * delivered with no paywall, and the paywall box falls back to its bundled texts.
 */
public final class EncryptedContentProductsCallback implements CoreController.ParsedResponse<List<ProductParameters>> {

    public final ContentBodyCallback parent;
    public final ContentBody contentBody;

    public EncryptedContentProductsCallback(ContentBodyCallback parent, ContentBody contentBody) {
        this.parent = parent;
        this.contentBody = contentBody;
    }

    @Override
    public void onSuccess(List<ProductParameters> products) {
        if (products != null) {
            // The first product carrying a paywall wins and later ones are not looked at; a list
            // where none has one leaves the body unchanged.
            for (ProductParameters product : products) {
                if (product.getPayWall() != null) {
                    contentBody.setPayWall(product.getPayWall());
                    contentBody.setOnPaywall(true);
                    break;
                }
            }
        }
        parent.parent.listener.onSuccess(contentBody);
    }

    @Override
    public void onError(String error) {
        // The preview can still be read, so failing to get the products does not fail the article.
        parent.parent.listener.onSuccess(contentBody);
    }
}
