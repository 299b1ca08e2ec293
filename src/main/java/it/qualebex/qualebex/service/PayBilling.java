/*
 * Wraps a Play Billing client for a single subscription product. The constructor builds the
 * client, shows transactional in-app messages and records the product ID in a static field. When
 * the subscriptions check reports a disconnected service, it starts a connection through
 * BillingSetupListener, which queries the product details. Purchase updates go to a
 * CommentSelectionListener built with this object. The two launch methods start a new subscription
 * or change an existing one from caller-supplied ProductDetails, sharing a static
 * purchaseInProgress flag so that only one flow starts at a time.
 */
package it.qualebex.qualebex.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.exoplayer2.D0_2;
import com.google.common.collect.ImmutableList;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PurchaseDetail;
import it.qualebex.qualebex.dataModels.PurchaseHistory;
import it.qualebex.qualebex.ui.listener.PayBillingEventListener;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.callbacks2.CommentSelectionListener;

public class PayBilling {

	public QualeBexSession session;
	public PayBillingEventListener listener;
	public Activity activity;
	public BillingClient billingClient;
	/**
	 * These raw maps are handed out by getPurchase and getPurchaseHistory as typed maps through an
	 * unchecked conversion; they stay null until assigned.
	 */
	public HashMap purchase;
	public HashMap purchaseHistory;
	public HashMap purchaseDetailsMap;
	public boolean pendingFlag;
	public Handler mainHandler;

	public static String INTRO_PROMO = "o-intro-offer";

	/**
	 * Static, so the most recently constructed PayBilling decides the product that every instance
	 * reads.
	 */
	public static String subscriptionProduct = "";

	/**
	 * Static and shared across instances: while it is true, both launch methods do nothing until
	 * it is set back to false.
	 */
	public static boolean purchaseInProgress = false;

	public PayBilling(@NonNull Activity act, String idLabel, PayBillingEventListener eventListener,
	                  CoreController.ParsedResponse<List<String>> callback,
	                  CoreController.ParsedResponse<HashMap<String, PurchaseHistory>> setupCallback) {
		// With an empty ID the object is left unset: activity, session and billingClient all stay
		// null.
		if (idLabel.isEmpty()) { Log.e("PayBilling", "Empty product ID"); return; }

		activity = act;
		listener = eventListener;
		session = QualeBexSession.getInstance(act);
		mainHandler = new Handler(Looper.getMainLooper());

		billingClient = BillingClient.newBuilder(activity)
				.setListener(new CommentSelectionListener(this, 19))
				.enablePendingPurchases()
				.build();
		billingClient.showInAppMessages(activity, InAppMessageParams.newBuilder()
				.addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
				.build(), new D0_2(25));

		// Assigned before productList is built, because the product ID is read back through
		// getSubscriptionProduct.
		subscriptionProduct = idLabel;

		List<QueryProductDetailsParams.Product> productList =
				ImmutableList.of(
						QueryProductDetailsParams.Product.newBuilder()
								.setProductId(getSubscriptionProduct())
								.setProductType(BillingClient.ProductType.SUBS)
								.build());

		// A freshly built, unconnected client reports SERVICE_DISCONNECTED, and that is the branch
		// that starts the connection; if OK is already reported, no connection is started here.
		BillingResult billingResult = billingClient.isFeatureSupported(
				BillingClient.FeatureType.SUBSCRIPTIONS);
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
			startBillingConnection(productList, callback, setupCallback);
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			Log.d("PayBilling", "Subscription supported");
		} else {
			Log.e("PayBilling", billingResult.getDebugMessage());
			// Any other code is shown to the user and passed to callback's onError; setupCallback
			// is not notified.
			Toast.makeText(act, billingResult.getDebugMessage(), Toast.LENGTH_LONG).show();
			if (callback != null) {callback.onError(billingResult.getDebugMessage());}
		}

	}

	// function to setup all billing operations connection ready
	// the first callback receives the product details or the setup error, the second is handed to the follow-up connection
	public final void startBillingConnection (List productList, CoreController.ParsedResponse callback1, CoreController.ParsedResponse callback2) {
		// Returning early when ready avoids a second startConnection while connected.
		if (billingClient.isReady()) {
			return;
		}
		this.billingClient.startConnection(new BillingSetupListener(this, callback1, callback2, productList));
	}

	public HashMap<String, PurchaseHistory> getPurchaseHistory() {
		return purchaseHistory;
	}

	public HashMap<String, PurchaseDetail> getPurchase() {
		return purchase;
	}

	public void launchChangePurchaseFlow (@NonNull ProductDetails productDetails,
	                                      String offer_promo, String user_id, String oldToken) {

		// The flag is set before the readiness and offer checks, so any early return below leaves
		// it true.
		if (!purchaseInProgress) {
			purchaseInProgress = true;

			if (!billingClient.isReady()) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return;
			}

			List<ProductDetails.SubscriptionOfferDetails> s = productDetails.getSubscriptionOfferDetails();

			// Changing a plan needs the token of the current purchase; no offers or an empty token
			// aborts with a retry toast.
			if (s == null || oldToken.isEmpty()) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return ;
			}

			// Always takes the first offer, unlike launchPurchaseFlow, which picks an offer by
			// tag.
			ProductDetails.SubscriptionOfferDetails offerDetails = s.get(0);

			if (offerDetails == null) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return ;
			}

			String offerToken = offerDetails.getOfferToken();

			if (offerToken.isEmpty()) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return ;
			}

			if (activity != null) {
				if (session != null) {
					// The caller's offer_promo is saved in the session before the billing flow
					// launches.
					session.setSubscriptionOffer(activity.getBaseContext(), offer_promo);
				}
			}

			ImmutableList productDetailsParamsList =
					ImmutableList.of(
							BillingFlowParams.ProductDetailsParams.newBuilder()
									.setProductDetails(productDetails)
									// For One-time products, "setOfferToken" method shouldn't be called.
									// For subscriptions, to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
									// for a list of offers that are available to the user
									.setOfferToken(offerToken)
									.build()
					);

			// The old purchase token ties the new purchase to the subscription being replaced; no
			// replacement mode is set, so the library default applies.
			BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams
					.newBuilder()
					.setOldPurchaseToken(oldToken)
					.build();

			BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
					.setProductDetailsParamsList(productDetailsParamsList)
					.setObfuscatedAccountId(user_id)
					.setSubscriptionUpdateParams(subscriptionUpdateParams)
					.build();

			// The returned BillingResult is not inspected; purchase outcomes arrive at the
			// listener set in the constructor.
			billingClient.launchBillingFlow(activity, billingFlowParams);
		}
	}

	public void launchPurchaseFlow (@NonNull ProductDetails productDetails,
	                                String offer_promo, String user_id, String accountId) {

		if (!purchaseInProgress) {
			purchaseInProgress = true;

			if (!billingClient.isReady()) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return;
			}

			List<ProductDetails.SubscriptionOfferDetails> s = productDetails.getSubscriptionOfferDetails();

			if (s == null) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return ;
			}

			// the first offer carrying a matching tag wins
			String offerToken = "";
			// The labeled break leaves both loops at the first match. accountId is lowercased with
			// Locale.ITALY before comparing, so tags must be lowercase: accountId "O-Intro-Offer"
			// matches tag "o-intro-offer" but never "O-Intro-Offer".
			offers:
			for (ProductDetails.SubscriptionOfferDetails offer : s) {
				List<String> tags = offer.getOfferTags();
				if (!tags.isEmpty()) {
					for (int i = 0; i < tags.size(); i++) {
						if (!tags.get(i).isEmpty() && tags.get(i).equals(accountId.toLowerCase(Locale.ITALY))) {
							offerToken = offer.getOfferToken();
							break offers;
						}
					}
				}
			}

			// If no offer carries a matching tag, offerToken stays empty and the flow aborts.
			if (offerToken.isEmpty()) {
				Toast.makeText(activity, activity.getString(AppResources.string.all_failed_try_again_msg),
								   Toast.LENGTH_SHORT)
						.show();
				return ;
			}

			if (activity != null) {
				if (session != null) {
					session.setSubscriptionOffer(activity.getBaseContext(), offer_promo);
				}
			}

			ImmutableList productDetailsParamsList =
					ImmutableList.of(
							BillingFlowParams.ProductDetailsParams.newBuilder()
									.setProductDetails(productDetails)
									// For One-time products, "setOfferToken" method shouldn't be called.
									// For subscriptions, to get an offer token, call ProductDetails.getSubscriptionOfferDetails()
									// for a list of offers that are available to the user
									.setOfferToken(offerToken)
									.build()
					);

			BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
					.setObfuscatedAccountId(user_id)
					.setObfuscatedProfileId((accountId.equalsIgnoreCase(INTRO_PROMO)) ? "p-plus-mensile" : accountId)
					.setProductDetailsParamsList(productDetailsParamsList)
					.build();

			billingClient.launchBillingFlow(activity, billingFlowParams);
		}
	}

	public static String getSubscriptionProduct() {
		return subscriptionProduct;
	}

	public void onDestroy() {
		// Skipped when the client was never built or is not connected.
		if (billingClient != null && billingClient.isReady()) { billingClient.endConnection(); }
	}

	/**
	 * Uses the same lowercase tag match as launchPurchaseFlow but returns the whole offer, or null
	 * when no offer carries the tag; offerTag "PROMO" matches tag "promo".
	 */
	public ProductDetails.SubscriptionOfferDetails getOfferDetails(List<ProductDetails.SubscriptionOfferDetails> offerDetails, String offerTag) {
		for(ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
			for (String tag : offer.getOfferTags()) {
				if (tag.equals(offerTag.toLowerCase(Locale.ITALY))) {
					return offer;
				}
			}
		}
		return null;
	}

}
