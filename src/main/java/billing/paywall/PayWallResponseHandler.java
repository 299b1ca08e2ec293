/*
 * Network callback that takes parsed product parameters and hands their pay wall to
 * ContentBillingViewController.populate, along with the view and article details fixed at
 * construction. On failure the controller is never called.
 */
package billing.paywall;

import android.view.View;

import it.qualebex.qualebex.dataModels.PayWall;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.ui.content.premium.ContentBillingViewController;
import it.qualebex.network.CoreController;

/**
 * Passes the pay wall of the loaded product parameters to the view controller.
 */
public final class PayWallResponseHandler implements CoreController.ParsedResponse {

    public final ContentBillingViewController viewController;
    public final View view;
    /**
     * Passed through to populate unchanged; this handler does not itself decide whether the pay
     * wall appears.
     */
    public final boolean showPaywall;
    public final String articleId;
    public final String productId;
    public final String sourceName;

    public PayWallResponseHandler(ContentBillingViewController viewController, View view, boolean showPaywall, String articleId, String productId, String sourceName) {
        this.viewController = viewController;
        this.view = view;
        this.showPaywall = showPaywall;
        this.articleId = articleId;
        this.productId = productId;
        this.sourceName = sourceName;
    }

    @Override
    public final void onError(String message) {
       // errors are ignored
    }

    @Override
    public final void onSuccess(Object data) {

        // The cast assumes the success payload is ProductParameters; any other type throws
        // ClassCastException here, before populate runs.
        PayWall payWall = ((ProductParameters) data).getPayWall();
        viewController.populate(this.view, payWall, showPaywall, articleId, productId, sourceName);
    }
}
