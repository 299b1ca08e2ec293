/*
 * Shows the main feed as a list that loads page by page, with pull-to-refresh, sign-in, follow and
 * onboarding panels. loadFeed first makes sure subscription options are known, then refreshes the
 * title, stops if a load is already running, and asks for the subscription welcome check. Listener
 * objects continue from that point and hand pages to handleItems. handleItems stores the page and
 * starts fetching reactions from the first item, using the counter and reactionCallback that those
 * listeners share. loadingMore, lastPageReached, pageNumber and refreshPending are the shared
 * paging state. onResume decides, from static and instance flags, whether to clear the list and
 * reload from page 1.
 */
package it.qualebex.qualebex.ui.feed;

import app.feed.listeners.FeedClickListener;
import app.feed.listeners.FeedDataListener;
import app.feed.listeners.FeedRefreshListener;
import app.feed.listeners.FeedScrollListener;
import app.feed.listeners.FeedSubscriptionCheckListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.TouchBlockingListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.controllers.FeedCtrl;
import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.activities.FeedWizardActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.feed.adapter.FeedAdapter;
import it.qualebex.qualebex.ui.feed.controller.FeedDialogViewCtrl;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.ui.utils.span.CustomTypefaceSpan;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.uielements.CoreFragment;

import java.util.List;

import app.callbacks2.CommentsScrollTask;

public class FeedFragment extends CoreFragment {

    /**
     * Guards against overlapping loads: loadFeed sets it and returns early while it is true.
     */
    public boolean loadingMore;
    /**
     * Set when a page comes back empty, so no further pages are requested until the feed loads
     * again from page 1.
     */
    public boolean lastPageReached;
    /**
     * Set by setIsFromUpload and consumed by onResume, which reloads from page 1 and clears it.
     */
    public boolean refreshPending;
    public boolean isUploading;
    /**
     * Page 1 is special: loading it clears lastPageReached and shows the full progress overlay.
     */
    public int pageNumber = 1;
    /**
     * A value of 2 or more at resume forces a reload. Every logged-in resume sets it back to 0.
     */
    public int resumeCounter = 0;
    /**
     * A single-element array holding the index of the item whose reactions are being fetched;
     * handleItems resets it to 0, and listener objects holding the fragment can change it.
     */
    public final int[] counter = new int[] {0};
    public List<FeedModel> items;
    public QualeBexSession session;
    public SubscriptionOption subscriptionOption;
    public ProgressBar progressBar;
    public View progressContainer;
    public View signInContainer;
    public View followContainer;
    public View onboardContainer;
    public View toolbarHide;
    public RecyclerView recycler;
    public SwipeRefreshLayout swipeRefresh;
    public FeedAdapter adapter;
    public FeedCtrl feedCtrl;
    public FeedDialogViewCtrl dialogCtrl;
    public CommentsScrollTask pendingRunnable;
    public FloatingActionButton fab;
    public QualeBexTextView currentPageText;
    public QualeBexTextView descText;
    public Handler handler;
    /**
     * The two static flags belong to the class rather than one instance, so every FeedFragment
     * sees them. onResume clears fromSettings after reloading.
     */
    public static boolean needWizard;
    public static boolean fromSettings;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. Results go to a FeedRefreshListener.
     */
    public final ActivityResultLauncher<Intent> startActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new FeedRefreshListener(this));

    /**
     * One callback instance is reused for every item's reaction request.
     */
    public final FeedDataListener reactionCallback = new FeedDataListener(this, 1);

    /**
     * The list must hold at least one item, since the first is read at once. Progress is hidden
     * here only when the list has exactly one item: with three items, the counter 0 is compared to
     * 2 and the overlay stays. The page number is logged as a string.
     */
    public static void handleItems(FeedFragment fragment, List<FeedModel> items) {
        fragment.items = items;
        fragment.counter[0] = 0;
        fragment.feedCtrl.getItemsReaction(fragment.items.get(fragment.counter[0]), fragment.reactionCallback);

        if (fragment.counter[0] == items.size() - 1) {
            // hide progress container
            fragment.loadingMore = false;
            fragment.progressContainer.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
        }

        if (fragment.getContext() != null) {
            ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics().trackEvent(4, 13, String.valueOf(fragment.pageNumber));
        }
    }

    public final void loadFeed() {

        // get user subscription options if available
        if ((getContext() != null) && (subscriptionOption == null) && (session.getSubscriptionOptions(getContext()) == null)) {
            feedCtrl.getSubscriptionOptions(new FeedDataListener(this, 0));
            return;
        }
        // get subscription options on session if available
        subscriptionOption = session.getSubscriptionOptions(getContext());
        updateTitle();

        // if loading is still in progress, bail
        if (loadingMore) {
            return;
        }

        // show progress on first page load
        loadingMore = true;
        if (pageNumber == 1) {
            lastPageReached = false;
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        // load feed welcome
        feedCtrl.getSubscriptionWelcome(new FeedSubscriptionCheckListener(this));
    }

    public final boolean isFeedActive() {
        return getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentFragment() instanceof FeedFragment;
    }

    /**
     * Builds "<label> <suffix>", where the suffix is styled italic with an asset font and
     * underlined. The label comes from the subscription option, or from the user's zone with
     * spaces removed when the option has none, so "San Marco" becomes "SanMarco".
     */
    public final void updateTitle() {
        if (getContext() != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Figtree-Italic.ttf");
            SpannableString spannableString = new SpannableString(getString(AppResources.string.edit_zone_toolbar_title));
            spannableString.setSpan(new CustomTypefaceSpan(tf), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String title = "";
            if ((getContext() != null) && (subscriptionOption != null)) {
                title = subscriptionOption.getLabel();
            }
            if ((title == null) || title.isEmpty()) {
                title = session.getUser().getZone().replaceAll(" ", "");
            }

            stringBuilder.append(title).append(" ").append(spannableString);
            descText.setText(stringBuilder);
        }
    }

    public static void setIsFromSettings(boolean fromSettings) {
        FeedFragment.fromSettings = fromSettings;
    }

    public static void setIsNeedWizard(boolean needWizard) {
        FeedFragment.needWizard = needWizard;
    }

    /**
     * Returns a fragment with no arguments; nothing in this class reads any.
     */
    public static FeedFragment getInstance() {
        return new FeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(AppResources.layout.fragment_feed, container, false);

        toolbarHide = view.findViewById(AppResources.id.feed_toolbar_hide);
        descText = view.findViewById(AppResources.id.feed_toolbar_desc);
        swipeRefresh = view.findViewById(AppResources.id.feed_swipe_refresh);
        recycler = view.findViewById(AppResources.id.fragment_feed_recycler);
        fab = view.findViewById(AppResources.id.toolbar_fab_btn);
        currentPageText = view.findViewById(AppResources.id.current_page_text);
        progressBar = view.findViewById(AppResources.id.progress);
        progressContainer = view.findViewById(AppResources.id.progress_container);
        signInContainer = view.findViewById(AppResources.id.feed_sign_in_container);
        followContainer = view.findViewById(AppResources.id.feed_follow_container);
        onboardContainer = view.findViewById(AppResources.id.feed_onboard_container);
        recycler = view.findViewById(AppResources.id.fragment_feed_recycler);
        // The integer given to FeedClickListener chooses which handler it runs; codes 0 to 5 are
        // assigned across the buttons, the title, the page text and the fab.
        signInContainer.findViewById(AppResources.id.sign_up_phone_confirm_btn_container).setOnClickListener(new FeedClickListener(this, 0));

        followContainer.findViewById(AppResources.id.feed_follow_confirm_btn_container).setOnClickListener(new FeedClickListener(this, 1));

        onboardContainer.findViewById(AppResources.id.feed_onboard_confirm_btn_container).setOnClickListener(new FeedClickListener(this, 2));

        QualeBexTextView toolbarTitle = view.findViewById(AppResources.id.feed_toolbar_title);
        toolbarTitle.setOnClickListener(new FeedClickListener(this, 3));

        descText.setOnClickListener(new ClickHandler(toolbarTitle, 11));
        toolbarHide.setOnTouchListener(new TouchBlockingListener(this, 8));

        ((MainAppLauncher) view.getContext().getApplicationContext()).getAnalytics().trackScreen("FEED");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog controller, feed controller and session are created here, so every method
        // that uses them depends on this having run. The feed is loaded only for a logged-in
        // session.
        dialogCtrl = new FeedDialogViewCtrl(getActivity());
        dialogCtrl.setViewBackground(progressContainer);

        feedCtrl = new FeedCtrl(this);
        session = QualeBexSession.getInstance(getContext());
        if (getContext() != null) {
            subscriptionOption = session.getSubscriptionOptions(getContext());
        }

        // initialize adapter
        int uiMode = getResources().getConfiguration().uiMode;
        // 32 is the night-mode bit of uiMode, and 33 adds the normal UI type bit. Night mode
        // combined with any other type bits gives false.
        adapter = new FeedAdapter((uiMode == 32) || (uiMode == 33));
        // Stable ids let the RecyclerView keep each row's identity across updates.
        adapter.setHasStableIds(true);
        adapter.setOnFeedClickListener(dialogCtrl.onFeedClickListener);

        // initialize recycler
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new FeedScrollListener(this, layoutManager));

        swipeRefresh.setColorSchemeResources(AppResources.color.light_blue);
        swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));

        currentPageText.setOnClickListener(new FeedClickListener(this, 4));
        fab.setOnClickListener(new FeedClickListener(this, 5));

        if (session.isLoggedIn()) {
            loadFeed();
        }
    }

    public void scrollToTop() {
        if (recycler != null) {
            recycler.smoothScrollToPosition(0);
        }
    }

    /**
     * Marks a refresh only when the user has paged past the first page and no upload is running;
     * the next onResume consumes it.
     */
    public void setIsFromUpload() {
        if ((pageNumber > 1) && !isUploading) {
            refreshPending = true;
        }
    }

    public void onFeedBlockUser(String userName) {
        adapter.onFeedBlockUser(userName);
    }

    public void onFeedItemRemove(String contentId) {
        adapter.onFeedItemRemove(contentId);
    }

    public void onUpdateItemLike(String contentId, boolean isLiked, int likeCount) {
        adapter.updateLike(contentId, isLiked, likeCount);
    }

    public void onUpdateItemComment(String contentId, int commentsCount) {
        adapter.updateComment(contentId, commentsCount);
    }

    /**
     * Does nothing for a guest. Otherwise it opens the wizard when needWizard is set, and runs
     * feature discovery on the fab and description otherwise.
     */
    public void onFeedWalkThroughStep() {
        if (session.isLoggedIn()) {
            if (needWizard) {
                MainAppLauncher.setShowFeedWizard(true);
                FeedWizardActivity.open(getContext());
            } else {
                FeatureDiscovery.onFeedWalkThroughStep((MainActivity) getActivity(), fab, descText);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (session.isLoggedIn()) {
            // A new main-thread handler is created on each pause, and the task is run immediately
            // rather than posted. onResume later removes any posted copy from this handler when it
            // reloads.
            handler = new Handler(Looper.getMainLooper());
            pendingRunnable = new CommentsScrollTask(this, 21);
            pendingRunnable.run();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        signInContainer.setVisibility(session.isLoggedIn() ? View.GONE : View.VISIBLE);

        if (session.isLoggedIn() && getActivity() instanceof MainActivity) {
            toolbarHide.setVisibility(View.GONE);

            // Any one of these triggers a full reload from page 1: an empty list, a return from
            // settings, a pending refresh, two or more counted resumes, or a pending wizard. For
            // example, returning with fromSettings true clears the data, reloads and resets the
            // flag.
            if ((adapter.getItemCount() == 0) || fromSettings || refreshPending || (resumeCounter >= 2) || needWizard) {
                pageNumber = 1;
                adapter.clearData();
                // Clears the guard so loadFeed does not return early when the wizard is pending
                // and the feed is the visible screen.
                if (isFeedActive() && needWizard) {
                    loadingMore = false;
                }
                loadFeed();
                setIsFromSettings(false);
                refreshPending = false;
                updateTitle();
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                }
            }
            resumeCounter = 0;
        } else {
            toolbarHide.setVisibility(View.VISIBLE);
        }
    }
}
