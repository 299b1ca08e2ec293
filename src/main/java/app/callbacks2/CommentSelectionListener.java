package app.callbacks2;

import decoder.BufferReleaser;
import decoder.OutputBuffer;
import messaging.RegistrationClient;
import messaging.TaskCompletionHolder;
import messaging.TaskConstants;
import messaging.TaskIntentHelper;

import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.apphud.sdk.internal.a_2;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.Downloader;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper$DisplayHelper$Listener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.animation.AnimatableView;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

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

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import app.ui.clicks2.CommentsOptionsResponse;
import textfield.InputViewHolder;

/**
 * Shared callback implementation; {@code kind} selects which behaviour the
 * multi-purpose callbacks run against {@code target}.
 */
public final class CommentSelectionListener implements RequirementsWatcher.Listener, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, DecoderOutputBuffer.Owner, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper$DisplayHelper$Listener, AccessibilityViewCommand, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, Deferred.DeferredHandler, Continuation, OnCompleteListener, BottomSheetCommentAdapter.OnCommentSelection, CustomTabActivityHelper.CustomTabFallback, PurchasesUpdatedListener, ActivityResultCallback, EditZoneAdapter.OnEdiZoneClickListener, GoogleMap.OnMapClickListener,  SwipeRefreshLayout.OnRefreshListener {

    public final Object target;

    /**
     * Callers must pair each kind with a target of the type its branch casts to; a mismatched pair
     * fails with ClassCastException only when the callback fires.
     */
    public CommentSelectionListener(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher watcher, int state) {
        ((DownloadManager) target).b(watcher, state);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, ((RandomTrackSelection.Factory) target).a);
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {

        return new BundledExtractorsAdapter((ExtractorsFactory)target);
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) target;
        // getClass() fails fast with a NullPointerException if target is null.
        proxy.getClass();
        Logger.getLogger().d("Crashlytics native component now available.");
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
        proxy.b.set(component);
    }

    @Override
    public void releaseOutputBuffer(DecoderOutputBuffer decoderOutputBuffer) {
        ((BufferReleaser)target).releaseOutputBuffer((OutputBuffer) decoderOutputBuffer);
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper videoFrameReleaseHelper = (VideoFrameReleaseHelper)target;
        videoFrameReleaseHelper.getClass();
        if (display != null) {
            // Converts refresh rate in Hz to a vsync period in nanoseconds, e.g. 60 Hz gives
            // 16,666,666 ns and an offset of 13,333,332 ns.
            videoFrameReleaseHelper.k = (long) (1.0E9d / display.getRefreshRate());
            // offset is 80% of the vsync duration
            videoFrameReleaseHelper.l = videoFrameReleaseHelper.k * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // When the rate can't be read, both fields get Long.MIN_VALUE + 1 rather than keeping
            // a period from an earlier display.
            videoFrameReleaseHelper.k = -9223372036854775807L;
            videoFrameReleaseHelper.l = -9223372036854775807L;
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean c) {
        switch (kind) {
            case 7:
                ((SearchBar) target).setFocusableInTouchMode(c);
                return;
            default:

                InputViewHolder inputViewHolder = (InputViewHolder) target;
                TextView textView = inputViewHolder.textView;
                if (textView == null || textView.getInputType() != 0) {
                    return;
                }
                // Only non-editable fields (input type 0) are toggled: hidden from accessibility
                // (2, NO) while touch exploration is on, and exposed again (1, YES) when it turns
                // off.
                int ImportantForAccessibility = c ? 2 : 1;
                ViewCompat.setImportantForAccessibility(inputViewHolder.view, ImportantForAccessibility);

        }
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return ((BottomSheetDragHandleView)target).a();
    }

    @Override
    public void onAnimationEnd() {
        ((Animator) target).start();
    }

    @Override
    public void onProgress(long length, long bytesCached, long newBytesCached) {
        Downloader.ProgressListener progressListener = ((ProgressiveDownloader) target).f;
        // With no listener attached, progress updates are dropped.
        if (progressListener == null) {
            return;
        }
        // Unknown (-1) or zero length reports -1 instead of dividing by zero; otherwise 250 of
        // 1000 bytes cached gives 25.0.
        float positionPercent = (length == -1 || length == 0) ? -1.0f : (bytesCached * 100.0f) / length;
        progressListener.onProgress(length, bytesCached, positionPercent);
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            case 11: {
                ((SessionReportingCoordinator) target).getClass();
                boolean enqueued;
                // The report file is deleted only after a successful enqueue; a failed delete is
                // just logged and the result stays true.
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    Logger.getLogger().d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        Logger.getLogger().d("Deleted report file: " + reportFile.getPath());
                    } else {
                        Logger.getLogger().w("Crashlytics could not delete report file: " + reportFile.getPath());
                    }
                    enqueued = true;
                } else {
                    Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                }
                return Boolean.valueOf(enqueued);
            }
            case 12:
                ((CountDownLatch) target).countDown();
                return null;
            default: {
                // Resolves the registration token from the messaging response bundle.
                ((RegistrationClient) target).getClass();
                // A failed task rethrows its IOException here; a null bundle is treated as the
                // service being unavailable.
                Bundle response = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (response == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Lookup order matters: a registration id wins, then an "unregistered" value, and
                // only then is the error key checked.
                String token = response.getString("registration_id");
                if (token == null) {
                    token = response.getString("unregistered");
                    if (token == null) {
                        String error = response.getString("error");
                        // "RST" is mapped to its own exception so it stays distinct from the
                        // generic error path.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A bundle with none of the expected keys is logged with a stack trace and
                        // reported as unavailable.
                        android.util.Log.w("FirebaseMessaging", "Unexpected response: " + response, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 14:
                TaskIntentHelper.handleIntent((Intent)target);
                return;
            case 15:
                int i = TaskConstants.value;
                ((TaskCompletionHolder)target).source.trySetResult(null);
                return;
            default:
                ((ScheduledFuture)target).cancel(false);
        }
    }

    @Override
    public void onSelect(boolean adding) {
        CommentsOptionsResponse commentsOptionsResponse = (CommentsOptionsResponse)target;
        if (adding) {
            // Adding a selection does nothing beyond the null check; only a deselection hides the
            // keyboard.
            commentsOptionsResponse.getClass();
        } else {
            commentsOptionsResponse.dialog.showKeyboard(false);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {

        PayBilling payBilling = (PayBilling)target;
        payBilling.getClass();
        // pendingFlag makes only the first OK update with a non-null list run this branch; later
        // updates fall through to the logging branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !payBilling.pendingFlag) {
            payBilling.pendingFlag = true;
            payBilling.mainHandler.postDelayed(new CommentsScrollTask(payBilling, 12), 1000L);

            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase)iterator.next();
                // Only PURCHASED entries are acknowledged; pending or other states are skipped
                // without acknowledgement.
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

            // Both purchasing flags are cleared on every path, so the purchase flow is never left
            // marked as running.
            PayBilling.purchaseInProgress = false;
            PayBillingActivity.isPurchasing = false;
        } else {
            // A user cancel is logged at debug level; any other failure logs the billing debug
            // message as an error.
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
                // -1 is Activity.RESULT_OK; cancelled results and results without data change
                // nothing.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        boolean blocked = data.getBooleanExtra("BLOCK_USER_REQUEST", false);
                        boolean followed = data.getBooleanExtra("FOLLOW_USER_REQUEST", false);
                        String authorId = data.getStringExtra("comment-author-id");
                        // The ignore list is reloaded before the search adapter row is updated
                        // from the returned extras.
                        editUserFollowActivity.feedCtrl.getIgnoreUserList(new FollowListResponse(editUserFollowActivity, 4));
                        editUserFollowActivity.searchAdapter.updateFollowData(authorId, followed, blocked);
                    }
                }
                return;
            default:
                FilteredActivity.onFilterResult((FilteredActivity) target, (ActivityResult) obj);
        }
    }

    @Override
    public void onRowClick(SubscriptionOption subscriptionOption) {
        EditZoneActivity editZoneActivity = (EditZoneActivity)target;
        QualeBexSession s = editZoneActivity.session;
        // Without a session the choice is not persisted, but the adapter and scroll are still
        // updated.
        if (s != null) {
            s.setSubscriptionOptions(editZoneActivity.getContext(), subscriptionOption);
        }
        editZoneActivity.zoneAdapter.updateData(subscriptionOption);
        editZoneActivity.zoneRecycler.post(new CommentsScrollTask(editZoneActivity, 14));
    }

    @Override
    public void onMapClick(LatLng latLng) {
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
                // A pull-to-refresh always restarts from page 0.
                recyclerFragment.getPage(0);
                return;
            case 24:
                ProfileFeedFragment profileFeedFragment = (ProfileFeedFragment)target;
                profileFeedFragment.getClass();
                // The spinner is stopped before the fetch starts rather than when it completes.
                profileFeedFragment.swipeRefresh.setRefreshing(false);
                profileFeedFragment.feedCtrl.getUserActivity(profileFeedFragment.authorId, new FeedRefreshCallback(profileFeedFragment));
                return;
            case 27:
                BlockHomeLatestFragment blockHomeLatestFragment = (BlockHomeLatestFragment)target;
                // While a load is running or no more data exists, the pull is ignored and only the
                // spinner is stopped.
                if (blockHomeLatestFragment.loading || blockHomeLatestFragment.exhausted) {
                    blockHomeLatestFragment.swipeRefresh.setRefreshing(false);
                    return;
                } else {
                    blockHomeLatestFragment.fetchLatestData(false);
                    return;
                }
            case 28:
                BlockPagerFragment blockPagerFragment = (BlockPagerFragment)target;
                // Only the first pull loads the home data; later pulls just stop the spinner.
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
                // 8 is View.GONE; the refresh layout is hidden while the channels reload.
                channelsFragment.swipeRefresh.setVisibility(8);
                channelsFragment.loadChannels();
                break;
        }
    }
}
