/*
 * A single class serves as the callback for many unrelated listener interfaces, from video
 * extractor creation and billing updates to map clicks and pull-to-refresh. Each instance holds
 * one target object and an integer kind, both fixed at construction. Every callback casts target
 * to the type that callback expects, so an instance only works for the callbacks matching the
 * object it was built with. Four callbacks switch on kind to choose among several target types,
 * and the rest ignore it. Billing updates and refresh handlers change state held on the target,
 * including static purchase flags shared with the billing screen.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.apphud.sdk.internal.a_2;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.dataAdapters.EditZoneAdapter;
import it.qualebex.qualebex.recommendations.customtabs.CustomTabActivityHelper;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.activities.FollowListResponse;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.content.scroll.EventInfoHolder;
import it.qualebex.qualebex.ui.core.RecyclerFragment;
import it.qualebex.qualebex.ui.feed.FeedRefreshCallback;
import it.qualebex.qualebex.ui.feed.ProfileFeedFragment;
import it.qualebex.qualebex.ui.feed.holder.FeedEventHolder;
import it.qualebex.qualebex.ui.filtered.FilteredActivity;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import app.ui.clicks2.CommentsOptionsResponse;

/**
 * Shared callback implementation; {@code kind} selects which behaviour the
 * multi-purpose callbacks run against {@code target}.
 */
public final class CommentSelectionListener implements ProgressiveMediaExtractor.Factory, OnCompleteListener, BottomSheetCommentAdapter.OnCommentSelection, CustomTabActivityHelper.CustomTabFallback, PurchasesUpdatedListener, ActivityResultCallback, EditZoneAdapter.OnEdiZoneClickListener, GoogleMap.OnMapClickListener,  SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receiver of every callback; a target of the wrong type for the invoked callback fails with
     * ClassCastException.
     */
    public final Object target;

    public CommentSelectionListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    /**
     * Only onComplete, onActivityResult, onMapClick and onRefresh read this value; 20, 22, 23, 24,
     * 27 and 28 have their own branches, and any other value takes the default branch.
     */
    public final int kind;

    /**
     * The player id is ignored; each call builds a new adapter around target, used as the
     * extractor factory.
     */
    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {

        return new BundledExtractorsAdapter((ExtractorsFactory)target);
    }

    /**
     * Every kind cancels the target future without interrupting it if it is already running, and
     * the task's own outcome is not examined.
     */
    @Override
    public void onComplete(Task task) {
        switch (kind) {
            default:
                ((ScheduledFuture)target).cancel(false);
        }
    }

    @Override
    public void onSelect(boolean adding) {
        CommentsOptionsResponse commentsOptionsResponse = (CommentsOptionsResponse)target;
        // When adding is true the dialog is left untouched; when it is false the keyboard is
        // hidden.
        if (adding) {
            commentsOptionsResponse.getClass();
        } else {
            commentsOptionsResponse.dialog.showKeyboard(false);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

        PayBilling payBilling = (PayBilling)target;
        payBilling.getClass();
        // Acceptance needs an OK code, a non-null list and pendingFlag still unset; an OK result
        // that arrives while pendingFlag is already set falls to the else branch and is logged at
        // error level.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !payBilling.pendingFlag) {
            // Setting the flag first means any later update is kept out of this branch for as long
            // as the flag stays set; the task built with kind 12 runs on the main handler one
            // second later.
            payBilling.pendingFlag = true;
            payBilling.mainHandler.postDelayed(new CommentsScrollTask(payBilling, 12), 1000L);

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();
                // Only completed purchases are acknowledged and pending ones are skipped, so a
                // list with two PURCHASED entries and one PENDING entry sends two
                // acknowledgements, each passing its own purchase to the result listener.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    AcknowledgePurchaseParams params =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    payBilling.billingClient.acknowledgePurchase(
                            params,
                            new a_2(29, payBilling, purchase));
                }
            }

            // Both static in-progress flags are cleared here and on the failure path alike.
            PayBilling.purchaseInProgress = false;
            PayBillingActivity.isPurchasing = false;
        } else {
            // A user cancellation is logged at debug level; every other failure logs the billing
            // debug message as an error.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                android.util.Log.d("PayBilling", "Cancelling purchase flow");
            } else {
                android.util.Log.e("PayBilling", billingResult.getDebugMessage());
            }
            PayBillingActivity.isPurchasing = false;
            PayBilling.purchaseInProgress = false;
        }
    }

    @Override
    public void openUri(Activity activity, Uri uri) {
        // The activity argument is ignored; the intent is started from the target context.
        Context context = (Context)target;
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (ActivityNotFoundException e) {
            android.util.Log.e("openUriExternalBrowser",e.getMessage());
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 20:
                EditUserFollowActivity editUserFollowActivity = (EditUserFollowActivity)target;
                ActivityResult activityResult = (ActivityResult)obj;
                int i = EditUserFollowActivity.NO_FLAGS;
                editUserFollowActivity.getClass();
                // Cancelled results and results without data change nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // Missing boolean extras default to false, and a missing author id arrives
                        // as null and is passed on unchanged.
                        boolean blocked = data.getBooleanExtra("BLOCK_USER_REQUEST", false);
                        boolean followed = data.getBooleanExtra("FOLLOW_USER_REQUEST", false);
                        String authorId = data.getStringExtra("comment-author-id");
                        // The ignore list is requested again, while the search adapter is updated
                        // locally with the returned follow and block state.
                        editUserFollowActivity.feedCtrl.getIgnoreUserList(new FollowListResponse(editUserFollowActivity, 4));
                        editUserFollowActivity.searchAdapter.updateFollowData(authorId, followed, blocked);
                    }
                }
                return;
            default:
                // Every kind other than 20 hands the result to the filtered screen.
                FilteredActivity.onFilterResult((FilteredActivity) target, (ActivityResult) obj);
        }
    }

    @Override
    public void onRowClick(SubscriptionOption subscriptionOption) {
        EditZoneActivity editZoneActivity = (EditZoneActivity)target;
        QualeBexSession s = editZoneActivity.session;
        // Without a session the choice is not stored, but the list is still updated.
        if (s != null) {
            s.setSubscriptionOptions(editZoneActivity.getContext(), subscriptionOption);
        }
        editZoneActivity.zoneAdapter.updateData(subscriptionOption);
        // The task is posted to the recycler's message queue, so it runs on the UI thread after
        // this click handler returns.
        editZoneActivity.zoneRecycler.post(new CommentsScrollTask(editZoneActivity, 14));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // The clicked coordinates are ignored; both branches open the location stored in the
        // holder's bound item.
        switch (kind) {
            case 22:
                EventInfoHolder eventInfoHolder = (EventInfoHolder)target;
                EventInfoHolder.EventInfoItem eventInfoItem = eventInfoHolder.eventItem;
                eventInfoHolder.openInMaps(eventInfoItem.eventInfo, eventInfoItem.location);
                return;
            default:

                FeedEventHolder feedEventHolder = (FeedEventHolder)target;
                FeedEventHolder.FeedEventItem feedEventItem = feedEventHolder.item;
                feedEventHolder.openMap(feedEventItem.event, feedEventItem.location);
                break;
        }

    }
    @Override
    public void onRefresh() {

        switch (kind) {
            case 23:
                RecyclerFragment recyclerFragment = (RecyclerFragment)target;
                int i = RecyclerFragment.FIRST_PAGE;
                // A pull reloads from page index 0.
                recyclerFragment.getPage(0);
                return;
            case 24:
                ProfileFeedFragment profileFeedFragment = (ProfileFeedFragment)target;
                profileFeedFragment.getClass();
                // The spinner is stopped at once rather than when the activity reload completes.
                profileFeedFragment.swipeRefresh.setRefreshing(false);
                profileFeedFragment.feedCtrl.getUserActivity(profileFeedFragment.authorId, new FeedRefreshCallback(profileFeedFragment));
                return;
            case 27:
                BlockHomeLatestFragment blockHomeLatestFragment = (BlockHomeLatestFragment)target;
                // While a fetch is running, or once no more data exists, a pull only stops the
                // spinner.
                if (blockHomeLatestFragment.loading || blockHomeLatestFragment.exhausted) {
                    blockHomeLatestFragment.swipeRefresh.setRefreshing(false);
                    return;
                } else {
                    blockHomeLatestFragment.fetchLatestData(false);
                    return;
                }
            case 28:
                BlockPagerFragment blockPagerFragment = (BlockPagerFragment)target;
                // Only the first pull loads the home data: the first call sets loaded to true and
                // calls getHome, and every later pull only stops the spinner.
                if (!blockPagerFragment.loaded) {
                    blockPagerFragment.loaded = true;
                    blockPagerFragment.swipeRefresh.setRefreshing(false);
                    blockPagerFragment.getHome();
                    return;
                } else {
                    blockPagerFragment.swipeRefresh.setRefreshing(false);
                    return;
                }
            default:

                ChannelsFragment channelsFragment = (ChannelsFragment)target;
                // The refresh layout is hidden while the channels reload.
                channelsFragment.swipeRefresh.setVisibility(View.GONE);
                channelsFragment.loadChannels();
                break;
        }
    }
}
