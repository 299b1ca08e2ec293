/*
 * First stage of restoring a subscription. On success the response is ignored and the entitlements
 * for productKey are fetched with the controller's user id and key, with RestoreSuccessListener
 * handling the result. On error the restore-subscription flag is cleared, the plus-user property
 * is set to false, and the error is logged and shown in a short toast.
 */
package app.account;

import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import org.json.JSONObject;

public final class RestoreEntitlementsListener implements CoreController.ParsedResponse {
    public final PremiumUserCtrl premiumCtrl;
    public final String productKey;

    public RestoreEntitlementsListener(final PremiumUserCtrl premiumCtrl, final String productKey) {
        this.premiumCtrl = premiumCtrl;
        this.productKey = productKey;
    }

    @Override
    public void onError(final String error) {
        // The session is created from the shared context when absent, so the flag can always be
        // cleared here.
        if (premiumCtrl.session == null) {
            premiumCtrl.session = QualeBexSession.getInstance(PremiumUserCtrl.context);
        }

        premiumCtrl.session.setRestoreSubscription(false, PremiumUserCtrl.context);

        //Flurry
        if (premiumCtrl.analytics != null) {
            premiumCtrl.analytics.trackSubscribedProperties("plusUser", "false");
        }

        Log.e(RestoreEntitlementsListener.class.getSimpleName(), error);
        Toast.makeText(PremiumUserCtrl.context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(final Object response) {
        JSONObject jsonObject = (JSONObject) response; //This object is not used
        Log.d(RestoreEntitlementsListener.class.getSimpleName(), "Subscription restore");
        // A null user id or key is replaced by an empty string before the request, and the
        // replacement stays on premiumCtrl.
        if (premiumCtrl.userId == null) premiumCtrl.userId = "";
        if (premiumCtrl.userKey == null) premiumCtrl.userKey = "";
        premiumCtrl.getPremiumEntitlements(productKey, premiumCtrl.userId, premiumCtrl.userKey, new RestoreSuccessListener(this));
    }
}
