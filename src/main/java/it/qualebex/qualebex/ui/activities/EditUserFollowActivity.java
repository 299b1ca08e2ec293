/*
 * Sets up a screen with two tabs for managing followed users and blocked users, and keeps a bottom
 * player sheet in step with the activity lifecycle. onCreate builds the tabs and pager, then
 * starts two independent loads: the batched subscription and suggestion requests, and the ignore
 * list. User actions arrive through the search adapter's listener methods; each one calls a
 * FeedCtrl operation whose response object carries an integer code for the outcome. Search input
 * cancels pending requests before a new batch starts, so results from an earlier query cannot come
 * back after a newer one.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.callbacks2.CommentSelectionListener;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.FeedModel.FeedType;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.service.CompositeResponseCallback;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.MultipleCoreRequests.CtrlRequest;
import it.qualebex.network.uielements.CoreActivity;
import app.callback.MultipleRequestsListener;
import tasks.CommentReplyRunnable;

public class EditUserFollowActivity extends CoreActivity implements EditFollowSearchAdapter.OnSearchFollowClickListener, BottomPlayerSheetListener {

    public static final int NO_FLAGS = 0;

    public View playerContainer;
    public BottomPlayerSheetDialog playerSheet;

    public boolean searchPending;

    /**
     * There are two tabs, follow and block. The array length also sets the adapter's page count
     * and the pager's offscreen limit, so adding a title here changes all three.
     */
    public final int[] tabTitles = new int[]{R.string.edit_dislike_tab_follow, R.string.edit_dislike_tab_block};

    public Handler handler;
    public EditFollowSearchAdapter searchAdapter;
    public FeedCtrl feedCtrl;

    public static void start(Context ctx) {
        Intent i = new Intent(ctx, EditUserFollowActivity.class);
        ctx.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dislike);

        CNToolbar toolbar = CNToolbar.build(this);
        toolbar.setTitle(R.string.edit_users, CNToolbar.GRAVITY_CENTER);
        toolbar.showBack();

        View v = findViewById(R.id.progress_container);
        playerContainer = findViewById(R.id.player_view_container);
        playerSheet = new BottomPlayerSheetDialog(playerContainer, v);

        TabLayout tabLayout = findViewById(R.id.edit_dislike_tab_layout);
        ViewPager pager = findViewById(R.id.edit_dislike_pager);

        // The adapter gets the page count from tabTitles and registers this activity as its click
        // listener, so every follow, ignore, dislike, search and profile action comes back to the
        // overrides below.
        searchAdapter = new EditFollowSearchAdapter(this, tabTitles.length, true);
        searchAdapter.setOnSearchFollowClickListener(this);
        feedCtrl = new FeedCtrl(this);
        handler = new Handler(Looper.getMainLooper());

        // With a limit equal to the tab count, both pages stay alive while the user switches tabs,
        // so neither list is rebuilt when its tab is selected again.
        pager.setOffscreenPageLimit(tabTitles.length);

        for (int tabTitle : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
        }

        // The two listeners sync both ways: a tab click moves the pager, and a page swipe selects
        // the matching tab.
        tabLayout.addOnTabSelectedListener(new TabToPagerListener(pager));
        pager.setAdapter(searchAdapter);
        pager.addOnPageChangeListener(new PagerToTabListener(tabLayout));

        if (searchAdapter != null) {
            // The follow page shows a progress indicator until the subscription results arrive.
            searchAdapter.showFollowProgress(true);
        }

        loadSubscriptions();
        // The ignore list loads in parallel with loadSubscriptions, and its response is tagged
        // with code 4. The FollowListResponse codes here are 0 follow, 1 unfollow, 2 remove from
        // ignore, 3 add to ignore and 4 initial ignore-list load.
        feedCtrl.getIgnoreUserList(new FollowListResponse(this, 4));

        ((MainAppLauncher) getContext().getApplicationContext())
                .getAnalytics()
                .trackScreen("Friends List");
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {
        return playerSheet;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the sheet reports true on resume, mode 0 of the state runnable runs on the UI
        // thread. Otherwise the container is made INVISIBLE, which hides it but keeps its layout
        // space.
        if(playerSheet.onResume())
            runOnUiThread(new ActivityStateRunnable(this, 0));
        else
            playerContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBack() {
        // This exits directly, skipping the player sheet check in onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the sheet's onBackPressed returns true. When it returns
        // false, the back press ends here.
        if(!playerSheet.onBackPressed())
            return;

        super.onBackPressed();
    }

    @Override
    public void onPlayerStop() {
        runOnUiThread(new ActivityStateRunnable(this, 1));
    }

    @Override
    public void onPlaying(boolean playing) {
        runOnUiThread(new ActivityStateRunnable(this, 2));
    }

    /**
     * Two requests with the same query and user feed type are sent, one for the default domain
     * ("") and one for TODAY_DOMAIN. They run as one batch, and a single listener tagged 7
     * receives both.
     */
    public final void searchSubscriptions (String query) {
        CtrlRequest<FeedCtrl> visibleZone = new CtrlRequest<>(feedCtrl, "subscriptionSearch",
                "", query, FeedModel.getFeedType(FeedType.USER));

        CtrlRequest<FeedCtrl> todayZone = new CtrlRequest<>(feedCtrl, "subscriptionSearch",
                APICtrl.TODAY_DOMAIN, query, FeedModel.getFeedType(FeedType.USER));

        CtrlRequest<?>[] requests = new CtrlRequest<?>[] { visibleZone, todayZone };

        new MultipleCoreRequests(requests).start(new MultipleRequestsListener(7, this, visibleZone, todayZone));
    }

    /**
     * Four requests run as one batch: the user's own subscriptions and the suggested
     * subscriptions, each fetched for the default domain and for TODAY_DOMAIN. All four go to one
     * CompositeResponseCallback tagged 1.
     */
    public final void loadSubscriptions() {
        CtrlRequest<FeedCtrl> mySubscription = new CtrlRequest<>(feedCtrl, "getUserSubscriptionList",
                "", FeedModel.getFeedType(FeedType.USER));

        CtrlRequest<FeedCtrl> mySubscriptionToday = new CtrlRequest<>(feedCtrl, "getUserSubscriptionList",
                APICtrl.TODAY_DOMAIN, FeedModel.getFeedType(FeedType.USER));

        CtrlRequest<FeedCtrl> mySuggestedSubscription = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested",
                "", FeedModel.getFeedType(FeedType.USER));

        CtrlRequest<FeedCtrl> mySuggestedSubscriptionToday = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested",
                APICtrl.TODAY_DOMAIN, FeedModel.getFeedType(FeedType.USER));

        MultipleCoreRequests requests = new MultipleCoreRequests(
                mySubscription,
                mySubscriptionToday,
                mySuggestedSubscription,
                mySuggestedSubscriptionToday
        );

        requests.start(new CompositeResponseCallback(this, mySubscription, mySubscriptionToday, mySuggestedSubscription, mySuggestedSubscriptionToday, 1));
    }

    @Override
    public void onUserIgnore(User user, boolean isChecked) {
        // A checked row removes the user from the ignore list, and an unchecked row adds them. The
        // ignore state is the inverse of the checkbox.
        if(isChecked) {
            feedCtrl.removeIgnoreUserList(user.getId(),
                    new FollowListResponse(this, 2));
        }
        else {
            feedCtrl.addIgnoreUserList(user.getId(),
                    new FollowListResponse(this, 3));
        }
    }

    @Override
    public void onDisableDislike(Dislike dislike, boolean isChecked) {
        if(isChecked) {
            // Checked disables the dislike and unchecked re-enables it, each with its own callback
            // type.
            feedCtrl.disableDislike(dislike, new DislikeResponse(this));
        }
        else {
            feedCtrl.enableDislike(dislike, new DislikeEnableCallback(this));
        }
    }

    @Override
    public void onFollow(FeedModel feedModel) {
        // Toggles on the current state: a model that is not subscribed gets a follow request, and
        // a subscribed one gets a removal. Both use its domain, id and name.
        if(!feedModel.isSubscribe())
            feedCtrl.onFollowSubscription(feedModel.getDomain(), FeedModel.getFeedType(FeedType.USER),
                    feedModel.getObject().getId(), feedModel.getObject().getName(),
                    new FollowListResponse(this, 0));
        else
            feedCtrl.onRemoveSubscription(feedModel.getDomain(), FeedModel.getFeedType(FeedType.USER),
                    feedModel.getObject().getId(), feedModel.getObject().getName(),
                    new FollowListResponse(this, 1));
    }

    @Override
    public void onSearch(String query) {

        // In-flight requests are cancelled first, so a stale batch cannot overwrite the results
        // for the newest query.
        cancelAllRequests();

        // An empty query restores the default lists instead of searching.
        if(query.isEmpty()) {
            loadSubscriptions();

            return;
        }

        // The first non-empty query searches immediately and sets searchPending. While the flag is
        // set, later queries are posted to the main-thread handler with a 50 ms delay instead of
        // being sent at once.
        if(!searchPending) {
            searchSubscriptions(query);
            searchPending = true;
        }
        else {
            handler.postDelayed(new CommentReplyRunnable(13, this, query), 50);
        }
    }

    @Override
    public void onProfileClick(String authorId) {
        Intent i = new Intent(this, PublicProfileActivity.class);
        i.putExtra("comment-author-id", authorId);
        profileLauncher.launch(i);
    }

    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity reaches STARTED. Calling it from a click handler would throw.
     */
    public final ActivityResultLauncher<Intent> profileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CommentSelectionListener(this, 20));
}
