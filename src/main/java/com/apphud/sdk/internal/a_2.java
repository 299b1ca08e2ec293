/*
 * Implements two listeners of the billing library; kind names the job, and arg carries its extra
 * data, a product callback for details or the Purchase for acknowledgement. Product details
 * replace purchaseDetailsMap on PayBilling and reach its listener before the optional callback
 * gets the offer tags. A successful acknowledgement reports the purchase with its first product.
 */
package com.apphud.sdk.internal;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.network.CoreController;

/**
 * Billing client results for PayBilling. Kind 28: the details of the subscription products, kept
 * by product id, handed to the billing listener, and their ids given to the product callback.
 * Kind 29: the acknowledgement of a bought subscription, which completes the purchase.
 */
public final class a_2 implements ProductDetailsResponseListener, AcknowledgePurchaseResponseListener {

    public final int kind;
    public final PayBilling payBilling;
    /**
     * Cast differently per method: a ParsedResponse of a string list in onProductDetailsResponse
     * and a Purchase in onAcknowledgePurchaseResponse. Each instance must therefore be registered
     * for the response that matches its arg.
     */
    public final Object arg;

    public a_2(int kind, PayBilling payBilling, Object arg) {
        this.kind = kind;
        this.payBilling = payBilling;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
        // The product callback is optional, as when the billing connection starts.
        CoreController.ParsedResponse<List<String>> callback = (CoreController.ParsedResponse<List<String>>) arg;
        // On a failed response purchaseDetailsMap and the billing listener are left untouched;
        // only the log and the callback learn of it.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e("PayBilling", billingResult.getDebugMessage());
            if (callback != null)
                callback.onError(billingResult.getDebugMessage());
            return;
        }
        HashMap<String, ProductDetails> details = new HashMap<>();
        // The callback maps the offers' tags to the server's products.
        List<String> offerTags = new ArrayList<>();
        for (ProductDetails productDetails : productDetailsList) {
            // A repeated product id keeps the last details seen.
            details.put(productDetails.getProductId(), productDetails);
            // Offer details can be null, as for one-time products, and such products then add no
            // tags.
            if (productDetails.getSubscriptionOfferDetails() != null) {
                for (ProductDetails.SubscriptionOfferDetails offer : productDetails.getSubscriptionOfferDetails()) {
                    offerTags.addAll(offer.getOfferTags());
                }
            }
        }
        // The map is replaced, not merged, so products missing from this response drop out.
        payBilling.purchaseDetailsMap = details;
        payBilling.listener.onProductDetails(details);
        if (callback != null)
            callback.onSuccess(offerTags);
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        Purchase purchase = (Purchase) arg;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A subscription purchase holds one product, the one that was bought.
            payBilling.listener.onPurchaseCompleted(purchase, purchase.getProducts().get(0));
        } else {
            // A failed acknowledgement is only logged; onPurchaseCompleted is not called.
            Log.e("PayBilling", billingResult.getDebugMessage());
        }
    }
}
