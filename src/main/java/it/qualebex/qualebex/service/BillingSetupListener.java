/*
 * Handles Play Billing connection events for PayBilling. On a successful setup it queries details
 * for the stored product list, handing results to an a_2 built with the PayBilling and the product
 * callback. It then starts another connection with a BillingSetupListener2 that receives the two
 * callbacks in swapped order. On failure only the product callback hears of it, through the debug
 * message. A lost connection restarts the whole flow through PayBilling.startBillingConnection
 * with the same list and callbacks.
 */
package it.qualebex.qualebex.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import it.qualebex.network.CoreController;

public final class BillingSetupListener implements BillingClientStateListener {

    public final PayBilling payBilling;
    public final CoreController.ParsedResponse productCallback;
    public final CoreController.ParsedResponse setupCallback;
    public final java.util.List productList;

    public BillingSetupListener (PayBilling payBilling, CoreController.ParsedResponse callback1, CoreController.ParsedResponse callback2, java.util.List productList) {
        this.payBilling = payBilling;
        this.productList = productList;
        this.productCallback = callback1;
        this.setupCallback = callback2;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // startBillingConnection returns at once while the client reports ready, so this only
        // reconnects when the client is really disconnected.
        payBilling.startBillingConnection(productList, productCallback, setupCallback);
    }

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            this.payBilling.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(productList).build(), new com.apphud.sdk.internal.a_2(28, this.payBilling, productCallback));

            BillingClientStateListener clientStateListener = new BillingSetupListener2(this.payBilling, setupCallback, productCallback, productList);
            this.payBilling.billingClient.startConnection(clientStateListener);

            Log.d("PayBilling", "Billing client connected");

        } else {
            if (productCallback != null) { productCallback.onError(billingResult.getDebugMessage()); }
        }
    }

}
