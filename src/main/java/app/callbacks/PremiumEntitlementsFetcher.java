/*
 * Receives a premium user token as a String and requests that user's entitlements, sending the
 * stored session id and user key along with it. Results flow through a
 * PremiumEntitlementsListener, which reads this fetcher's callback and controller back from it. An
 * upstream error only shows a long server_error toast and is not forwarded.
 */
package app.callbacks;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;

import util.ToastHelper;

public final class PremiumEntitlementsFetcher implements CoreController.ParsedResponse {

	public final CoreController.ParsedResponse callback;

	/*fields*/
	public final String sessionId;

	public final String userKey;

	public final ProductsCtrl controller;

	/**
	 * sessionId and userKey are kept until the token arrives, because all three go into the same
	 * request.
	 */
	public PremiumEntitlementsFetcher(ProductsCtrl controller, String sessionId, String userKey, CoreController.ParsedResponse callback) {
		this.controller = controller;
		this.sessionId = sessionId;
		this.userKey = userKey;
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		ToastHelper.show(controller.getView().getContext(), R.string.server_error, controller.getView().getContext(), Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(Object response) {
		// The upstream result must be a String, or the cast throws ClassCastException.
		String premiumUserToken = (String) response;
		APICtrl foo = (APICtrl) ProductsCtrl.getRest(controller);
		final PremiumEntitlementsListener successCallback = new PremiumEntitlementsListener(this, callback);
		foo.getPremiumEntitlements(premiumUserToken, sessionId, userKey, successCallback);
	}
}
