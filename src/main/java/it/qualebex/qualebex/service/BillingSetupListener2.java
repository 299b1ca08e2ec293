/*
 * Keeps a billing connection going and, once it is set up, queries the subscription purchases.
 * When setup finishes, it sends a subscriptions query, and the results go to a
 * MultipleRequestsListener together with the success and error callbacks. When the service
 * connection drops, it starts a new connection through PayBilling with the same list and
 * callbacks.
 */
package it.qualebex.qualebex.service;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import it.qualebex.network.CoreController;

import java.util.List;

import app.callback.MultipleRequestsListener;

public final class BillingSetupListener2 implements BillingClientStateListener {

    public final PayBilling payBilling;

    public final CoreController.ParsedResponse successCallback;
    public final CoreController.ParsedResponse errorCallback;

    /**
     * Passed back unchanged to startBillingConnection when the service disconnects.
     */
    public final List list;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        payBilling.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new MultipleRequestsListener(6, this, this.successCallback, this.errorCallback));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The error callback comes before the success callback here, the opposite of this class's
        // constructor order.
        payBilling.startBillingConnection(this.list, this.errorCallback, this.successCallback);
    }

    public BillingSetupListener2(PayBilling payBillingController, CoreController.ParsedResponse success, CoreController.ParsedResponse error, List list) {
        this.payBilling = payBillingController;
        this.successCallback = success;
        this.errorCallback = error;
        this.list = list;
    }
}
