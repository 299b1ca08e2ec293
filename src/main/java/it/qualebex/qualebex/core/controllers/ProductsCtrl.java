/*
 * Sends the premium product, purchase, entitlement, restore and newsletter requests. Most methods
 * wrap the caller's ParsedResponse in a dedicated callback and pass it to UICtrl.getToken, so the
 * callback first receives a user or guest token and then sends the request through the rest client
 * it reaches via getRest. The device and app identifiers set in the constructor are final fields
 * available to those callbacks.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.PremiumBought;
import it.qualebex.qualebex.dataModels.PremiumEntitlements;
import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.NewsletterEditCallback;
import app.callbacks.ProductsErrorListener;
import app.callbacks.PremiumProductListCallback;
import app.callbacks.ProductParamsCallback;
import app.callbacks.BuyPremiumProductCallback;
import app.callbacks.PremiumPurchaseListCallback;
import app.callbacks.PremiumBoughtCallback;
import app.callbacks.PremiumEntitlementsFetcher;
import app.callbacks.PremiumEntitlementsCallback;
import app.callbacks.PremiumUserTokenFetcher;
import app.callbacks.NewsletterShowFetcher;

public class ProductsCtrl extends UICtrl {
    public final String appVersion;
    public final String deviceId;
    public final String packageName;
    public final String sdkVersion;

    // Lets the request callbacks reach the controller's rest client
    public static CoreRest getRest(ProductsCtrl ctrl) {
        return ctrl.rest;
    }

    public void getPremiumProductList(ParsedResponse<List<ProductParameters>> pl) {
        getToken(new PremiumProductListCallback(this, pl));
    }

    public void getPremiumPurchaseList(ParsedResponse<ProductParameters> pl) {
        getToken(new PremiumPurchaseListCallback(this, pl));
    }

    public void getPremiumBought(ParsedResponse<PremiumBought> pl) {
        getToken(new PremiumBoughtCallback(this, pl));
    }

    public void getPremiumEntitlements(@Nullable String Token, @Nullable String receipt, ParsedResponse<PremiumEntitlements> pl) {
        getToken(new PremiumEntitlementsFetcher(this, Token, receipt, pl));
    }

    /**
     * Unlike the other overload, this one skips getToken and calls the rest client directly with
     * the caller's Token. pl serves as both the success and the error listener.
     */
    public void getPremiumEntitlements(String pid, @Nullable String Token, @Nullable String receipt, ParsedResponse<PremiumEntitlements> pl) {
        ((APICtrl) rest).getPremiumEntitlements(pid, Token, receipt, new PremiumEntitlementsCallback(this, pl, pl));
    }

    public void getPremiumUserToken(ParsedResponse<String> pl) {
        getToken(new PremiumUserTokenFetcher(this, pl));
    }

    public void onEditNewsletter(String instanceId, boolean newsletterEnabled, ParsedResponse<JSONObject> pl) {
        getToken(new NewsletterEditCallback(this, instanceId, newsletterEnabled, pl));
    }

    /**
     * The receipt is the token's bytes in Base64, and the product type is sent as the fixed value
     * "item". Any exception while building or sending the request goes to pl as the localized
     * generic error.
     */
    public void onPremiumRestore(String requrl, String instanceId, String token, String signature, String orderId, ParsedResponse<JSONObject> pl) {
        try {
            // Flag 8 is Base64.URL_SAFE, which uses '-' and '_' in place of '+' and '/'.
            // getBytes() uses the platform default charset.
            String receipt = Base64.encodeToString(token.getBytes(), 8);
            ((APICtrl) rest).onPremiumRestore(requrl, instanceId, receipt, "item", signature, orderId, new ProductsErrorListener(this, pl, pl));
        } catch (Exception e) {
            pl.onError(getView().getContext().getString(AppResources.string.generic_error));
        }
    }

    public void onBuyPremiumProduct(String receiptURL, String instanceId, String devTokenIosChennel, String token, String signature, String referralCode, ParsedResponse<JSONObject> pl) {
        getToken(new BuyPremiumProductCallback(this, receiptURL, instanceId, devTokenIosChennel, token, signature, referralCode, pl));
    }

    public void getNewsletterShow(ParsedResponse<PremiumProfile> pl) {
        getToken(new NewsletterShowFetcher(this, pl));
    }

    public void getOffersProductList(HashMap<String, String> extraParams, ParsedResponse<List<ProductParameters>> responseListener) {
        getToken(new ProductParamsCallback(this, extraParams, responseListener));
    }

    public ProductsCtrl(VolleyUi view) {
        super(view);
        Context context = view.getContext();
        // The API level as a decimal string, e.g. 33 → "33".
        this.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        // The app version and package name are fixed literals, not read from the installed
        // package.
        this.appVersion = "7.5.4.1";
        // The device id comes from GuestSessionCtrl, the same source used for guest sessions.
        this.deviceId = GuestSessionCtrl.getDeviceId(context);
        this.packageName = "it.qualebex.cataniatoday";
    }
}
