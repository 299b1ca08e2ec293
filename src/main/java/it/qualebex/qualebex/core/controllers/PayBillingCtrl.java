/*
 * Connects the app's premium screens to the PayBilling service. PayBilling fills the static
 * product-details map through onProductDetails. onPremiumSubscribe and onPremiumSubscribeUpdate
 * look products up in that map and start the store flow. PayBilling then calls back
 * onPurchaseCompleted, which hands the receipt to the ProductsEventListener. The purchase context
 * (offer tag, price, currency, referral, campaign, yearly/monthly) is kept in static fields, so
 * every instance shares it and it lasts from the subscribe call to the completion callback. If the
 * details have not arrived when subscribe runs, the listener gets onSubscriptionError.
 */
package it.qualebex.qualebex.core.controllers;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.PurchaseDetail;
import it.qualebex.qualebex.dataModels.PurchaseHistory;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.listener.PayBillingEventListener;
import it.qualebex.qualebex.ui.listener.ProductsEventListener;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.callbacks.PayBillingCallback;

public class PayBillingCtrl implements PayBillingEventListener {
    // Set once the first purchase completes; later completions are ignored.
    public static boolean purchaseCompleted;
    /**
     * Keyed by product id and replaced as a whole by onProductDetails. onPremiumSubscribe looks
     * keys up lowercased, while onPremiumSubscribeUpdate uses the old SKU exactly as given.
     */
    public static HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();
    /**
     * Written by onPremiumSubscribe for the attempted purchase and left in place afterwards.
     */
    public static double price = 0.0d;
    public static String offerTag = "";
    /**
     * Stays EUR until a subscribe call finds a pricing phase, whose currency then replaces it.
     */
    public static String currencyCode = "EUR";
    /**
     * Referral and campaign are only overwritten with non-empty codes, so an earlier code carries
     * into later purchases when a call passes none.
     */
    public static String referral = "";
    public static String campaign = "";
    public static boolean yearly = false;
    public static boolean monthly = false;
    public final Activity activity;
    public final QualeBexAnalytics analytics;
    public final PayBilling payBilling;
    public final ProductsEventListener listener;
    /**
     * Holds the details from the last subscribe or update lookup, or null if that lookup found
     * nothing.
     */
    public ProductDetails selectedProductDetails;
    public final QualeBexSession session;

    public PayBillingCtrl(Activity activity, String base64Key, ProductsEventListener listener) {
        // Passes null for both optional responses; the second constructor forwards the caller's
        // instead.
        this.payBilling = new PayBilling(activity, base64Key, this, null, null);
        this.session = QualeBexSession.getInstance(activity);
        this.analytics = QualeBexAnalytics.createInstance(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public PayBillingCtrl(Activity activity, String base64Key, ProductsEventListener listener, CoreController.ParsedResponse<List<String>> enableNotificationResponse, CoreController.ParsedResponse<HashMap<String, PurchaseHistory>> enableHistoryResponse) {
        this.payBilling = new PayBilling(activity, base64Key, this, enableNotificationResponse, enableHistoryResponse);
        this.session = QualeBexSession.getInstance(activity);
        this.analytics = QualeBexAnalytics.createInstance(activity);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns the first promotion token if it matches INTRO_PROMO, else the offer id token if set,
     * else "". Only when the offer id is empty does the loop go on to later promotion tokens. For
     * example, tokens ["X", INTRO_PROMO] with offer id "abc" give "abc", while the same tokens
     * with no offer id give INTRO_PROMO. With no promotion tokens, the result is the offer id or
     * "".
     */
    public String getOfferTag(PremiumProduct p) {
        int i = 0;
        if (p != null && p.getPromotionIdToken() != null && !p.getPromotionIdToken().isEmpty()) {
            while (i < p.getPromotionIdToken().size()) {
                if (p.getPromotionIdToken().get(i).equalsIgnoreCase(PayBilling.INTRO_PROMO)) {
                    return p.getPromotionIdToken().get(i);
                }
                if (p.getOfferIdToken() != null && !p.getOfferIdToken().isEmpty()) {
                    return p.getOfferIdToken();
                }
                i++;
            }
        } else if (p != null && p.getOfferIdToken() != null && !p.getOfferIdToken().isEmpty()) {
            return p.getOfferIdToken();
        }
        return "";
    }

    /**
     * Needs a stored purchase for oldSubscriptionSku, whose token goes with the caller's
     * purchaseToken. If anything is missing, it returns without notifying the listener. The
     * details passed are those of the old SKU.
     */
    public void onPremiumSubscribeUpdate(String oldSubscriptionSku, String newSubscriptionSku, String purchaseToken) {
        PurchaseDetail purchaseDetail;
        if (this.payBilling == null) {
            return;
        }
        if (this.payBilling.getPurchase() == null || (purchaseDetail = this.payBilling.getPurchase().get(oldSubscriptionSku)) == null || productDetailsMap.isEmpty()) {
            return;
        }
        this.selectedProductDetails = productDetailsMap.get(oldSubscriptionSku);
        if (this.selectedProductDetails == null) {
            return;
        }
        this.payBilling.launchChangePurchaseFlow(this.selectedProductDetails, newSubscriptionSku, purchaseToken, purchaseDetail.getToken());
    }

    public void onPremiumSubscribe(String productId, PremiumProduct product, String referralCode, String campaignCode) {
        int i = 0;
        // These statics are set before the availability check, so they change even when the call
        // ends in onSubscriptionError.
        offerTag = getOfferTag(product);
        price = product.getPrice();
        String productIdSku = product.getId();
        // The id suffix sets the period: an id ending in "Y" gives yearly=true and monthly=false,
        // and any other suffix except "M" leaves both false.
        yearly = product.getId().endsWith("Y");
        monthly = product.getId().endsWith("M");
        if (referralCode != null && !referralCode.isEmpty()) {
            referral = referralCode;
        }
        if (campaignCode != null && !campaignCode.isEmpty()) {
            campaign = campaignCode;
        }
        if (this.payBilling == null || productDetailsMap.isEmpty()) {
            ProductsEventListener productsEventListener = this.listener;
            if (productsEventListener != null) {
                productsEventListener.onSubscriptionError();
                return;
            }
            return;
        }
        // Lowercasing with Locale.ROOT keeps the key independent of the device locale. A missing
        // entry returns without any callback.
        this.selectedProductDetails = productDetailsMap.get(product.getProductId().toLowerCase(Locale.ROOT));
        if (this.selectedProductDetails == null) {
            return;
        }
        if (this.selectedProductDetails.getSubscriptionOfferDetails() != null && !this.selectedProductDetails.getSubscriptionOfferDetails().isEmpty()) {
            // The offer is chosen by offerTag. Currency and analytics are updated only when an
            // offer is found, but the purchase flow below launches either way.
            ProductDetails.SubscriptionOfferDetails offer = this.payBilling.getOfferDetails(this.selectedProductDetails.getSubscriptionOfferDetails(), offerTag);
            if (offer != null) {
                List<ProductDetails.PricingPhase> pricingPhases = offer.getPricingPhases().getPricingPhaseList();
                if (!pricingPhases.isEmpty()) {
                    currencyCode = pricingPhases.get(0).getPriceCurrencyCode();
                }
                if (this.analytics != null && !pricingPhases.isEmpty()) {
                    // Joins the promotion tokens with commas, e.g. ["a","b"] → "a,b", and sends
                    // the result as the analytics billing-period argument.
                    StringBuilder billingPeriod = new StringBuilder();
                    if (product.getPromotionIdToken() != null) {
                        while (i < product.getPromotionIdToken().size()) {
                            billingPeriod.append(product.getPromotionIdToken().get(i));
                            if (i < product.getPromotionIdToken().size() - 1) {
                                billingPeriod.append(",");
                            }
                            i++;
                        }
                    }
                    this.analytics.trackPlusPurchaseAttempt(offerTag, billingPeriod.toString(), yearly, monthly);
                }
            }
        }
        this.payBilling.launchPurchaseFlow(this.selectedProductDetails, productIdSku, productId, offerTag);
    }

    public String getPurchase(String productId) {
        HashMap<String, PurchaseHistory> history;
        PurchaseHistory result;
        // Returns the stored history entry as JSON, or "" when there is no service, no history, or
        // no entry for productId.
        return (this.payBilling == null || (history = this.payBilling.getPurchaseHistory()) == null || (result = history.get(productId)) == null) ? "" : result.toJson();
    }

    /**
     * Returns the UUID of the first entry the purchase map yields, in that map's iteration order.
     * Only when that map is null or empty does it fall back to the session's entitlement key, and
     * it returns "" when neither exists.
     */
    public String getPurchaseUUID() {
        if (this.payBilling != null && this.payBilling.getPurchase() != null && !this.payBilling.getPurchase().isEmpty()) {
            for (Map.Entry<String, PurchaseDetail> entry : this.payBilling.getPurchase().entrySet()) {
                return entry.getValue().getUUID();
            }
        } else if (this.session != null && this.session.getPremiumEntitlements() != null && this.session.getPremiumEntitlements().getKey() != null) {
            return this.session.getPremiumEntitlements().getKey();
        }
        return "";
    }

    @Override
    public void onProductDetails(HashMap<String, ProductDetails> productDetails) {
        // Stores the reference in the static field, so every instance sees the latest details.
        productDetailsMap = productDetails;
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, String productId) {
        String dmp;
        if (purchaseCompleted) {
            return;
        }
        // The flag is static and nothing here resets it. It is set before the listener check, so a
        // completion with no listener still blocks later ones for the life of the process.
        purchaseCompleted = true;
        if (this.listener != null) {
            // A purchase reported with an empty product id goes to the listener as a subscription
            // error.
            if (productId.isEmpty()) {
                this.listener.onSubscriptionError();
                return;
            }
            if (this.activity != null && this.session != null && this.session.getDmp(this.activity) != null) {
                dmp = this.session.getDmp(this.activity);
            } else {
                // The DMP value is sent as "" when the activity, session or stored value is
                // missing.
                dmp = "";
            }
            // Sends the receipt JSON together with the offerTag, referral and campaign stored by
            // the last onPremiumSubscribe.
            this.listener.onBuyPremiumProduct(purchase.getOriginalJson(), productId, offerTag, referral, campaign, dmp, new PayBillingCallback(this));
        }
    }

    /**
     * Releases the billing service; the host should call this when it is torn down.
     */
    public void onDestroy() {
        if (this.payBilling != null) {
            this.payBilling.onDestroy();
        }
    }
}
