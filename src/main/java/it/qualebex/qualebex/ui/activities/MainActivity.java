/*
 * MainActivity hosts six bottom-bar screens held in one list, indexed by the CurrentFragment
 * values, and switches between them in showCurrentFragment, which hides the previous fragment and
 * shows or adds the current one. onCreate builds the bottom sheets, controllers, fragment list and
 * Facebook login callback, then routes the launch intent's widget data, push payload or deep link
 * to delayed runnables or to navigation. onStart registers the like receiver, puts the home pager
 * back when needed and applies pendingTab, which onActivityResult sets. Back presses go through
 * the four bottom sheets before tab or finish handling. The static state-change flags are read and
 * cleared by refreshHomePager.
 */
package it.qualebex.qualebex.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.controllers.NotificationsCtrl;
import it.qualebex.qualebex.core.controllers.preferences.PreferencesCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.dataModels.NotificationEvent;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.dialog.BottomContentSheetDialog;
import it.qualebex.qualebex.dialog.BottomFeedSheetDialog;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.service.LikeBroadcastReceiver;
import it.qualebex.qualebex.service.PushNotificationsSendingTokenService;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.filtered.events.EventsActivity;
import it.qualebex.qualebex.ui.filtered.films.FilmsActivity;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.likedislike.LikeStatus;
import it.qualebex.qualebex.ui.likedislike.LikesViewCtrl;
import it.qualebex.qualebex.ui.listener.BottomPlayerSheetListener;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;
import it.qualebex.qualebex.ui.profile.PublicProfileFragment;
import it.qualebex.qualebex.ui.utils.AppInfo;
import it.qualebex.qualebex.ui.utils.BottomBarHandler;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.widget.FetchNewsService;
import it.qualebex.qualebex.ui.widget.WidgetItemNews;
import it.qualebex.qualebex.utils.QualeBexNavigation;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.util.ArrayList;

/**
 * Implements the toolbar, likes, like-broadcast and player-sheet callbacks, so fragments and
 * sheets reach this activity through those interfaces rather than by direct calls.
 */
public class MainActivity 

        extends PermissionsActivity

        implements BlockFragment.ToolbarActivity, LikesViewCtrl.LikesContainer, LikeStatus.Listener,

        LikeBroadcastReceiver.OnLikeChanged,BottomPlayerSheetListener{

    //Instances

    public static boolean isPremiumStateChange;

    /**
     * Together with isPremiumStateChange, marks that home content is stale: refreshHomePager
     * reloads every home pager in the list and clears both flags.
     */
    public static boolean isUserStateChange;

    /**
     * Raw list whose order must match the CurrentFragment values 0 to 5, since every lookup
     * indexes it with CurrentFragment.getValue; it is filled in onCreate in that order.
     */
    public ArrayList fragments;

    /**
     * Set from the saved bundle on recreation; while true, showCurrentFragment takes the add
     * branches instead of the hide/show branch for an already tagged fragment.
     */
    public boolean restoredState;

    /**
     * True between onStart and onStop; showCurrentFragment refuses to run only when this is false
     * and the activity is also finishing.
     */
    public boolean isStarted;

    /**
     * True only when the app start count equals 1; passed to analytics on every onStart of this
     * instance.
     */
    public boolean isFirstLaunch;

    //Data

    public int pendingTab = -1;

    /**
     * Created at field initialisation with this activity, before onCreate runs.
     */
    public final AppInfo appInfo = new AppInfo(this);

    /**
     * Main-looper handler created in onCreate; it runs the delayed widget, notification and
     * toaster tasks.
     */
    public Handler handler;

    /**
     * Replaced on each onStart and unregistered in onDestroy; see the note in onStart.
     */
    public LikeBroadcastReceiver likeReceiver;

    /**
     * Receives activity results whose request code is not 1 and whose result code is not 1023.
     */
    public CallbackManager callbackManager;

    /**
     * Night-mode choice this instance was created with; onRestart compares it with the current
     * default mode to decide whether to recreate.
     */
    public boolean darkMode = false;

    //Components

    public LikesViewCtrl likesViewCtrl;

    /**
     * Shared session from QualeBexSession.getInstance; null until onCreate, which isSign and
     * refreshHomePager allow for.
     */
    public QualeBexSession session;

    /**
     * Asked in onCreate to fetch the user's premium status.
     */
    public PremiumUserCtrl premiumUserCtrl;

    /**
     * Created in onCreate; onStart and onActivityResult fall back to getInstance if it is still
     * null.
     */
    public QualeBexAnalytics analytics;

    /**
     * Also handed to the BottomBarHandler in onCreate.
     */
    public NotificationsCtrl notificationsCtrl;

    /**
     * The feed, comment and content sheets each wrap their own container view and are asked, in
     * that order after the player sheet, to consume back presses.
     */
    public BottomFeedSheetDialog feedSheetDialog;

    public BottomCommentSheetDialog commentSheetDialog;

    public BottomContentSheetDialog contentSheetDialog;

    //Addons

    public BottomBarHandler bottomBarHandler;

    /**
     * Its onResume result decides whether the player container is shown on resume, and it gets the
     * first chance at each back press.
     */
    public BottomPlayerSheetDialog playerSheetDialog;

    /**
     * Shown or hidden on resume, and moved to INVISIBLE when the player sheet reports nothing to
     * resume.
     */
    public View playerViewContainer;


    // \\ Appearance implementation \\

    @Override
    public void setToolbarVisibility(boolean visible) {

        // GONE rather than INVISIBLE, so the bottom bar gives up its layout space while hidden.
        findViewById(AppResources.id.bottom_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // \\ Home pager controls \\

    public void setHomeTabScrollEnabled(boolean isHomeTabScrollEnabled) {

        // Acts only while the selected tab is a home pager; on any other tab the call does
        // nothing.
        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)
            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).setTabScrollEnabled(isHomeTabScrollEnabled);
    }

    /**
     * Same guard as above: ignored unless the selected tab is a home pager.
     */
    public void setTabEnabled(boolean isHomeTabEnabled) {
        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)
            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).setTabEnabled(isHomeTabEnabled);
    }

    /**
     * Index into fragments of the visible tab; the home pager is the starting tab.
     */
    public MainActivity.CurrentFragment currentFragment = MainActivity.CurrentFragment.BLOCK_PAGER_FRAGMENT;

    public UserController userController;

    /**
     * The tab showCurrentFragment hides; callers copy currentFragment here before changing it, so
     * the two differ only when the tab really changes.
     */
    public MainActivity.CurrentFragment previousFragment = MainActivity.CurrentFragment.BLOCK_PAGER_FRAGMENT;

    /**
     * Reports true on any tab other than the home pager, so callers treat non-home tabs as
     * scrollable.
     */
    public boolean getHomeScrollEnabled() {

        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)

            return ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isScrollEnabled();

        else
            return true;
    }

    /**
     * No-op unless the selected tab is a home pager.
     */
    public void setHomeScrollEnabled(boolean isEnabled) {

        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)

            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).setScrollEnabled(isEnabled);
    }

    // \\ Getters & setters \\


    @Override
    public LikesViewCtrl getLikesViewCtrl() {
        // Created in onCreate and destroyed in finish, so it is null before onCreate and unusable
        // after finish.
        return likesViewCtrl;
    }

    public NotificationsCtrl getNotificationsCtrl() {

        return notificationsCtrl;
    }

    public BottomBarHandler getBottomBarHandler() {

        return bottomBarHandler;
    }

    // \\ Home core \\

    public boolean isSign() {

        // Without a session, returns false and does not open the sign-in screen.
        if (session == null) return false;

        boolean isLoggedIn = session.isLoggedIn();

        if (!isLoggedIn) {

            // When logged out, starts SignActivity for result with request code 1234 and both
            // flags false; the method still returns false, so callers should stop the action that
            // needed a login.
            Intent intent = new Intent(getContext(), SignActivity.class);
            intent.putExtra("navigation_key", false);
            intent.putExtra("login_key", false);
            ActivityCompat.startActivityForResult((Activity) getContext(), intent, 1234, new Bundle());
        }

        return isLoggedIn;
    }

    /**
     * Forwards scroll progress only to a selected home pager; other tabs ignore it.
     */
    public void onHomeTabScroll(float progress) {

        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)

            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).onHomeTabScroll(progress);
    }

    /**
     * Returns 0 whenever the selected tab is not a home pager.
     */
    public int getHomeTabPosition() {

        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment)

            return ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).getHomTabPosition();

        else
            return 0;
    }

    /**
     * A user change alone forces a reload; a premium change forces one only once the session has
     * entitlements with a non-null no-ads value. For example, isPremiumStateChange true with
     * entitlements still null skips the reload and keeps the flag for a later call.
     */
    public final void refreshHomePager() {

        if (isUserStateChange || (isPremiumStateChange &&

                session != null && session.getPremiumEntitlements() != null &&

                        session.getPremiumEntitlements().getNoAdvContent() != null)) {

            isUserStateChange = false;

            isPremiumStateChange = false;

            for (int i = 0; i < fragments.size(); i++) {

                if (fragments.get(i) instanceof BlockHomePagerFragment)

                    ((BlockHomePagerFragment) fragments.get(i)).getHome();
            }
        }

        // Always ends on the home pager, even if it was already selected; then previous and
        // current are equal, and showCurrentFragment either re-shows the tagged fragment or adds
        // it with a fade.
        previousFragment = currentFragment;

        currentFragment = MainActivity.CurrentFragment.BLOCK_PAGER_FRAGMENT;

        showCurrentFragment();
    }

    /**
     * Shows the news tab, the home pager; its content is reloaded first when the user or the
     * premium state changed meanwhile.
     */
    public void showNews() {
        refreshHomePager();
    }

    /**
     * Chooses among three transactions by whether the target is already tagged in the fragment
     * manager and whether the tab changed, commits it, then drives the video players and the feed
     * walkthrough.
     */
    public final void showCurrentFragment() {

        // Returns early only when both not started and finishing; a stopped but live activity
        // still switches fragments.
        if (!isStarted && isFinishing()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Pops the top entry of each attached fragment's child back stack, so nested screens
        // inside a tab are dropped when tabs switch.
        for (Fragment fragment : (ArrayList<Fragment>) fragments) {

            if (fragment.isAdded())

                fragment.getChildFragmentManager().popBackStack();
        }

        FragmentTransaction fragmentTransaction;

        // The tag is the fragment's class simple name, the same tag used when adding it, so
        // findFragmentByTag locates one already attached.
        String tag = fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)).getClass().getSimpleName();

        // Tagged and not restored: hide the previous tab and show the current one, without adding
        // anything.
        if (fragmentManager.findFragmentByTag(tag) != null && !restoredState) {

            fragmentTransaction = fragmentManager.beginTransaction()

                    .hide((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(previousFragment)))

                    .show((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)));

        } else if (MainActivity.CurrentFragment.getValue(currentFragment) != MainActivity.CurrentFragment.getValue(previousFragment)) {

            // Tab changed: if the target is attached, hide and show; otherwise hide the previous
            // one and add the target under its tag.
            if (((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isAdded()) {

                fragmentTransaction = fragmentManager.beginTransaction()

                        .hide((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(previousFragment)))

                        .show((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)));

            } else {

                fragmentTransaction = fragmentManager.beginTransaction()

                        .hide((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(previousFragment)))

                        .add(AppResources.id.activity_fragment_container,

                                (Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)), tag);
            }

        } else {

            // Same tab as before and not found by tag, or state was restored: add the target with
            // a fade and hide nothing.
            fragmentTransaction = fragmentManager.beginTransaction()

                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)

                    .add(AppResources.id.activity_fragment_container,

                            (Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)), tag);
        }

        // commit schedules the transaction rather than running it at once, so a fragment added
        // here may not yet report isAdded in the checks below.
        fragmentTransaction.commit();

        // Resumes video in the home pager being shown, and the next check pauses it in the home
        // pager being left.
        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment &&

                ((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isAdded())

            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).onResumeVideoPlayer();


        if (fragments.get(MainActivity.CurrentFragment.getValue(previousFragment)) instanceof BlockHomePagerFragment &&

                ((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(previousFragment))).isAdded())

            ((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(previousFragment))).onPauseVideoPlayer();

        // Advances the feed walkthrough whenever an attached feed tab becomes current.
        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof FeedFragment &&

                ((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isAdded())

            ((FeedFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).onFeedWalkThroughStep();
    }

    // \\ Overridden methods \\

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The layout and the night mode are both set before super.onCreate runs.
        this.setContentView(AppResources.layout.activity_main);

        //Sets dark/light theme

        if (savedInstanceState == null) {

            // On first creation the DARK_MODE preference, default false, picks the mode; false
            // means follow the system rather than force light.
            this.darkMode = new PreferencesCtrl(this.getContext())

                    .getSharedPreferences()

                    .getBoolean("DARK_MODE", false);

            AppCompatDelegate.setDefaultNightMode(this.darkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        } else {

            // On recreation restoredState comes from the bundle, which onSaveInstanceState always
            // fills with true, and darkMode mirrors the current default mode so no further
            // recreate is triggered.
            if (savedInstanceState.containsKey("block_pager_state"))

                this.restoredState = savedInstanceState.getBoolean("block_pager_state");

            this.darkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        }

        super.onCreate(savedInstanceState);

        // Each bottom sheet wraps its own container view from activity_main, so these views must
        // exist in that layout.
        this.feedSheetDialog = new BottomFeedSheetDialog(this.findViewById(AppResources.id.bottom_sheet_dialog_container));

        this.commentSheetDialog = new BottomCommentSheetDialog(this, this.findViewById(AppResources.id.bottom_sheet_comment_container));

        this.contentSheetDialog = new BottomContentSheetDialog(this.findViewById(AppResources.id.bottom_sheet_content_container));

        View progress = this.findViewById(AppResources.id.progress_container);

        this.playerViewContainer = this.findViewById(AppResources.id.player_view_container);

        // The player sheet controls both the player container and the shared progress view.
        this.playerSheetDialog = new BottomPlayerSheetDialog(this.playerViewContainer, progress);

        //Initializes analytics and controllers

        this.analytics = QualeBexAnalytics.createInstance(this);

        // For example, a start count of 1 marks this as the first launch; any later count gives
        // false.
        this.isFirstLaunch = appInfo.startsCount() == 1;

        PushNotificationsSendingTokenService.enableIfNeeded(this);

        this.likesViewCtrl = new LikesViewCtrl(this);

        this.premiumUserCtrl = new PremiumUserCtrl(this);

        this.notificationsCtrl = new NotificationsCtrl(this);

        this.userController = new UserController(this);

        this.session = QualeBexSession.getInstance(this);

        handler = new Handler(Looper.getMainLooper());

        // Added in CurrentFragment order: home pager 0, feed 1, public profile 2, notifications 3,
        // channels 4, settings 5.
        fragments = new ArrayList();

        fragments.add(BlockHomePagerFragment.getInstance());

        fragments.add(FeedFragment.getInstance());

        fragments.add(PublicProfileFragment.getInstance());

        fragments.add(NotificationsFragment.getInstance());

        fragments.add(ChannelsFragment.getInstance());

        fragments.add(SettingsFragment.getInstance());

        // A failure while setting up the Facebook login callback is only logged, and creation goes
        // on.
        try {

            callbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        } catch (Exception e) {

            Log.e(this.getClass().getSimpleName(), "FacebookSdk callback: " + e.getMessage());
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // The bottom bar handler gets the notifications controller, the two bar views and a
        // listener bound to this activity, so tab taps arrive through that listener.
        this.bottomBarHandler = new BottomBarHandler(this.notificationsCtrl, findViewById(AppResources.id.bottom_navigation_container), findViewById(AppResources.id.main_bottom_tabs), new MainBottomBarListener(this));

        this.premiumUserCtrl.fetchUserPremium();

        //Handles widget, push notification and deep link intents

        Intent intent = this.getIntent();

        // Widget news opens after 500 ms and notification content after 2500 ms, both through the
        // main handler; these runnables receive 1 here, where onNewIntent passes 0.
        if (intent != null) {

            if (intent.hasExtra("it.qualebex.qualebex.widget.data")) {

                WidgetItemNews data = intent.getParcelableExtra("it.qualebex.qualebex.widget.data");

                if (data != null)

                    handler.postDelayed(new WidgetNewsOpenRunnable(this, data, 1), 500);
            }

            if (intent.hasExtra("it.qualebex.qualebex.payload.data")) {

                NotificationEvent event = intent.getParcelableExtra("it.qualebex.qualebex.payload.data");

                // Needs an event with a type and a notification object; news_published and
                // scene_id are the two types handled, compared without case.
                if (event != null && event.getNotificationObject() != null && event.getType() != null) {

                    if (event.getType().equalsIgnoreCase("news_published")) {

                        if(event.getNotificationObject().getType()!= null && event.getNotificationObject().getType().equalsIgnoreCase("item"))
                        {
                            // Uses the notification's own URL, or when it is null or empty builds
                            // one from the type id through ContentCtrl.getContentUrl.
                            String baseUrl=event.getNotificationObject().getType_url();
                            if (baseUrl == null || baseUrl.isEmpty())

                                baseUrl = ContentCtrl.getContentUrl(null, event.getNotificationObject().getType_id());

                            handler.postDelayed(new BaseUrlOpenRunnable(this, baseUrl, 1), 2500);
                        }
                    } else if (event.getType().equalsIgnoreCase("scene_id")) {

                        // A notification object with no type matches neither scene.
                        if ("login".equalsIgnoreCase(event.getNotificationObject().getType())) {

                            QualeBexNavigation.navigate(this, "login");
                        }


                        else if ("signup".equalsIgnoreCase(event.getNotificationObject().getType())) {

                            QualeBexNavigation.navigate(this, "signup");

                        }
                    }
                }
            }

            // A scene_id query parameter on the launch URI is passed straight to
            // QualeBexNavigation.
            if (intent.getData() != null && intent.getData().getQueryParameter("scene_id") != null) {
                String sceneId = intent.getData().getQueryParameter("scene_id");
                if (sceneId != null)
                    QualeBexNavigation.navigate(this, sceneId);
            }
        }
    }

    @Override
    public void finish() {

        // Releases the likes controller before the activity finishes.
        this.likesViewCtrl.destroy();

        super.finish();
    }



    // \\ Lifecycle methods \\


    @Override

    public void onSaveInstanceState(Bundle outState) {

        // Always true, so any recreated instance sees restoredState set.
        outState.putBoolean("block_pager_state", true);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {

        super.onStart();

        // The receiver listens on an action equal to this activity's class simple name, so a like
        // broadcast must use that string to reach it. The screens above send to it while it is
        // stopped, so each start drops the earlier receiver and onDestroy the last.
        if (this.likeReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.likeReceiver);
        this.likeReceiver = new LikeBroadcastReceiver(this, this, null, null, null);

        LocalBroadcastManager.getInstance(this)

                .registerReceiver(this.likeReceiver, new IntentFilter(this.getContext().getClass().getSimpleName()));

        // Marked only after the like receiver is registered.
        this.isStarted = true;

        // Puts the home pager back when the selected fragment is not attached, or is a home pager
        // with no content. On first start, for example, the unattached home pager leads to
        // refreshHomePager, which adds it with a fade.
        if (fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) != null &&

                (!((Fragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isAdded() ||

                        fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment

                                && !((BlockHomePagerFragment) fragments.get(MainActivity.CurrentFragment.getValue(currentFragment))).isNotEmpty()))

            this.refreshHomePager();

        //Tracks the application open

        if (this.analytics == null) this.analytics = QualeBexAnalytics.getInstance(this.getApplicationContext());

        // Reports an app open on every start, flagged as first launch only when the start count
        // was 1.
        this.analytics.trackApplicationOpened(this.isFirstLaunch);



        // pendingTab -1 means no pending tab; 0, set by result code 1023, restarts the bar and
        // selects the first tab.
        if (pendingTab == 0 || pendingTab == -1) bottomBarHandler.onStart();

        if (pendingTab == 0) bottomBarHandler.setSelectedIndex(pendingTab, true);

        else if (pendingTab == 1) {

            // Tab 1 switches to the feed only for logged-in users; otherwise the current tab is
            // re-shown, though the bar index is still set to 1.
            if (session.isLoggedIn()) {

                previousFragment = currentFragment;

                currentFragment = MainActivity.CurrentFragment.FEED_FRAGMENT;
            }

            showCurrentFragment();

            bottomBarHandler.setSelectedIndex(pendingTab, false);
        }

        // Reset so a pending tab is applied on one start only.
        pendingTab = -1;
    }

    @Override
    public void onStop() {

        super.onStop();

        this.isStarted = false;

        // Outstanding requests are cancelled whenever the activity stops.
        this.cancelAllRequests();
    }

    @Override
    public void onRestart() {

        super.onRestart();

        // Recreates when the default night mode was changed while this activity was stopped.
        if (((AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) != this.darkMode)) {

            this.recreate();
        }
    }

    @Override
    public void onResume() {

        try {

            // If the player sheet has something to resume, the player is shown through visibility
            // task 2; otherwise its container is made invisible. Errors here are only logged.
            if (this.playerSheetDialog.onResume())

                this.runOnUiThread(new MainActivityVisibilityTask(this, 2));

            else this.playerViewContainer.setVisibility(View.INVISIBLE);

        } catch (Exception e) {

            Log.d(this.getClass().getSimpleName(), "Bottom player sheet dialog failed: " + e.getMessage());
        }

        try {

            // Requests a fullscreen system UI on every resume.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        } catch (Exception e) {

            Log.d(this.getClass().getSimpleName(), "Decor view failed: " + e.getMessage());
        }

        // Starts a news fetch on every resume.
        FetchNewsService.startActionFetchingNews(this);

        try {

            // Even a failing super.onResume is only logged.
            super.onResume();

        } catch (Exception e) {

            Log.d(this.getClass().getSimpleName(), "Fragment activity failed: " + e.getMessage());
        }
    }

    // \\ LikeStatus.Listener implementation \\

    @Override
    public void onChange(LikeStatus status) {

        // Any like status change makes the toaster view visible.
        findViewById(AppResources.id.toaster).setVisibility(View.VISIBLE);
    }

    // \\ OnLikeChanged implementation \\

    @Override
    public void onLikeChanged(Activity activity, String message) {

        ((QualeBexTextView) findViewById(AppResources.id.message)).setText(message);

        // Sets the toaster text, slides it down, then after 1200 ms runs visibility task 3,
        // provided the handler exists.
        LikeBroadcastReceiver.slideDown(findViewById(AppResources.id.toaster));

        if (this.handler != null)

            this.handler.postDelayed(new MainActivityVisibilityTask(this, 3), 1200);
    }

    // \\ Feed item actions \\

    @Override
    public void onFeedBlockUser(String userId) {

        // Forwarded only while the feed tab is current; on other tabs the block request is
        // dropped.
        if (this.getCurrentFragment() instanceof FeedFragment)

            ((FeedFragment) this.getCurrentFragment()).onFeedBlockUser(userId);
    }

    @Override
    public void onFeedItemRemove(String itemId) {

        // Same rule: item removal reaches only a current feed tab.
        if (this.getCurrentFragment() instanceof FeedFragment)

            ((FeedFragment) this.getCurrentFragment()).onFeedItemRemove(itemId);
    }

    // \\ Intent handling \\

    @Override
    public void onNewIntent(Intent intent) {

        // Handles the same widget and news_published payloads as onCreate, without the scene_id
        // notification case, and adds the paywall deep link.
        super.onNewIntent(intent);

        if (intent.hasExtra("it.qualebex.qualebex.widget.data")) {

            WidgetItemNews data = intent.getParcelableExtra("it.qualebex.qualebex.widget.data");

            if (data != null)

                this.handler.postDelayed(new WidgetNewsOpenRunnable(this, data, 0), 500);
        }

        if (intent.hasExtra("it.qualebex.qualebex.payload.data")) {

            NotificationEvent event = intent.getParcelableExtra("it.qualebex.qualebex.payload.data");

            if (event != null && event.getNotificationObject() != null &&

                    event.getType() != null && event.getType().equalsIgnoreCase("news_published")) {

                if(event.getNotificationObject().getType()!= null && event.getNotificationObject().getType().equalsIgnoreCase("item"))
                {
                    String baseUrl=event.getNotificationObject().getType_url();
                    if (baseUrl == null || baseUrl.isEmpty())baseUrl = ContentCtrl.getContentUrl(null, event.getNotificationObject().getType_id());
                    handler.postDelayed(new BaseUrlOpenRunnable(this, baseUrl, 0), 2500);

                }

            }
        }

        if (intent.getData() != null) {


            String data = intent.getData().getEncodedSchemeSpecificPart();

            String scheme = intent.getData().getScheme();


            if (data != null && !data.isEmpty() && scheme != null && !scheme.isEmpty()) {

                data = data.replaceAll(scheme, "").replaceAll("/", "");

                if (data.endsWith(PayBillingActivity.PAYWALL_DEEP_LINK))

                    PayBillingActivity.open(this.getContext(), "DEEPLINK", "DEEPLINK", "DEEPLINK", false);

            }

            // As in onCreate, a scene_id query parameter is passed straight to navigation.
            if (intent.getData().getQueryParameter("scene_id") != null) {
                String sceneId = intent.getData().getQueryParameter("scene_id");
                if (sceneId != null)
                    QualeBexNavigation.navigate(this, sceneId);
            }

        }
    }

    @Override
    public void onDestroy() {

        // Unregisters the receiver registered by the last onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.likeReceiver);

        super.onDestroy();
    }

    // \\ Activity result implementation \\

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 1023 skips super and only records tab 0 as pending and a logged-out user
        // property; onStart applies the tab.
        if (resultCode == 1023) {

            pendingTab = 0;

            if (analytics == null) analytics = QualeBexAnalytics.getInstance(this.getApplicationContext());

            analytics.trackSubscribedProperties("loggedUser", "false");

        } else {

            super.onActivityResult(requestCode, resultCode, data);

            // Request code 1 is read as a Google Identity sign-in result and only logged; other
            // requests, such as 1234 from isSign, go to the Facebook callback manager.
            if (requestCode == 1) {

                try {

                    SignInCredential account = Identity.getSignInClient(this).getSignInCredentialFromIntent(data);

                    Log.d(this.getClass().getSimpleName(), "signInResult:success account= " + account);



                } catch (ApiException e) {

                    Log.d(this.getClass().getSimpleName(), "signInResult:failed code= " + e.getStatusCode());
                }

            } else this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each constant's value is its index in the fragments list.
     */
    public enum CurrentFragment {

        BLOCK_PAGER_FRAGMENT(0),

        FEED_FRAGMENT(1),

        PUBLIC_PROFILE_FRAGMENT(2),

        NOTIFICATIONS_FRAGMENT(3),

        CHANNELS_FRAGMENT(4),

        SETTINGS_FRAGMENT(5);

        private final int value;

        CurrentFragment(int value) {

            this.value = value;
        }

        /**
         * Returns the index stored in the constant; a null argument throws NullPointerException.
         */
        public static int getValue(MainActivity.CurrentFragment name) {

            return name.value;
        }
    }

    // \\ Overridden methods \\

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // The toolbar home button behaves like the back button.
        if (menuItem.getItemId() == android.R.id.home) {

            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {

        // Each sheet returns false when it consumed the back press, which ends handling; the order
        // is player, feed, comment, then content sheet.
        if (!this.playerSheetDialog.onBackPressed()) return;

        if (!this.feedSheetDialog.onBackPressed()) return;

        if (!this.commentSheetDialog.onBackPressed()) return;

        if (!this.contentSheetDialog.onBackPressed()) return;

        // After the sheets, more than one back stack entry means default back; otherwise a
        // non-home tab returns to tab 0, and the home tab finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) super.onBackPressed();

        else if (!(this.fragments.get(MainActivity.CurrentFragment.getValue(currentFragment)) instanceof BlockHomePagerFragment))

            bottomBarHandler.setSelectedIndex(0, true);

        else finish();
    }

    // \\ BottomPlayerSheetListener implementation \\

    @Override
    public void onPlaying(boolean show) {

        // Runs visibility task 0 on the UI thread, then passes the show flag to a current home
        // pager.
        this.runOnUiThread(new MainActivityVisibilityTask(this, 0));

        if (this.getCurrentFragment() instanceof BlockHomePagerFragment)

            ((BlockHomePagerFragment) this.getCurrentFragment()).onPlayWebPlayer(show);
    }

    @Override
    public void onPlayerStop() {

        // Stopping the player runs visibility task 1 on the UI thread.
        this.runOnUiThread(new MainActivityVisibilityTask(this, 1));
    }

    // \\ BottomCommentSheetDialog implementation \\

    public void onCommentDialogClose() {

        // Ignored before the comment sheet is created in onCreate.
        if (this.commentSheetDialog == null) return;

        this.commentSheetDialog.hide();
    }

    // \\ BottomContentSheetDialog implementation \\

    public void onContentDialogClose() {

        // Ignored before the content sheet is created in onCreate.
        if (this.contentSheetDialog == null) return;

        this.contentSheetDialog.hide();
    }

    // \\ Setters & getters \\

    public BottomContentSheetDialog getBottomContentSheetDialog() {

        return this.contentSheetDialog;
    }

    public BottomPlayerSheetDialog getBottomPlayerSheetDialog() {

        return this.playerSheetDialog;
    }

    public BottomCommentSheetDialog getCommentSheetDialog() {

        return this.commentSheetDialog;
    }

    /**
     * Returns the fragment currently selected in the bottom bar.
     */
    public Fragment getCurrentFragment() {

        // Looks up the list by the current index, so it returns whatever instance sits at that
        // position.
        return (Fragment) this.fragments.get(MainActivity.CurrentFragment.getValue(this.currentFragment));
    }

    public BottomFeedSheetDialog getFeedSheetDialog() {

        return this.feedSheetDialog;
    }

    // \\ Navigational methods \\

    public void openChannel(@Nullable Channel channel) {

        // Cancels outstanding requests, then a null channel opens the channels tab; otherwise
        // sub-channels open the detail screen, and events and films channels open their own
        // activities.
        this.cancelAllRequests();

        if (channel == null) {

            this.previousFragment = this.currentFragment;

            this.currentFragment = MainActivity.CurrentFragment.CHANNELS_FRAGMENT;

            this.showCurrentFragment();

        } else if (channel.haveSubChannels())

            ChannelDetailActivity.open(this, channel);

        else if (channel.getChannelType() == Channel.ChannelTypes.EVENTS_CHANNEL) {

            Intent intent = new Intent(this, EventsActivity.class);

            this.startActivity(intent);

        } else if (channel.getChannelType() == Channel.ChannelTypes.FILMS_CHANNEL) {

            Intent intent = new Intent(this, FilmsActivity.class);

            this.startActivity(intent);

        } else if (channel.getChannelType() == Channel.ChannelTypes.MAP_CHANNEL) {

            // Map channels first ask for fine location permission through a HostActivity callback;
            // every other channel type opens ChannelActivity.
            this.requestPermissionCallback(new HostActivity(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, channel));

        } else ChannelActivity.start(channel, this);
    }
}
