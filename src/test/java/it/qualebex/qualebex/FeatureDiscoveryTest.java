/*
 * Checks that the feature-discovery tips over the main screen appear only once. These are the
 * four-step tour of the bottom bar, the bookmark tip on the next block, and the two-step
 * walkthrough of the feed tab. The tips' shown flags are static fields of FeatureDiscovery and the
 * session is a static instance. newProcess therefore clears them before and after each test and
 * between two starts of the app, as a fresh process would, while persisted preferences stay. Shown
 * tips are found among the activity's fragments by type and by whether their dialog is showing,
 * and all waits go through AppHost.runUntil.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import backend.AppServer;

import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.tooltip.Tooltip;
import it.qualebex.qualebex.ui.tooltip.WalkthroughDialog;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The feature-discovery tips over the main screen, each shown once. */
@RunWith(RobolectricTestRunner.class)
public class FeatureDiscoveryTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        // Cleared at start so that flags left by a test that ran earlier in this JVM do not hide
        // the tips.
        newProcess();
    }

    @After
    public void stopBackend() {
        server.stop();
        // Cleared again so the static state set here does not carry into later test classes.
        newProcess();
    }

    @Test
    public void homeTourAndBookmarkTipShowOnce() {
        ActivityController<MainActivity> first = startMain();
        MainActivity main = first.get();

        // On the first block the tour goes over the bottom bar, one tab a tap.
        String[] tour = {"Home", "Community", "Canali", "Notifiche"};
        for (int i = 0; i < tour.length; i++) {
            Tooltip step = waitForTip(main);
            assertEquals(tour[i], text(step, AppResources.id.tooltip_title));
            // The subtitle is the 1-based step over four steps: i = 0 gives "1 / 4" and i = 3
            // gives "4 / 4".
            assertEquals((i + 1) + " / 4", text(step, AppResources.id.tooltip_subtitle));
            // Tapping the tip's view moves the tour on, so the next waitForTip finds the following
            // step's dialog.
            step.requireView().performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the fourth tap no tip dialog may remain showing.
        assertNull(shownTip(main));

        // The next block brings the bookmark tip.
        swipeUp(main);
        Tooltip bookmark = waitForTip(main);
        assertEquals("Salva i tuoi preferiti", text(bookmark, AppResources.id.tooltip_title));
        bookmark.requireView().performClick();
        // The first activity is destroyed before the second start, so only the new MainActivity's
        // fragments are searched.
        first.pause().stop().destroy();

        // On the next start of the app neither comes back.
        newProcess();
        main = startMain().get();
        swipeUp(main);
        assertNull(shownTip(main));
    }

    @Test
    public void feedWalkthroughShowsOnce() throws Exception {
        // A returning signed-in user, as the sign-in screen leaves the session.
        RuntimeEnvironment.getApplication().getSharedPreferences(QualeBexSession.SESSION_PREFERENCES, 0).edit()
                .putString(QualeBexSession.SESSION_PREFERENCES_USER, new UserModel(new JSONObject()
                        .put("id", "77").put("user_name", "mrossi").put("token", "user-77").put("zone", "Centro")).toJson())
                .commit();
        MainActivity main = startMain().get();

        // The walkthrough comes with the feed tab once the feed is on screen: first the add
        // button, then the feed's title.
        tap(main, 1);
        tap(main, 0);
        tap(main, 1);
        for (String step : new String[]{"1 / 2", "2 / 2"}) {
            WalkthroughDialog walkthrough = waitForWalkthrough(main);
            assertEquals(step, ((TextView) walkthrough.requireView().findViewById(AppResources.id.walkthrough_info)).getText().toString());
            // Each click dismisses the current step, so the next wait finds the second step rather
            // than the first.
            walkthrough.requireView().performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownWalkthrough(main));

        // Leaving and re-entering the feed tab in the same process must not bring the walkthrough
        // back.
        tap(main, 0);
        tap(main, 1);
        assertNull(shownWalkthrough(main));
    }

    /** Does what a new process of the app does: no session nor tip flags left in memory. */
    private static void newProcess() {
        QualeBexSession.instance = null;
        FeatureDiscovery.homeTooltipShown = false;
        FeatureDiscovery.dialogTooltipShown = false;
    }

    /** The main screen as the splash screen starts it, once its home has blocks. */
    private ActivityController<MainActivity> startMain() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // exist when polling starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // More than one block is required so that swipeUp has a next block to move to. The pager
        // fragment may still be absent, so it is checked for null before its adapter is read.
        assertTrue("home not loaded", host.runUntil(() -> pager(controller.get()) != null
                && pager(controller.get()).adapter.blocks.size() > 1));
        return controller;
    }

    /** A finger's swipe from one block to the next. */
    private static void swipeUp(MainActivity main) {
        ViewPager2 pager = pager(main).viewPager;
        pager.beginFakeDrag();
        // Ten drags of a tenth of the height each add up to one full page, with 16 ms of looper
        // time after each, as between frames. For a pager 1000 px tall these are ten steps of -100
        // px. The negative offset moves towards the next block.
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getHeight() / 10f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BlockPagerFragment pager(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only an added fragment counts. The first match is returned, or null if there is
            // none.
            if (fragment instanceof BlockPagerFragment && fragment.isAdded()) {
                return (BlockPagerFragment) fragment;
            }
        }
        return null;
    }

    private static void tap(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(AppResources.id.main_bottom_tabs)).getTabAt(tab).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WalkthroughDialog waitForWalkthrough(MainActivity main) {
        assertTrue("no walkthrough shown", host.runUntil(() -> shownWalkthrough(main) != null));
        return shownWalkthrough(main);
    }

    private static WalkthroughDialog shownWalkthrough(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A dialog fragment counts only while its dialog exists and is showing, so one that is
            // dismissed but still listed is ignored.
            if (fragment instanceof WalkthroughDialog && ((WalkthroughDialog) fragment).getDialog() != null
                    && ((WalkthroughDialog) fragment).getDialog().isShowing()) {
                return (WalkthroughDialog) fragment;
            }
        }
        return null;
    }

    private Tooltip waitForTip(MainActivity main) {
        assertTrue("no tip shown", host.runUntil(() -> shownTip(main) != null));
        // The tip is looked up again after the wait because the lambda's result is not kept.
        return shownTip(main);
    }

    private static Tooltip shownTip(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Tooltip && ((Tooltip) fragment).getDialog() != null
                    && ((Tooltip) fragment).getDialog().isShowing()) {
                return (Tooltip) fragment;
            }
        }
        return null;
    }

    private static String text(Tooltip tip, int id) {
        return ((TextView) tip.requireView().findViewById(id)).getText().toString();
    }
}
