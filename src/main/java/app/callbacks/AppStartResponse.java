/*
 * Runs the second step of app start once a preceding step yields a string. It calls the start API
 * with that string, the stored token and locale, two fixed strings and a StartApiListener that
 * reads the reply. If the preceding step fails, only a long try-again toast is shown and the
 * callback is not told.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import util.ToastHelper;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.AppStartCtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;

public final class AppStartResponse implements CoreController.ParsedResponse {

    public final AppStartCtrl appStartCtrl;

    public final String token;

    public final String locale;

    public final CoreController.ParsedResponse callback;

    public AppStartResponse(AppStartCtrl appStartCtrl, String token, String locale, CoreController.ParsedResponse parsedResponse) {
        this.appStartCtrl = appStartCtrl;
        this.token = token;
        this.locale = locale;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(String s) {
        Context context = this.appStartCtrl.getView().getContext();
        ToastHelper.showToast(this.appStartCtrl.getView().getContext(), AppResources.string.all_failed_try_again_msg, context, Toast.LENGTH_LONG);
    }

    @Override
    public final void onSuccess(Object response) {
        String cityNextToken = (String) response;
        APICtrl rest = (APICtrl) AppStartCtrl.getRest(this.appStartCtrl);
        StartApiListener startApiListener = new StartApiListener(this, this.callback);
        // StartApiListener reads appStartCtrl and callback back from this object, so both must
        // stay set for the reply to reach anyone.
        rest.getStart(cityNextToken, this.token, "7.5.4.1", this.locale, "it.qualebex.cataniatoday", startApiListener);
    }
}
