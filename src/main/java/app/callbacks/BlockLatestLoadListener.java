/*
 * Serves as the completion listener for two separate flows, and what the fields hold depends on
 * which callback fires. In the combined-request flow, onAllFinished merges the results of two
 * controller requests into the latest-news fragment's item list and adapter. It then resets the
 * fragment's loading, refresh and retry views. In the Tasks API flow, onComplete passes the push
 * controller, callback, string and flag to PushNotificationCtrl.editPreferenceWithToken together
 * with the finished task.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.adapters.BlockHomeLatestAdapter;
import it.qualebex.qualebex.ui.fragments.BlockHomeLatestFragment;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import app.callbacks2.CommentsScrollTask;

// Shared callback: the fields hold either the latest-news fragment and its two requests,
// or the push controller, its response callback and a string for the token task.
public final class BlockLatestLoadListener implements OnCompleteListener, MultipleCoreRequests.MultipleCoreRequestsResponse {

    public final Object fragment;
    public final Object firstRequest;
    public final Object secondRequest;
    /**
     * Used by both flows: it decides whether the adapter is reset below, and it is passed
     * unchanged to the token-task handler.
     */
    public final boolean clearExisting;

    public BlockLatestLoadListener(boolean clearExisting, Object fragment, Object firstRequest, Object secondRequest) {
        this.fragment = fragment;
        this.firstRequest = firstRequest;
        this.secondRequest = secondRequest;
        this.clearExisting = clearExisting;
    }

    @Override
    public final void onAllFinished(boolean success) {
        BlockHomeLatestFragment latestFragment = (BlockHomeLatestFragment) fragment;
        MultipleCoreRequests.CtrlRequest ctrlRequest1 = (MultipleCoreRequests.CtrlRequest) firstRequest;
        MultipleCoreRequests.CtrlRequest ctrlRequest2 = (MultipleCoreRequests.CtrlRequest) secondRequest;
        // A failed combined request ends loading and refreshing and shows the retry view, with a
        // click handler bound to the fragment.
        if (!success) {
            latestFragment.loading = false;
            latestFragment.swipeRefresh.setRefreshing(false);
            latestFragment.retryView.setVisibility(View.VISIBLE);
            latestFragment.retryView.setOnClickListener(new ClickHandler(latestFragment, 23));
            return;
        }
        int defaultPage = BlockHomeLatestFragment.DEFAULT_PAGE;
        latestFragment.getClass();
        // Both results must be non-null; otherwise the method returns without touching any view,
        // so the loading and refresh state stay as they were.
        if (ctrlRequest1.getResult() == null || ctrlRequest2.getResult() == null) {
            return;
        }
        ArrayList arrayList = latestFragment.items;
        // The item list is rebuilt from both results and sorted as a whole; the first result is
        // also sorted on its own and given to the adapter separately.
        arrayList.clear();
        arrayList.addAll((Collection) ctrlRequest1.getResult());
        arrayList.addAll((Collection) ctrlRequest2.getResult());
        Collections.sort(arrayList, new androidx.constraintlayout.core.NewestFirstComparator(latestFragment, 7));
        ArrayList arrayList2 = (ArrayList) ctrlRequest1.getResult();
        Collections.sort(arrayList2, new androidx.constraintlayout.core.NewestFirstComparator(latestFragment, 7));
        BlockHomeLatestAdapter blockHomeLatestAdapter = latestFragment.adapter;
        if (blockHomeLatestAdapter != null) {
            // When the flag is false, the adapter's data is cleared and the fragment's day offset
            // goes up by one before the new data is set.
            if(!clearExisting)
            {
                blockHomeLatestAdapter.clearData();
                latestFragment.dayOffset++;
            }
            // When the adapter holds at most one item, a task on the fragment is posted to the
            // main looper with a 300 ms delay.
            if (latestFragment.adapter.getItemCount() <= 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new CommentsScrollTask(latestFragment, 24), 300L);
            }
            latestFragment.adapter.setData(arrayList, arrayList2);
            latestFragment.adapter.updateData(latestFragment.showToday);
        }
        latestFragment.loading = false;
        latestFragment.swipeRefresh.setRefreshing(false);
        latestFragment.retryView.setVisibility(View.GONE);
    }

    @Override
    public final void onComplete(Task task) {
        PushNotificationCtrl.editPreferenceWithToken((PushNotificationCtrl) fragment, (CoreController.ParsedResponse) firstRequest, (String) secondRequest, clearExisting, task);
    }
}
