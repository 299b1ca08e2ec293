/*
 * Receives an auth token as a String and uses it to request a premium user token through the
 * controller's REST API. A PremiumUserTokenListener then reports to the callback. Errors from the
 * previous step only show a long server_error toast.
 */
package app.callbacks;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;

import util.ToastHelper;

public final class PremiumUserTokenFetcher implements CoreController.ParsedResponse {

	public final CoreController.ParsedResponse callback;

	public final ProductsCtrl controller;

	public PremiumUserTokenFetcher(ProductsCtrl controller, CoreController.ParsedResponse callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	public void onError(String error) {
		ToastHelper.show(controller.getView().getContext(), R.string.server_error, controller.getView().getContext(), Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(Object response) {
		// The cast throws ClassCastException if the upstream result is not a String.
		String authToken = (String) response;
		((APICtrl) ProductsCtrl.getRest(controller)).getPremiumUserToken(authToken, new PremiumUserTokenListener(this, callback));
	}
}
