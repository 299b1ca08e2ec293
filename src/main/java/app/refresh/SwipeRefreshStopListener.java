/*
 * Ends a pull-to-refresh at once without loading anything: id 0 stops the adapter's follow layout,
 * any other id stops the unfollow layout.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;

public final class SwipeRefreshStopListener implements SwipeRefreshLayout.OnRefreshListener {

    public final int switchingId;

    public final EditFollowSearchAdapter adapter;

    public SwipeRefreshStopListener(EditFollowSearchAdapter switchingCls, int i) {
        this.switchingId = i;
        this.adapter = switchingCls;
    }

    @Override
    public void onRefresh() {
        switch (this.switchingId) {
            case 0:
                // Calling setRefreshing(false) inside onRefresh hides the spinner that the gesture
                // just started.
                this.adapter.followRefreshLayout.setRefreshing(false);
                return;
            default:
                this.adapter.unfollowRefreshLayout.setRefreshing(false);
                return;
        }
    }
}
