/*
 * Waits on five requests started together through MultipleCoreRequests and hands their results to
 * an EditFollowFragment once all of them have finished. Only the first request's result decides
 * between showing results and showing an error; the other four are passed on unchecked.
 */
package app.feed.listeners;

import android.widget.Toast;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.network.MultipleCoreRequests;

import java.util.List;

public final class EditFollowLoadCallback implements MultipleCoreRequests.MultipleCoreRequestsResponse {
    public final EditFollowFragment fragment;
    public final MultipleCoreRequests.CtrlRequest firstRequest;
    public final MultipleCoreRequests.CtrlRequest secondRequest;
    public final MultipleCoreRequests.CtrlRequest thirdRequest;
    public final MultipleCoreRequests.CtrlRequest fourthRequest;
    public final MultipleCoreRequests.CtrlRequest fifthRequest;

    public EditFollowLoadCallback(EditFollowFragment fragment, MultipleCoreRequests.CtrlRequest firstRequest, MultipleCoreRequests.CtrlRequest secondRequest, MultipleCoreRequests.CtrlRequest thirdRequest, MultipleCoreRequests.CtrlRequest fourthRequest, MultipleCoreRequests.CtrlRequest fifthRequest) {
        this.fragment = fragment;
        this.firstRequest = firstRequest;
        this.secondRequest = secondRequest;
        this.thirdRequest = thirdRequest;
        this.fourthRequest = fourthRequest;
        this.fifthRequest = fifthRequest;
    }

    @Override
    public void onAllFinished(boolean ok)
    {
        // The ok flag is not consulted: a non-null first result alone leads to showFollowResults,
        // with the five results cast to raw List in request order, first to fifth. A null first
        // result shows a short error toast instead.
        if (firstRequest.getResult() != null)
            fragment.showFollowResults(
                (List)firstRequest.getResult(),
                (List)secondRequest.getResult(),
                (List)thirdRequest.getResult(),
                (List)fourthRequest.getResult(),
                (List)fifthRequest.getResult()
            );
        else
            Toast.makeText(fragment.getContext(), R.string.error_loading, Toast.LENGTH_SHORT).show();
    }
}
