// Stands in for Google Play's billing service on the device (the Play Store app), which can't be had here.
package backend;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Constructor;
import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The billing client the app gets from {@code BillingClient.newBuilder(…).build()} (see
 * {@link Builder}, registered in robolectric.properties). Its catalogue is the subscriptions of the
 * stand-in server's offer (each product's parent id, its full price and one offer per promotion,
 * tagged with the promotion's id), as the publisher sets them up in the Play Console. The account
 * on the device has paid for nothing: a purchase exists only where a test recorded it with
 * {@link AppStore#setPurchase}, and the purchase flow answers that the user did not pay otherwise.
 * Answers reach the app's listeners on the main thread, after the call, as Play's do.
 */
public final class PlayBilling extends BillingClient {

    /** The store of the stand-in server started last. */
    private static volatile AppStore store;
    /** The account the app named in the purchase flow that handed each purchase, by purchase token. */
    private static final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** The account named in the purchase flow the app builds last. */
    private static volatile String flowAccount = "";

    private final PurchasesUpdatedListener purchasesUpdated;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    PlayBilling(PurchasesUpdatedListener purchasesUpdated) {
        this.purchasesUpdated = purchasesUpdated;
    }

    /** Builds this client in place of the library's, which would bind to the Play Store app. */
    @Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
    public static final class Builder {
        @RealObject
        private BillingClient.Builder real;
        private PurchasesUpdatedListener listener;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return real;
        }

        @Implementation
        protected BillingClient build() {
            return new PlayBilling(listener);
        }
    }

    /** Keeps the account the app names for Play to record with the purchase. */
    @Implements(value = BillingFlowParams.Builder.class, isInAndroidSdk = false)
    public static final class FlowBuilder {
        @RealObject
        private BillingFlowParams.Builder real;

        @Implementation
        protected BillingFlowParams.Builder setObfuscatedAccountId(String accountId) {
            flowAccount = accountId;
            return reflector(FlowBuilderReflector.class, real).setObfuscatedAccountId(accountId);
        }
    }

    @ForType(BillingFlowParams.Builder.class)
    interface FlowBuilderReflector {
        @Direct
        BillingFlowParams.Builder setObfuscatedAccountId(String accountId);
    }

    /** Serves the purchases and catalogue of that server's store from now on. */
    static void use(AppStore serverStore) {
        store = serverStore;
        accounts.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public int getConnectionState() {
        return isReady() ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    /**
     * Always succeeds and never calls onBillingServiceDisconnected, whereas the library binds to
     * the Play Store's service and can fail to connect or lose the connection.
     */
    @Override
    public void startConnection(BillingClientStateListener listener) {
        synchronized (this) {
            ready = true;
        }
        main.post(() -> listener.onBillingSetupFinished(ok()));
    }

    @Override
    public synchronized void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Any feature counts as supported while connected, whereas the library answers per feature
        // and can give FEATURE_NOT_SUPPORTED.
        return isReady() ? ok() : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    /** There are no messages for the user to see. */
    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        // The listener is never called here, whereas the library reports to it whether a message
        // was shown.
        return isFeatureSupported(FeatureType.IN_APP_MESSAGING);
    }

    /** The catalogue's subscriptions, with their offers. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // The params are ignored, so every catalogue product comes back whatever ids and type the
        // app asked for. isReady is never checked, whereas the library answers
        // SERVICE_DISCONNECTED before the connection is set up.
        List<ProductDetails> details = new ArrayList<>();
        try {
            Constructor<ProductDetails> create =
                    ProductDetails.class.getDeclaredConstructor(String.class);
            create.setAccessible(true);
            for (JSONObject product : catalogue().values()) {
                details.add(create.newInstance(product.toString()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onProductDetailsResponse(ok(), details));
    }

    /**
     * Play's purchase screen: the user pays only for what a test recorded as bought, and is handed
     * those purchases; otherwise the flow ends unpaid.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown and the params are ignored. Every recorded purchase is
        // handed over, not only the product asked for, and each new token takes the account of the
        // flow built last.
        synchronized (store) {
            for (String token : store.purchases.keySet()) {
                accounts.putIfAbsent(token, flowAccount);
            }
        }
        List<Purchase> bought = purchases();
        main.post(() -> {
            if (bought.isEmpty()) {
                purchasesUpdated.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Pagamento non effettuato"), null);
            } else {
                purchasesUpdated.onPurchasesUpdated(ok(), bought);
            }
        });
        return ok();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean known;
        synchronized (store) {
            known = store.purchases.containsKey(params.getPurchaseToken());
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(known ? ok()
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Acquisto sconosciuto")));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // The query params and the product type are ignored, so every recorded purchase comes back
        // each time.
        List<Purchase> owned = purchases();
        main.post(() -> listener.onQueryPurchasesResponse(ok(), owned));
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        queryPurchasesAsync((QueryPurchasesParams) null, listener);
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> history = new ArrayList<>();
        try {
            for (Purchase purchase : purchases()) {
                history.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> listener.onPurchaseHistoryResponse(ok(), history));
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener listener) {
        queryPurchaseHistoryAsync((QueryPurchaseHistoryParams) null, listener);
    }

    /** Products are subscriptions only: nothing to consume. */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, ""), params.getPurchaseToken()));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // The library still serves SKU details, but here the answer is always
        // FEATURE_NOT_SUPPORTED with a null list.
        main.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, ""), null));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener listener) {
        main.post(() -> listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "")));
    }

    /** The subscriptions by product id, in Play's JSON, from the server's offer. */
    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> catalogue() {
        Map<String, JSONObject> products = new LinkedHashMap<>();
        try {
            synchronized (store) {
                for (Map<String, Object> product : (List<Map<String, Object>>) store.offer.get("products")) {
                    String id = (String) ((Map<String, Object>) product.get("parent")).get("id");
                    Map<String, Object> price = (Map<String, Object>) product.get("price");
                    String period = ((Number) product.get("time")).intValue() >= 365 ? "P1Y" : "P1M";
                    JSONObject details = products.get(id);
                    if (details == null) {
                        details = new JSONObject().put("productId", id).put("type", ProductType.SUBS)
                                .put("title", product.get("title") + " (QualeBex)").put("name", product.get("title"))
                                .put("description", product.get("description"))
                                .put("subscriptionOfferDetails", new JSONArray().put(offer(id, null,
                                        new JSONArray().put(phase((Number) price.get("original"), period, 1, 0)))));
                        products.put(id, details);
                    }
                    for (Map<String, Object> promotion : (List<Map<String, Object>>) product.get("promotions")) {
                        details.getJSONArray("subscriptionOfferDetails").put(offer(id, (String) promotion.get("id"), new JSONArray()
                                .put(phase((Number) price.get("current"), period, 2, 1))
                                .put(phase((Number) price.get("original"), period, 1, 0))));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return products;
    }

    /** An offer of the product's base plan; the base plan itself without an offer id. */
    private static JSONObject offer(String productId, String offerId, JSONArray phases) throws JSONException {
        // The offerIdToken here is readable, made of the product and offer ids, whereas Play hands
        // an opaque token.
        JSONObject offer = new JSONObject().put("basePlanId", productId).put("pricingPhases", phases)
                .put("offerIdToken", productId + ":" + (offerId == null ? "base" : offerId))
                .put("offerTags", offerId == null ? new JSONArray() : new JSONArray().put(offerId));
        return offerId == null ? offer : offer.put("offerId", offerId);
    }

    private static JSONObject phase(Number price, String period, int recurrence, int cycles) throws JSONException {
        // Prices are always in euros and formatted for Italy, whatever the device's locale or the
        // account's country.
        return new JSONObject().put("priceAmountMicros", Math.round(price.doubleValue() * 1_000_000)).put("priceCurrencyCode", "EUR")
                .put("formattedPrice", String.format(Locale.ITALY, "%.2f \u20ac", price.doubleValue()))
                .put("billingPeriod", period).put("recurrenceMode", recurrence).put("billingCycleCount", cycles);
    }

    /** The purchases tests recorded, as Play hands them to the app. */
    private static List<Purchase> purchases() {
        List<Purchase> purchases = new ArrayList<>();
        try {
            synchronized (store) {
                for (Map.Entry<String, String> purchase : store.purchases.entrySet()) {
                    // Each query stamps purchaseTime with the current time and signs with a fixed
                    // word, whereas Play keeps the time of purchase and signs with the app's key.
                    purchases.add(new Purchase(new JSONObject().put("orderId", "GPA." + Math.abs(purchase.getKey().hashCode()))
                            .put("packageName", RuntimeEnvironment.getApplication().getPackageName())
                            .put("productIds", new JSONArray().put(purchase.getValue())).put("purchaseTime", System.currentTimeMillis())
                            .put("purchaseState", 0).put("purchaseToken", purchase.getKey()).put("quantity", 1)
                            .put("autoRenewing", true).put("obfuscatedAccountId", accounts.getOrDefault(purchase.getKey(), ""))
                            .toString(), "firma"));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return purchases;
    }
}
