/*
 * Base controller that decides which token a request carries. A logged-in user's token takes
 * priority over the stored guest token, and when neither exists a guest token is fetched over the
 * network. Session access goes through the QualeBexSession instance for the view's context.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

public class UICtrl extends CoreController<APICtrl> {
    @Nullable
    public String getToken() {
        String token = GuestSessionCtrl.getToken(getView());
        if (getSession().isLoggedIn()) {
            return getSession().getUser().getToken();
        }
        return token;
    }

    /**
     * When a token is already stored, pl.onSuccess runs synchronously inside this call; otherwise
     * it runs later, when fetchGuestToken completes.
     */
    public void getToken(ParsedResponse<String> pl) {
        if (getToken() != null) {
            pl.onSuccess(getToken());
        } else {
            new GuestSessionCtrl(getView()).fetchGuestToken(pl);
        }
    }

    public UICtrl(VolleyUi view) {
        super(view, APICtrl.class);
    }

    public QualeBexSession getSession() {
        Context context = getView().getContext();
        return QualeBexSession.getInstance(context);
    }
}
