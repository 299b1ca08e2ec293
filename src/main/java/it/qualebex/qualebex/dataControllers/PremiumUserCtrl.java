/*
 * Checks and restores a user's premium subscription on top of ProductsCtrl and keeps the
 * entitlement state in the shared QualeBexSession. Lookups go through getPremiumEntitlements or
 * the parent's product list, each with a listener that holds this controller. The subscription
 * callbacks then reload the content page, close the billing screen and may finish the current
 * activity. The static context is cast to Activity in several places, so the last instance built
 * must come from an Activity-backed VolleyUi. Most public entry points return silently, without
 * calling any listener, when context is null.
 */
package it.qualebex.qualebex.dataControllers;

import tasks.CommentReplyRunnable;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.listener.ProductsEventListener;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import app.account.PremiumSubscriptionListener;
import app.account.PremiumSubscriptionCallbackListener;
import app.account.RestoreEntitlementsListener;
import app.account.PremiumProductListener;
import app.account.PremiumEntitlementsListener;
import app.account.PremiumPurchaseListener;

public class PremiumUserCtrl extends ProductsCtrl implements ProductsEventListener {

    /**
     * Static, so the last constructed instance's context is shared by all instances.
     */
    public static Context context;

    public QualeBexSession session;
    public PayBillingCtrl payBillingCtrl;
    public QualeBexAnalytics analytics;

    /**
     * Both stay null when the one-argument constructor is used, and getUserPremiumKey then sends
     * them as null.
     */
    public String userId;
    public String userKey;

    public PremiumUserCtrl(VolleyUi vui) {
        super(vui);
        context = vui.getContext();
        session = QualeBexSession.getInstance(vui.getContext());
        analytics = QualeBexAnalytics.getInstance(vui.getContext());
    }

    /**
     * Does not set analytics.
     */
    public PremiumUserCtrl(VolleyUi vui, String userId, String userKey) {
        super(vui);
        this.userId = userId;
        this.userKey = userKey;
        context = vui.getContext();
        session = QualeBexSession.getInstance(vui.getContext());
    }

    public void fetchUserPremium() {
        if(session == null || context == null) return;
        // Sends empty strings as user id and key, unlike getUserPremiumKey, which sends the stored
        // fields.
        getPremiumEntitlements("", "", new PremiumSubscriptionListener(this));
    }

    public void fetchUserPremium(final CoreController.ParsedResponse<Boolean> listener) {
        if(session == null || context == null) return;
        getPremiumEntitlements("", "", new PremiumSubscriptionCallbackListener(this, listener));
    }

    public void getUserPremiumKey(final CoreController.ParsedResponse<String> listener) {
        if(context == null) return;

        // A cached key answers the listener at once on the calling thread, with no request; only
        // an empty key starts a fetch.
        if(!getPremiumKey().isEmpty()){
            listener.onSuccess(getPremiumKey());
        } else {
            getPremiumEntitlements(userId, userKey, new PremiumEntitlementsListener(this, listener));
        }
    }

    public @Override void getNewsletterShow(final CoreController.ParsedResponse<PremiumProfile> listener) {
        super.getNewsletterShow(listener);
    }


    @Override
    public void getPremiumProductList(final CoreController.ParsedResponse<List<ProductParameters>> listener) {
        if (context == null) return;

        super.getPremiumProductList(new PremiumProductListener(this, listener));
    }

    public void onPremiumRestore(String userId, String userEmail, String packageName) {

        if (context == null) return;

        // A null or empty package name ends the restore with a log line and a long generic-error
        // toast, and no request is sent.
        if (packageName == null || packageName.isEmpty()) {
            Log.e(getClass().getSimpleName(), "Empty user token");
            Toast.makeText(context, AppResources.string.generic_error, Toast.LENGTH_LONG).show();
            return;
        }

        if (session == null)
            session = QualeBexSession.getInstance(context);

        String deviceId = session.getDmp(context);

        // The parent takes the package name first, then the user id and email, the stored userKey
        // and the session's device id.
        super.onPremiumRestore(packageName, userId, userEmail, userKey, deviceId,
                new RestoreEntitlementsListener(this, packageName));
    }


    public String getPremiumKey() {
        // Requires session to be set, and returns the empty string when no entitlements are
        // stored.
        if (session.getPremiumEntitlements() != null)
            return session.getPremiumEntitlements().getKey();

        return "";
    }

    public String getProductId() {
        // Returns the premium content's title, or the empty string if the entitlements, their
        // premium content or the title is missing.
        if (session.getPremiumEntitlements() != null){
            if (session.getPremiumEntitlements().getPremiumContent() != null){
                if (session.getPremiumEntitlements().getPremiumContent().getTitle() != null){
                    return session.getPremiumEntitlements().getPremiumContent().getTitle();
                }
            }

        }

        return "";
    }

    public boolean isPremiumSubscription() {
        // True only when the session holds entitlements that include premium content; a stored key
        // alone is not enough.
        return session != null && session.getPremiumEntitlements() != null && session.getPremiumEntitlements().getPremiumContent() != null;
    }

    public PayBillingCtrl getPayBillingCtrl() {
        return payBillingCtrl;
    }

    public void onDestroy() {

        if (payBillingCtrl != null) {
            payBillingCtrl.onDestroy();
        }
    }

    @Override
    public void onSubscriptionComplete() {

        ContentActivity.reloadUrl();

        PayBillingActivity.closeActivityRunning();

        // Only a signed-out user is sent on to the subscription sign-in screen; a null session
        // skips that step.
        if (session != null && !session.isLoggedIn()) {
            PayBillingActivity.openSubscriptionSign(context);
        }
    }

    @Override
    public void onSubscriptionError() {

        if (context != null)
            Toast.makeText(context, AppResources.string.generic_error, Toast.LENGTH_SHORT).show();

        ContentActivity.reloadUrl();

        // Closes the Activity held in context, if there is one, after the reload has been asked
        // for.
        finish();
    }

    public void restoreSubscription(String packageProduct){

        if (context == null) return;

        if(session == null) {
            session = QualeBexSession.getInstance(context);
        }

        String offer = session.getSubscriptionOffer(context);

        // With the restore flag on and a non-empty offer, the work moves to the UI thread and the
        // flag stays set. Otherwise the flag is cleared and the entitlements are fetched again.
        if(session.isRestoreSubscription(context) && !offer.isEmpty()){

            ((Activity) context).runOnUiThread(new CommentReplyRunnable(7, this, packageProduct));

            return;
        }

        session.setRestoreSubscription(false, context);

        fetchUserPremium();
    }

    public void finish() {
        if(context != null) ((Activity)context).finish();
    }

    // Requests the parent's premium product list with a listener bound to the given product.
    public static void loadRestoredProductList(PremiumUserCtrl ctrl, String packageProduct) {
        ctrl.superGetPremiumProductList(new PremiumPurchaseListener(ctrl, packageProduct));
    }

    /**
     * Calls the parent's getPremiumProductList directly and skips this class's override, so
     * neither the context check nor the PremiumProductListener wrapping applies.
     */
    private void superGetPremiumProductList(CoreController.ParsedResponse listener) {
        super.getPremiumProductList(listener);
    }

}
