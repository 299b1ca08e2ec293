package app.callback;

import tasks.CommentReplyRunnable;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import eventstore.CursorCallback;
import eventstore.FirstBlobReader;
import eventstore.ResultListener;
import eventstore.StoreConfig;
import eventstore.StoreLimits;
import eventstore.TimeWindowFactory;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.PremiumBought;
import it.qualebex.qualebex.dataModels.PremiumProfile;
import it.qualebex.qualebex.service.BillingSetupListener2;
import it.qualebex.qualebex.service.CompositeResponseCallback;
import it.qualebex.qualebex.ui.activities.EditUserFollowActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PremiumProfileActivity;
import it.qualebex.qualebex.ui.activities.PublicProfileActivity;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.tooltip.WalkthroughDialog;
import it.qualebex.qualebex.ui.utils.MeasureView;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

import reports.ReportSubmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Shared callback object; the behaviour of each callback is selected by mode.
public final class MultipleRequestsListener implements SynchronizationGuard.CriticalSection, ResultListener, TransportScheduleCallback, PurchasesResponseListener, MultipleCoreRequests.MultipleCoreRequestsResponse, WalkthroughDialog.WalkthroughDialogEvent, MeasureView.OnMeasureListener
{
    /**
     * Selects which branch each callback takes. Every callback casts first, second and third to
     * the types its mode expects, so a mismatched mode fails with a ClassCastException.
     */
    public final int mode;

    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order differs from the field order: the transport context becomes second and the
     * third argument stays third.
     */
    public MultipleRequestsListener(SQLiteEventStore sQLiteEventStore, Object third, TransportContext transportContext, int i8)
    {
        this.mode = i8;
        this.first = sQLiteEventStore;
        this.third = third;
        this.second = transportContext;
    }

    public MultipleRequestsListener(int mode, Object first, Object second, Object third)
    {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object obj)
    {
        Integer num = 0;
        int i8 = this.mode;
        Object obj2 = this.third;
        Object obj3 = this.second;
        // Every mode of apply casts first to SQLiteEventStore, so this callback is only valid when
        // the store was passed as first.
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.first;
        switch (i8) {
            case 1:
                String str = (String) obj3;
                String str2 = (String) obj2;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Encoding encoding = SQLiteEventStore.PROTOBUF_ENCODING;
                sQLiteEventStore.getClass();
                sQLiteDatabase.compileStatement(str).execute();
                // The first statement runs before the query, so the cursor sees its effect.
                SQLiteEventStore.tryWithCursor(sQLiteDatabase.rawQuery(str2, null), new CursorCallback(sQLiteEventStore, 1));
                // This cleanup runs after the query, so rows that reached 16 attempts are still
                // seen by the cursor callback before they are deleted.
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            case 2:
                EventInternal eventInternal = (EventInternal) obj2;
                TransportContext transportContext = (TransportContext) obj3;
                SQLiteDatabase sQLiteDatabase2 = (SQLiteDatabase) obj;
                Encoding encoding2 = SQLiteEventStore.PROTOBUF_ENCODING;
                long pageCount = sQLiteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Database size is page_size times page_count. For example, 4096-byte pages times
                // 250 pages is 1,024,000 bytes. The check uses the size before this insert, so the
                // one event that crosses the limit is still written.
                long dbSize = sQLiteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                StoreLimits storeLimits = (StoreLimits) sQLiteEventStore.config;
                long jLongValue = -1L;
                // When the store is full, nothing is inserted. One CACHE_FULL drop is recorded for
                // the transport, and the method returns -1 instead of a row id.
                if (dbSize >= storeLimits.maxStorageSizeInBytes) {
                    sQLiteEventStore.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventInternal.getTransportName());
                } else {
                    // Reuses the existing transport_contexts row when there is one, so each
                    // context gets at most one row per lookup.
                    Long lB = SQLiteEventStore.getTransportContextId(sQLiteDatabase2, transportContext);
                    long jLongValue2;
                    if (lB != null) {
                        jLongValue2 = lB.longValue();
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.getBackendName());
                        // A new transport_contexts row starts with next_request_ms 0. Extras, when
                        // present, are stored as Base64 with default flags.
                        contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                        contextValues.put("next_request_ms", num);
                        if (transportContext.getExtras() != null) {
                            contextValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                        }
                        jLongValue2 = sQLiteDatabase2.insert("transport_contexts", null, contextValues);
                    }
                    byte[] array = eventInternal.getEncodedPayload().getBytes();
                    int i9 = storeLimits.maxBlobByteSizePerRow;
                    // A payload exactly equal to maxBlobByteSizePerRow is still stored inline;
                    // only longer ones are chunked.
                    boolean z8 = array.length <= i9;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("context_id", Long.valueOf(jLongValue2));
                    contentValues.put("transport_name", eventInternal.getTransportName());
                    contentValues.put("timestamp_ms", Long.valueOf(eventInternal.getEventMillis()));
                    contentValues.put("uptime_ms", Long.valueOf(eventInternal.getUptimeMillis()));
                    contentValues.put("payload_encoding", eventInternal.getEncodedPayload().getEncoding().getName());
                    contentValues.put("code", eventInternal.getCode());
                    contentValues.put("num_attempts", num);
                    contentValues.put("inline", Boolean.valueOf(z8));
                    // A chunked event keeps an empty payload in its events row, and the bytes live
                    // only in event_payloads under this row's id.
                    contentValues.put("payload", z8 ? array : new byte[0]);
                    long jInsert = sQLiteDatabase2.insert("events", null, contentValues);
                    if (!z8) {
                        // Payloads larger than one row are stored in numbered chunks
                        int iCeil = (int) Math.ceil((double) array.length / i9);
                        for (int i10 = 1; i10 <= iCeil; i10++) {
                            byte[] bArrCopyOfRange = Arrays.copyOfRange(array, (i10 - 1) * i9, Math.min(i10 * i9, array.length));
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("event_id", Long.valueOf(jInsert));
                            contentValues2.put("sequence_num", Integer.valueOf(i10));
                            contentValues2.put("bytes", bArrCopyOfRange);
                            sQLiteDatabase2.insert("event_payloads", null, contentValues2);
                        }
                    }
                    // Each metadata entry becomes its own row keyed by the new event id. An empty
                    // map adds no rows.
                    for (Map.Entry<String, String> entry : eventInternal.getMetadata().entrySet()) {
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(jInsert));
                        contentValues3.put("name", entry.getKey());
                        contentValues3.put("value", entry.getValue());
                        sQLiteDatabase2.insert("event_metadata", null, contentValues3);
                    }
                    // On success the caller receives the id of the events row.
                    jLongValue = jInsert;
                }
                return jLongValue;
            case 3:
                List list = (List) obj2;
                TransportContext transportContext2 = (TransportContext) obj3;
                Cursor cursor = (Cursor) obj;
                Encoding encoding3 = SQLiteEventStore.PROTOBUF_ENCODING;
                sQLiteEventStore.getClass();
                // Column order expected from the cursor: 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding, 5 payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    long j8 = cursor.getLong(0);
                    boolean z9 = cursor.getInt(7) != 0;
                    EventInternal.Builder uptimeMillis = EventInternal.builder().setTransportName(cursor.getString(1)).setEventMillis(cursor.getLong(2)).setUptimeMillis(cursor.getLong(3));
                    if (z9) {
                        // A null encoding name falls back to the protobuf encoding.
                        String string = cursor.getString(4);
                        uptimeMillis.setEncodedPayload(new EncodedPayload(string == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(string), cursor.getBlob(5)));
                    } else {
                        String string2 = cursor.getString(4);
                        // Non-inline payloads are rebuilt from event_payloads sorted by
                        // sequence_num. This depends on the 1-based chunk numbering written when
                        // the event is persisted, so both sides must change together.
                        uptimeMillis.setEncodedPayload(new EncodedPayload(string2 == null ? SQLiteEventStore.PROTOBUF_ENCODING : Encoding.of(string2), (byte[]) SQLiteEventStore.tryWithCursor(sQLiteEventStore.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j8)}, null, null, "sequence_num"), new FirstBlobReader(8))));
                    }
                    // A null code column leaves the code unset instead of reading it as 0.
                    if (!cursor.isNull(6)) {
                        uptimeMillis.setCode(cursor.getInt(6));
                    }
                    list.add(PersistedEvent.create(j8, transportContext2, uptimeMillis.build()));
                }
                return null;
            default:
                Map map = (Map) obj3;
                ClientMetrics.Builder builder = (ClientMetrics.Builder) obj2;
                Cursor cursor2 = (Cursor) obj;
                Encoding encoding4 = SQLiteEventStore.PROTOBUF_ENCODING;
                sQLiteEventStore.getClass();
                // Expects columns 0 log source, 1 reason number, 2 dropped count. Numbers that
                // match no known reason are logged and counted as REASON_UNKNOWN.
                while (cursor2.moveToNext()) {
                    String string3 = cursor2.getString(0);
                    int i11 = cursor2.getInt(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (i11 != reason.getNumber()) {
                        LogEventDropped.Reason reason2 = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        if (i11 != reason2.getNumber()) {
                            LogEventDropped.Reason reason3 = LogEventDropped.Reason.CACHE_FULL;
                            if (i11 != reason3.getNumber()) {
                                LogEventDropped.Reason reason4 = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                                if (i11 != reason4.getNumber()) {
                                    LogEventDropped.Reason reason5 = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                                    if (i11 != reason5.getNumber()) {
                                        LogEventDropped.Reason reason6 = LogEventDropped.Reason.INVALID_PAYLOD;
                                        if (i11 != reason6.getNumber()) {
                                            LogEventDropped.Reason reason7 = LogEventDropped.Reason.SERVER_ERROR;
                                            if (i11 != reason7.getNumber()) {
                                                Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i11));
                                                reason7 = reason;
                                            }
                                            reason = reason7;
                                        } else {
                                            reason = reason6;
                                        }
                                    } else {
                                        reason = reason5;
                                    }
                                } else {
                                    reason = reason4;
                                }
                            } else {
                                reason = reason3;
                            }
                        } else {
                            reason = reason2;
                        }
                    }
                    long j9 = cursor2.getLong(2);
                    // Drops are grouped per log source, and the list is created the first time a
                    // source appears.
                    if (!map.containsKey(string3)) {
                        map.put(string3, new ArrayList());
                    }
                    ((List) map.get(string3)).add(LogEventDropped.newBuilder().setReason(reason).setEventsDroppedCount(j9).build());
                }
                for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
                    builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource((String) entry2.getKey()).setLogEventDroppedList((List) entry2.getValue()).build());
                }
                long time = sQLiteEventStore.wallClock.getTime();
                builder.setWindow((TimeWindow) sQLiteEventStore.inTransaction(new TimeWindowFactory(time, 0)));
                // Reports the current cache size with the same page_size times page_count formula
                // used when persisting.
                long pageCount2 = sQLiteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                builder.setGlobalMetrics(GlobalMetrics.newBuilder().setStorageMetrics(StorageMetrics.newBuilder().setCurrentCacheSizeBytes(sQLiteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount2).setMaxCacheSizeBytes(StoreConfig.DEFAULT.maxStorageSizeInBytes).build()).build());
                builder.setAppNamespace((String) sQLiteEventStore.packageName.get());
                return builder.build();
        }
    }

    @Override
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventInternal eventInternal = (EventInternal) this.third;
        // The event is persisted before work is scheduled, so the scheduled upload can find it.
        // The value 1 is passed as the attempt number.
        defaultScheduler.eventStore.persist(transportContext, eventInternal);
        defaultScheduler.workScheduler.schedule(transportContext, 1);
        return null;
    }

    @Override // it.qualebex.network.MultipleCoreRequests.MultipleCoreRequestsResponse
    public final void onAllFinished(boolean z8) {
        int i8 = this.mode;
        int i9 = 0;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i8) {
            default:
                EditFollowFragment editFollowFragment = (EditFollowFragment) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest2 = (MultipleCoreRequests.CtrlRequest) obj;
                int i10 = EditFollowFragment.DEFAULT_INDEX;
                editFollowFragment.getClass();
                // Unlike mode 7, this mode needs both results, and a failure of either one shows
                // the error. Results are merged with the second-field request first.
                if (ctrlRequest.getResult() != null && ctrlRequest2.getResult() != null) {
                    List[] listArr = {(List) ctrlRequest.getResult(), (List) ctrlRequest2.getResult()};
                    ArrayList arrayList = new ArrayList();
                    int i11 = 0;
                    while (i11 < 2) {
                        arrayList.addAll(listArr[i11]);
                        i11++;
                    }
                    EditFollowSearchAdapter editFollowSearchAdapter = editFollowFragment.adapter;
                    // If the adapter does not exist yet, the merged list is discarded without an
                    // error.
                    if (editFollowSearchAdapter != null) {
                        editFollowSearchAdapter.setFollowData(arrayList);
                        editFollowFragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(editFollowFragment.getContext(), AppResources.string.error_loading, 0).show();
                }
                break;
            case 7:
                EditUserFollowActivity editUserFollowActivity = (EditUserFollowActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest3 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest4 = (MultipleCoreRequests.CtrlRequest) obj;
                int i12 = EditUserFollowActivity.NO_FLAGS;
                editUserFollowActivity.getClass();
                // Only the first request must succeed here. A null second result is skipped when
                // merging instead of failing the whole load.
                if (ctrlRequest3.getResult() != null) {
                    List[] listArr2 = {(List) ctrlRequest3.getResult(), (List) ctrlRequest4.getResult()};
                    ArrayList arrayList2 = new ArrayList();
                    int i13 = 0;
                    while (i13 < 2) {
                        List list = listArr2[i13];
                        if (list != null) {
                            arrayList2.addAll(list);
                        }
                        i13++;
                    }
                    EditFollowSearchAdapter editFollowSearchAdapter2 = editUserFollowActivity.searchAdapter;
                    if (editFollowSearchAdapter2 != null) {
                        editFollowSearchAdapter2.setFollowData(arrayList2);
                        editUserFollowActivity.searchAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(editUserFollowActivity.getContext(), AppResources.string.error_loading, 0).show();
                }
                break;
            case 8:
                PremiumProfileActivity premiumProfileActivity = (PremiumProfileActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest5 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest6 = (MultipleCoreRequests.CtrlRequest) obj;
                int i14 = PremiumProfileActivity.defaultCode;
                premiumProfileActivity.getClass();
                if (ctrlRequest5.getResult() != null) {
                    premiumProfileActivity.onShowProductInfo((PremiumBought) ctrlRequest5.getResult());
                } else {
                    // The product and profile results are handled independently, so a missing
                    // product only hides its description.
                    premiumProfileActivity.descText.setVisibility(8);
                }
                if (ctrlRequest6.getResult() != null) {
                    PremiumProfile result = (PremiumProfile) ctrlRequest6.getResult();
                    if (result != null) {
                        premiumProfileActivity.switchView.setChecked(result.isEnabled());
                        if (result.getUserEmail() != null && !result.getUserEmail().isEmpty()) {
                            premiumProfileActivity.secondaryText = result.getUserEmail();
                        }
                        if (result.getNewsletterEmail() != null && !result.getNewsletterEmail().isEmpty()) {
                            premiumProfileActivity.emailValue = result.getNewsletterEmail();
                        }
                        // A non-empty newsletter email takes precedence over the account email.
                        // emailValue must not be null at this point, because isEmpty is called on
                        // it.
                        String strX = !premiumProfileActivity.emailValue.isEmpty() ? premiumProfileActivity.emailValue : premiumProfileActivity.secondaryText;
                        if (strX != null) {
                            premiumProfileActivity.emailField.setText(strX);
                        }
                    }
                    // The progress views are hidden on both paths; only the failure path shows a
                    // long toast.
                    premiumProfileActivity.progressContainer.setVisibility(8);
                    premiumProfileActivity.progressBar.setVisibility(8);
                } else {
                    premiumProfileActivity.progressContainer.setVisibility(8);
                    premiumProfileActivity.progressBar.setVisibility(8);
                    Toast.makeText(premiumProfileActivity.getContext(), AppResources.string.error_loading, 1).show();
                }
                break;
            case 9:
                PublicProfileActivity publicProfileActivity = (PublicProfileActivity) obj3;
                MultipleCoreRequests.CtrlRequest ctrlRequest7 = (MultipleCoreRequests.CtrlRequest) obj2;
                MultipleCoreRequests.CtrlRequest ctrlRequest8 = (MultipleCoreRequests.CtrlRequest) obj;
                String str = PublicProfileActivity.BLOCK_USER_REQUEST;
                publicProfileActivity.getClass();
                if (ctrlRequest7.getResult() != null) {
                    publicProfileActivity.populateProfile((CommentAuthor) ctrlRequest7.getResult());
                } else {
                    Toast.makeText(publicProfileActivity.getContext(), AppResources.string.error_loading, 0).show();
                    // The activity is finished but this method keeps going: the progress views are
                    // hidden and the feed result is still applied.
                    publicProfileActivity.finish();
                }
                publicProfileActivity.progressContainer.setVisibility(8);
                publicProfileActivity.progressBar.setVisibility(8);
                if (ctrlRequest8.getResult() != null) {
                    // The first subscribable feed decides the follow state
                    for (FeedModel next : (List<FeedModel>) ctrlRequest8.getResult()) {
                        if (!next.isNotSubscribable()) {
                            publicProfileActivity.feedModel = next;
                            publicProfileActivity.followStatus = next.isSubscribe() ? FeedDialogViewCtrl.Follow.FOLLOW : FeedDialogViewCtrl.Follow.UNFOLLOW;
                            break;
                        }
                    }
                    // If no feed was subscribable, followStatus keeps its earlier value. Only
                    // NOT_FOLLOWABLE leads to the blocked state.
                    if (publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.NOT_FOLLOWABLE)) {
                        publicProfileActivity.setIsBlock(true);
                    } else {
                        // isRegistering means the user already follows, so the button offers
                        // "unfollow" on the inverted card style.
                        publicProfileActivity.isRegistering = publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW);
                        ArrayList arrayList3 = Feed.getUserTypeItemList(publicProfileActivity.getContext(), publicProfileActivity.followStatus.equals(FeedDialogViewCtrl.Follow.FOLLOW));
                        publicProfileActivity.feedItems = arrayList3;
                        publicProfileActivity.feedSheetDialog.setData(arrayList3);
                        publicProfileActivity.followContainer.setVisibility(0);
                        publicProfileActivity.followContainer.setBackground(ContextCompat.getDrawable(publicProfileActivity.getContext(), publicProfileActivity.isRegistering ? AppResources.drawable.card_category_inverted : AppResources.drawable.card_category));
                        publicProfileActivity.followButton.setTextColor(ContextCompat.getColor(publicProfileActivity.getContext(), publicProfileActivity.isRegistering ? AppResources.color.onboarding_category_text_color : AppResources.color.onboarding_category_text_color_selected));
                        publicProfileActivity.followButton.setText(publicProfileActivity.getString(publicProfileActivity.isRegistering ? R.string.tag_unfollow : R.string.tag_follow));
                        // This leaves the switch directly, the same as the break below.
                        break;
                    }
                }
                break;
        }
    }

    @Override // it.qualebex.qualebex.ui.tooltip.WalkthroughDialog.WalkthroughDialogEvent
    public final void onDismiss()
    {
        // Starts the next walkthrough only after this dialog is dismissed, so the two are never
        // shown at once.
        WalkthroughDialog.topWalkthroughDialogStart((MainActivity) this.first, (View) this.second, (PreferencesCtrl) this.third, null);
    }

    @Override // it.qualebex.qualebex.ui.utils.MeasureView.OnMeasureListener
    public final void onMeasure(int i8, int i9) {
        int i10 = this.mode;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i10) {
            default:
                // The image URL is chosen only after measuring, so the requested size matches the
                // view's measured width and height.
                ImageLoader.load(((ContentImage) obj3).getOptimizedUrl(i8, i9), (ImageView) obj2, (ImageLoader.ImageLoadListener) obj);
                break;
            case 12:
                QualeBexTextView qualeBexTextView = (QualeBexTextView) obj3;
                CharSequence charSequence = (CharSequence) obj2;
                QualeBexTextView.OnCroppedListener onCroppedListener = (QualeBexTextView.OnCroppedListener) obj;
                int i11 = QualeBexTextView.DEFAULT_VALUE;
                CharSequence charSequenceCropText = qualeBexTextView.cropText(charSequence, i8, i9);
                qualeBexTextView.setText(charSequenceCropText);
                if (onCroppedListener != null) {
                    // Cropping is detected by comparing lengths, so a crop that returns text of
                    // the same length is reported as not cropped.
                    onCroppedListener.onCrop(charSequenceCropText.length() != charSequence.length(), charSequenceCropText);
                }
                break;
        }
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingSetupListener2 billingSetupListener2 = (BillingSetupListener2) this.first;
        // The current purchases are not returned here. They are passed along with the subscription
        // history query, and CompositeResponseCallback receives both results together.
        billingSetupListener2.payBilling.billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType("subs").build(), new CompositeResponseCallback(billingSetupListener2, (CoreController.ParsedResponse) this.second, (CoreController.ParsedResponse) this.third, billingResult, list, 0));
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void onSchedule(Exception exc) {
        ReportSubmitter reportSubmitter = (ReportSubmitter) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        CrashlyticsReportWithSessionId crashlyticsReportWithSessionId = (CrashlyticsReportWithSessionId) this.third;
        reportSubmitter.getClass();
        // A scheduling failure fails the task and skips the wait. The trySet calls do not throw if
        // the task has already been completed.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new CommentReplyRunnable(4, reportSubmitter, countDownLatch)).start();
        // Waits at most 2 seconds. The task is resolved with the report whether or not the latch
        // reached zero, and the calling thread blocks for up to that long.
        Utils.awaitUninterruptibly(countDownLatch, 2L, TimeUnit.SECONDS);
        taskCompletionSource.trySetResult(crashlyticsReportWithSessionId);
    }
}
