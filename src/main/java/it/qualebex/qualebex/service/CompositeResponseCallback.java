/*
 * Acts as a shared result handler whose five untyped slots are cast according to the callback that
 * fires and, for onAllFinished, the kind. For billing, it merges a subscription purchase history
 * into PayBilling's history map and reports success after a one second delay. It then uses a
 * purchases result held in the slots to record whether the user is subscribed and which products
 * they own. For batched core requests, it fills either a channels list screen or a follow search
 * screen from four request results, and shows an error toast when required data is absent.
 */
package it.qualebex.qualebex.service;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.BlockChannel;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dataModels.PurchaseDetail;
import it.qualebex.qualebex.dataModels.PurchaseHistory;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompositeResponseCallback implements PurchaseHistoryResponseListener, MultipleCoreRequests.MultipleCoreRequestsResponse {
    /**
     * Selects the onAllFinished branch: 1 fills an EditUserFollowActivity and every other value a
     * ChannelsFragment; onPurchaseHistoryResponse ignores it.
     */
    public final int kind;
    public final Object target;
    /**
     * For billing, the four slots hold the success callback, the error callback, the purchases
     * BillingResult and the purchase list; for batched requests they hold four CtrlRequest
     * objects, in the order cast in each method.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last here but drives the switch; slots passed in another order fail with
     * ClassCastException when the callback fires.
     */
    public CompositeResponseCallback(Object target, Object first, Object second, Object third, Object fourth, int kind) {
      this.kind = kind;
      this.target = target;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        BillingSetupListener2 listener = (BillingSetupListener2) this.target;
        CoreController.ParsedResponse successCallback = (CoreController.ParsedResponse) this.first;
        CoreController.ParsedResponse errorCallback = (CoreController.ParsedResponse) this.second;
        BillingResult purchasesResult = (BillingResult) this.third;
        List<Purchase> purchaseList = (List<Purchase>) this.fourth;

        // History is rebuilt only when the query succeeded with at least one record; otherwise the
        // previous map stays and this part calls neither callback.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            listener.payBilling.purchaseHistory = new HashMap<>();
            try {
                for (PurchaseHistoryRecord purchaseHistoryRecord : list) {
                    JSONObject object = new JSONObject(purchaseHistoryRecord.getOriginalJson());
                    for (String sku : purchaseHistoryRecord.getProducts()) {
                        // A product already seen in an earlier record is not overwritten, so the
                        // first record listed wins: records A then B, both for product x, leave x
                        // mapped to A.
                        if (!listener.payBilling.purchaseHistory.containsKey(sku)) {
                            listener.payBilling.purchaseHistory.put(sku, new PurchaseHistory(object));
                        }
                    }
                    Log.d("PayBilling", "History subscription: " + purchaseHistoryRecord.getOriginalJson());
                }
                if (successCallback != null) {
                    // Success runs one second later on PayBilling's handler, after the purchase
                    // status below has been applied in this same call.
                    listener.payBilling.mainHandler.postDelayed(() -> successCallback.onSuccess(null), 1000L);
                }
            } catch (JSONException je) {
                Log.e("PayBilling", je.getMessage());
                // A parse failure ends the loop, so later records are not added, and only the
                // error callback runs.
                if (errorCallback != null) {
                    errorCallback.onError(je.getMessage());
                }
            }
        }

        // This check runs whatever the history outcome was, using the purchases result and list
        // from the third and fourth slots.
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!purchaseList.isEmpty()) {
                Log.d("PayBilling", "SUBSCRIBED");
                if (listener.payBilling.session != null) {
                    listener.payBilling.session.setPayBillingSubscription(true, listener.payBilling.activity.getBaseContext());
                }
                try {
                    for (Purchase purchase : purchaseList) {
                        JSONObject object = new JSONObject(purchase.getOriginalJson());
                        // The map is replaced for each purchase, so after the loop it holds only
                        // the products of the last purchase in the list.
                        listener.payBilling.purchase = new HashMap<>();
                        for (String sku : purchase.getProducts()) {
                            listener.payBilling.purchase.put(sku, new PurchaseDetail(object));
                        }
                        Log.d("PayBilling", "Account ID: " + purchase.getAccountIdentifiers().getObfuscatedAccountId());
                        Log.d("PayBilling", "Purchase subscription: " + purchase.getOriginalJson());
                    }
                } catch (JSONException je) {
                    Log.e("PayBilling", je.getMessage());
                }
            } else {
                // An OK result with an empty list marks the session unsubscribed and leaves the
                // purchase map as it was.
                Log.d("PayBilling", "UNSUBSCRIBED");
                if (listener.payBilling.session != null) {
                    listener.payBilling.session.setPayBillingSubscription(false, listener.payBilling.activity.getBaseContext());
                }
            }
        }
    }

    @Override
    public void onAllFinished(boolean success) {
        // The branches treat the success flag differently: the channels screen checks it, while
        // the follow screen only checks whether the zones result is present.
        switch (this.kind) {
            default:
                ChannelsFragment fragment = (ChannelsFragment) this.target;
                MultipleCoreRequests.CtrlRequest subscriptionsRequest = (MultipleCoreRequests.CtrlRequest) this.first;
                MultipleCoreRequests.CtrlRequest channelsRequest = (MultipleCoreRequests.CtrlRequest) this.second;
                MultipleCoreRequests.CtrlRequest featuredChannelsRequest = (MultipleCoreRequests.CtrlRequest) this.third;
                MultipleCoreRequests.CtrlRequest dossiersRequest = (MultipleCoreRequests.CtrlRequest) this.fourth;
                if (!success) {
                    // On failure only the refresh spinner stops; the progress container stays
                    // visible and the adapter is not touched.
                    fragment.swipeRefresh.setRefreshing(false);
                    Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
                } else {
                    if (subscriptionsRequest.getResult() != null) {
                        ArrayList<BlockChannel> rssSubscriptions = new ArrayList<>();
                        // Each block with at least one news item becomes a channel built from its
                        // first item and the whole channels result. For example, three blocks
                        // where one has no items give two channels.
                        for (Block block : (List<Block>) subscriptionsRequest.getResult()) {
                            if (block.getNewsItems().size() != 0) {
                                rssSubscriptions.add(new BlockChannel((BlockItemNews) block.getNewsItems().get(0), (List) channelsRequest.getResult()));
                            }
                        }
                        if (!rssSubscriptions.isEmpty()) {
                            fragment.adapter.setData(rssSubscriptions);
                        } else {
                            Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_LONG).show();
                    }
                    // Featured channels and dossiers are optional; a null result skips that
                    // adapter call.
                    if (featuredChannelsRequest.getResult() != null) {
                        fragment.adapter.setFeatureChannel((List) featuredChannelsRequest.getResult());
                    }
                    if (dossiersRequest.getResult() != null) {
                        fragment.adapter.setDossierChannel((List) dossiersRequest.getResult());
                    }
                    // Runs in every success case, even after an error toast above, so the list is
                    // revealed either way.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.progressContainer.setVisibility(View.GONE);
                    fragment.swipeRefresh.setVisibility(View.VISIBLE);
                    fragment.swipeRefresh.setRefreshing(false);
                }
                return;
            case 1:
                EditUserFollowActivity activity = (EditUserFollowActivity) this.target;
                MultipleCoreRequests.CtrlRequest zonesOfInterestRequest = (MultipleCoreRequests.CtrlRequest) this.first;
                MultipleCoreRequests.CtrlRequest userFollowsRequest = (MultipleCoreRequests.CtrlRequest) this.second;
                MultipleCoreRequests.CtrlRequest usersRequest = (MultipleCoreRequests.CtrlRequest) this.third;
                MultipleCoreRequests.CtrlRequest postersRequest = (MultipleCoreRequests.CtrlRequest) this.fourth;
                // The zones result gates the whole update; the other three lists are optional.
                if (zonesOfInterestRequest.getResult() != null) {
                    List[] lists = {(List) zonesOfInterestRequest.getResult(), (List) userFollowsRequest.getResult(), (List) usersRequest.getResult(), (List) postersRequest.getResult()};
                    List result = new ArrayList();
                    // Lists are appended in a fixed order (zones, follows, users, posters) and
                    // nulls are skipped; for example, sizes 2, null, 3 and 1 give six items.
                    for (int i = 0; i < 4; i++) {
                        if (lists[i] != null) {
                            result.addAll(lists[i]);
                        }
                    }
                    // Without a search adapter, the merged data is dropped and no toast is shown.
                    if (activity.searchAdapter != null) {
                        activity.searchAdapter.setFollowData(result);
                        activity.searchAdapter.notifyDataSetChanged();
                        activity.searchAdapter.showFollowProgress(false);
                        return;
                    }
                    return;
                }
                Toast.makeText(activity.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
        }
    }
}
