/*
 * Lets the user edit what they follow and what they have blocked for one feed type, shown as two
 * tabs over a ViewPager. onResume shows the adapter's progress indicator, starts a batch of follow
 * requests through loadFollowData and starts a separate batch for the user's dislikes. Each batch
 * names FeedCtrl methods by string, and a listener object carries the results back;
 * showFollowResults merges the follow lists into the adapter. Search input comes back through the
 * adapter's click interface; onSearch either reloads the full list, searches at once, or defers
 * the search through the main-thread handler. feedCtrl, handler and adapter are created in
 * onViewCreated, which Android runs before onResume and before any adapter callback can fire.
 */
package it.qualebex.qualebex.ui.feed;

import app.feed.listeners.EditFollowDislikeListener;
import app.feed.listeners.EditFollowLoadCallback;
import app.feed.listeners.EditFollowPageChangeListener;
import app.feed.listeners.EditFollowResponseListener;
import app.feed.listeners.EditFollowTabListener;
import app.feed.listeners.StringResponseListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.callback.MultipleRequestsListener;

import com.facebook.login.e_2;
import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.FeedModel.FeedType;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.ui.activities.MultiCallbackListener;
import it.qualebex.qualebex.ui.feed.adapter.EditFollowSearchAdapter;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.MultipleCoreRequests.CtrlRequest;
import it.qualebex.network.uielements.CoreFragment;

import java.util.ArrayList;
import java.util.List;

import tasks.CommentReplyRunnable;

public class EditFollowFragment extends CoreFragment implements EditFollowSearchAdapter.OnSearchFollowClickListener {

    public static final int DEFAULT_INDEX = 0;

    public ViewPager pager;
    public EditFollowSearchAdapter adapter;
    public EditFollowEventListener listener;
    public TabLayout tabLayout;
    public FeedType feedType;
    public FeedCtrl feedCtrl;
    public Handler handler;
    /**
     * Set once a search has been started; while it is true, onSearch posts each new prefix with a
     * 50 ms delay instead of searching at once.
     */
    public boolean searchPending;

    /**
     * The order here is the tab order, and the length (2) is also the page count given to the
     * adapter.
     */
    public final int[] tabTitles = {AppResources.string.edit_dislike_tab_follow, AppResources.string.edit_dislike_tab_block};

    /**
     * Requests user subscriptions and suggested subscriptions
     */
    public final void loadFollowData() {

        CtrlRequest[] requests;

        // Each CtrlRequest names a FeedCtrl method as a string, followed by its arguments: a
        // domain, either "" or APICtrl.TODAY_DOMAIN, and the feed type as a string.
        MultipleCoreRequests.CtrlRequest requestUserFollow = new CtrlRequest<>(feedCtrl, "getUserSubscriptionList", "", FeedModel.getFeedType(feedType));
        MultipleCoreRequests.CtrlRequest requestItalyZone = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested", "", FeedModel.getFeedType(feedType));
        MultipleCoreRequests.CtrlRequest requestItalyArea = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested", APICtrl.TODAY_DOMAIN, FeedModel.getFeedType(feedType));
        // These two always ask for the AREA type, whatever feedType is, and only the ZONE branch
        // below sends them.
        MultipleCoreRequests.CtrlRequest requestUserZone = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested", "", FeedModel.getFeedType(FeedType.AREA));
        MultipleCoreRequests.CtrlRequest requestUserArea = new CtrlRequest<>(feedCtrl, "getSubscriptionSuggested", APICtrl.TODAY_DOMAIN, FeedModel.getFeedType(FeedType.AREA));

        // The feed types are compared as strings, ignoring case. For ZONE, five requests go in one
        // batch; any other type sends only the first three, handed to a different callback.
        if (FeedModel.getFeedType(feedType).equalsIgnoreCase(FeedModel.getFeedType(FeedType.ZONE))) {
            requests = new CtrlRequest[]{requestUserFollow, requestItalyZone, requestItalyArea, requestUserZone, requestUserArea};
            new MultipleCoreRequests(requests).start(new EditFollowLoadCallback(this, requestUserFollow, requestItalyZone, requestItalyArea, requestUserZone, requestUserArea));
        } else {
            requests = new CtrlRequest[]{requestUserFollow, requestItalyZone, requestItalyArea};
            new MultipleCoreRequests(requests).start(new e_2(this, requestUserFollow, requestItalyZone, requestItalyArea, 5));
        }
    }

    /**
     * Concatenates the lists in argument order and skips null ones, so ([A,B], null, [C]) gives
     * [A,B,C]. If the adapter does not exist yet, the merged data is dropped.
     */
    public final void showFollowResults(List<FeedModel>... lists) {
        List<FeedModel> lL = new ArrayList<>();
        for (List<FeedModel> list: lists) {
            if (list != null) {
                lL.addAll(list);
            }
        }
        if (adapter != null) {
            adapter.setFollowData(lL);
            adapter.notifyDataSetChanged();
            adapter.showFollowProgress(false);
        }
    }

    /**
     * Sends one search batch with the same prefix and current type, once with the default domain
     * "" and once with TODAY_DOMAIN.
     */
    public final void searchFollows(String prefix) {

        CtrlRequest requestSearchItalyZone = new CtrlRequest<>(feedCtrl, "subscriptionSearch", "", prefix, FeedModel.getFeedType(feedType));
        CtrlRequest requestSearchItalyArea = new CtrlRequest<>(feedCtrl, "subscriptionSearch", APICtrl.TODAY_DOMAIN, prefix, FeedModel.getFeedType(feedType));

        CtrlRequest[] requests = new CtrlRequest[]{requestSearchItalyZone, requestSearchItalyArea};
        new MultipleCoreRequests(requests).start(new MultipleRequestsListener(10, this, requestSearchItalyZone, requestSearchItalyArea));
    }

    /**
     * Follows and dislikes are requested as two separate MultipleCoreRequests batches, so each
     * completes and reports on its own.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            adapter.showFollowProgress(true);
        }

        // request all follows
        loadFollowData();

        // request user blocks
        CtrlRequest requestUserDislikes = new CtrlRequest<>(feedCtrl, "getUserDislikes", "", FeedModel.getFeedType(feedType));
        MultipleCoreRequests.CtrlRequest[] requests = new CtrlRequest[]{requestUserDislikes};
        new MultipleCoreRequests(requests).start(new MultiCallbackListener(2, this, requestUserDislikes));
    }

    /**
     * If the host context does not implement EditFollowEventListener, the failed cast leaves
     * listener null, and onBack then falls back to popping the back stack.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            listener = (EditFollowEventListener) context;
        } catch (Exception e) {
            listener = null;
        }
    }

    @Override
    public void onBack() {
        // If the host did not implement EditFollowEventListener, listener is null and the back
        // stack is popped directly instead.
        if (listener != null) {
            listener.onBack();
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Implemented by the hosting activity to take over back navigation.
     */
    public interface EditFollowEventListener {

        void onBack();
    }

    /**
     * The "type.key" argument must be the exact name of a FeedType constant, or valueOf throws.
     * Without arguments, feedType stays null. Tabs are added in tabTitles order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(AppResources.layout.fragment_edit_follow, container, false);

        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
            toolbar.setTitle(AppResources.string.edit_contents, CNToolbar.GRAVITY_CENTER);
        }

        if (getArguments() != null) {
            feedType = FeedType.valueOf(getArguments().getString("type.key"));
            ((MainAppLauncher)view.getContext().getApplicationContext()).getAnalytics().trackScreen("Settings " + feedType.name());
        }

        tabLayout = view.findViewById(AppResources.id.edit_follow_tab_layout);
        for (int title : tabTitles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }

        pager = view.findViewById(AppResources.id.edit_follow_pager);

        return view;
    }

    /**
     * The adapter gets one page per tab title. The page-change and tab-selected listeners both
     * hold this fragment, which lets the pager and the tabs follow each other.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new EditFollowSearchAdapter(getActivity(), tabTitles.length, false);
        adapter.setOnSearchFollowClickListener(this);
        feedCtrl = new FeedCtrl(this);
        handler = new Handler(Looper.getMainLooper());

        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new EditFollowPageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new EditFollowTabListener(this));
    }

    /**
     * cancelAllRequests is called before any new request. An empty prefix restores the full follow
     * list. For example, typing "r" searches at once and sets searchPending, then "ro" is posted
     * as a runnable that fires 50 ms later.
     */
    @Override
    public void onSearch(String prefix) {

        cancelAllRequests();

        // check prefix for empty request
        if (prefix.isEmpty()) {
            loadFollowData();
            return;
        }

        // no previous call is pending, start immediately
        if (!searchPending) {
            searchFollows(prefix);
            searchPending = true;
        } else {
            // otherwise wait with 50ms delay
            handler.postDelayed(new CommentReplyRunnable(19, this, prefix), 50);
        }
    }

    /**
     * Acts as a toggle driven by the item's current state: an item not yet subscribed is followed,
     * a subscribed one is removed. Both calls pass domain, type name, object id and object name.
     */
    @Override
    public void onFollow(FeedModel feed) {
        if (!feed.isSubscribe()) {
            feedCtrl.onFollowSubscription(
                    feed.getDomain(),
                    feed.getTypeName(),
                    feed.getObject().getId(),
                    feed.getObject().getName(),
                    new StringResponseListener(0));
        } else {
            feedCtrl.onRemoveSubscription(
                    feed.getDomain(),
                    feed.getTypeName(),
                    feed.getObject().getId(),
                    feed.getObject().getName(),
                    new StringResponseListener(1));
        }
    }

    /**
     * When enable is true, disableDislike is called; when it is false, enableDislike is called,
     * each with its own response listener.
     */
    @Override
    public void onDisableDislike(Dislike dislike, boolean enable) {
        if (enable) {
            feedCtrl.disableDislike(dislike, new EditFollowResponseListener(this));
        } else {
            feedCtrl.enableDislike(dislike, new EditFollowDislikeListener(this));
        }
    }

    /**
     * No action is taken for these adapter callbacks on this screen.
     */
    @Override
    public void onUserIgnore(User user, boolean ignore) {

    }

    @Override
    public void onProfileClick(String comment) {

    }
}
