/*
 * Runs as a WorkManager job that fetches the latest items of one fixed channel, turns each into a
 * WidgetItemNews, stores the list through WidgetNewsHelper and then calls refreshUI.
 * startActionFetchingNews builds the request with buildWorkRequest, which puts a marker under the
 * ACTION_VIEW key, and enqueues it as unique work. doWork acts only when that marker is present.
 * Because ChannelCtrl answers through a callback, doWork blocks its worker thread on a latch until
 * onSuccess or onError fires, then returns success in every case.
 */
package it.qualebex.qualebex.ui.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import it.qualebex.qualebex.core.controllers.ChannelCtrl;
import it.qualebex.qualebex.core.controllers.ResponseListenerImpl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.Item;
import it.qualebex.qualebex.service.CoreWorker;

public class FetchNewsService extends CoreWorker {
    /**
     * Used as the marker value in the input data, as the tag and as the unique work name, so
     * requests built here always carry a matching marker.
     */
    private static final String FETCH_NEWS = "fetch_news";
    /**
     * Process-wide cache, filled lazily from whichever context first calls
     * startActionFetchingNews.
     */
    private static WorkManager workManager;
    private final ChannelCtrl ctrl;

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        final String action = inputData.getString(Intent.ACTION_VIEW);
        // Calling equals on the constant also covers input data without the key: getString then
        // returns null and the fetch is skipped.
        if (FETCH_NEWS.equals(action)) {
            // The reply comes through a callback, so the work waits for it to be handled.
            final CountDownLatch done = new CountDownLatch(1);
            final Channel channel = new Channel("https://www.portal.example/~shared/do/api/mobile-app/", Channel.ChannelTypes.LATEST_CHANNEL, getContext());
            ctrl.getItemsByPage(channel, new ResponseListenerImpl<List<Item>>() {
                public void onSuccess(List<Item> items) {
                    // A null or empty reply keeps the previously saved list and skips
                    // saveRepeatTime and refreshUI.
                    if (items != null && !items.isEmpty()) {
                        saveRepeatTime();
                        List<WidgetItemNews> widgetItemList = new ArrayList<>();
                        for (Item item : items) {
                            widgetItemList.add(new WidgetItemNews(item.getTitle(), item.getReference(), item.getCategory(), item.getIcon(), item.getPublishDate(), item.getThumb(), item.getLead(),item.getAuthor()));
                        }
                        WidgetNewsHelper.save(getContext(), widgetItemList);
                        refreshUI();
                    }
                    // Must run on every path out of the callback; a missed countDown leaves await
                    // blocking the worker thread forever.
                    done.countDown();
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    done.countDown();
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the method then falls through and still reports
                // success.
                Thread.currentThread().interrupt();
            }
        }
        // Returns once the items are saved and the widgets told, or the fetch failed.
        return Result.success(inputData);
    }

    /**
     * @param context      app context.
     * @param workerParams parameter.
     */
    public FetchNewsService(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        ctrl = new ChannelCtrl(this);
    }

    public static OneTimeWorkRequest buildWorkRequest() {
        Data data = new Data.Builder()
                .putString(Intent.ACTION_VIEW, FETCH_NEWS)
                .build();

        return new OneTimeWorkRequest.Builder(FetchNewsService.class)
                .setInputData(data)
                .addTag(FETCH_NEWS)
                .build();
    }

    public static void startActionFetchingNews(final Context context) {
        // The WorkManager is looked up once per process; each call enqueues a fetch.
        if (workManager == null) {
            workManager = WorkManager.getInstance(context);
        }
        OneTimeWorkRequest oneTimeWorkRequest = FetchNewsService.buildWorkRequest();
        // KEEP drops this request while unique work of the same name is still enqueued or running,
        // so repeated calls do not stack fetches.
        workManager.enqueueUniqueWork(FETCH_NEWS, ExistingWorkPolicy.KEEP, oneTimeWorkRequest);
    }
}
