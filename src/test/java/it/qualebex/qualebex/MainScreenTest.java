/*
 * Starts MainActivity directly with Robolectric, the way the splash screen starts it, against an
 * AppServer started for each test, and walks the home, the five bottom tabs and the back key.
 * assertShown reads the fragment manager's fragments in activity_fragment_container and requires
 * exactly one that is not hidden, of the expected class. back sends a key down and a key up, then
 * idles the main looper so fragment changes and sheet states have taken effect before the next
 * assert. @After stops only the server.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import backend.AppServer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.feed.FeedFragment;
import it.qualebex.qualebex.ui.fragments.BlockHomePagerFragment;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.qualebex.ui.fragments.ChannelsFragment;
import it.qualebex.qualebex.ui.fragments.SettingsFragment;
import it.qualebex.qualebex.ui.notifications.NotificationsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen, its home from the backend stand-in, its bottom bar and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        // The backend runs before the activity is built, so the home's first request finds it.
        server = AppServer.start();
        // A new process: no session left in memory by an earlier test's app.
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void tabsShowTheirScreensAndBackClosesSheetThenGoesHomeThenLeaves() {
        // Started as the splash screen starts it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        // The home shows the first portal's blocks with the stand-in's house ad merged in.
        assertTrue("home not loaded", host.runUntil(() -> homeHasAd(main)));
        // Checked only after the advert block has arrived, so the home is fully loaded.
        assertShown(main, BlockHomePagerFragment.class);

        // Listed in tab order, positions 0 to 4; the tab count must equal the array's length, 5.
        Class<?>[] screens = {BlockHomePagerFragment.class, FeedFragment.class, ChannelsFragment.class,
                NotificationsFragment.class, SettingsFragment.class};
        TabLayout tabs = main.findViewById(AppResources.id.main_bottom_tabs);
        assertEquals(screens.length, tabs.getTabCount());
        // Starts at 1 because tab 0, the home, is already shown; idling after each click lets the
        // fragment switch commit before assertShown.
        for (int i = 1; i < screens.length; i++) {
            tabs.getTabAt(i).view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, screens[i]);
        }

        // Back first closes an open sheet, then returns to the home tab, then leaves the app.
        BottomSheetBehavior<?> sheet = main.getBottomContentSheetDialog().sheetBehavior;
        // showHide toggles the sheet, here from collapsed to expanded.
        main.getBottomContentSheetDialog().showHide();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        back(main);
        // The first back only collapses the sheet: the settings tab, the last one clicked, is
        // still shown.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertShown(main, SettingsFragment.class);

        back(main);
        assertShown(main, BlockHomePagerFragment.class);
        // The second back also selects tab 0 again in the bar.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());

        back(main);
        // The third back, from the home tab, finishes the activity.
        assertTrue(main.isFinishing());
    }

    /**
     * True once any BlockPagerFragment with an adapter holds a block of TYPE_ADVERT; fragments
     * whose adapter is still null are skipped, so it stays false until the home has loaded.
     */
    private static boolean homeHasAd(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlockPagerFragment && ((BlockPagerFragment) fragment).adapter != null) {
                for (Block block : ((BlockPagerFragment) fragment).adapter.blocks) {
                    if (Block.TYPE_ADVERT.equals(block.getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Exactly one screen of the main container is visible, and it is of this class. */
    private static void assertShown(MainActivity main, Class<?> screen) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == AppResources.id.activity_fragment_container && !fragment.isHidden()) {
                // Fails as soon as a second visible fragment is found in the container.
                assertEquals("two screens shown", null, shown);
                shown = fragment;
            }
        }
        // With no visible fragment, null is compared, failing for any expected class.
        assertEquals(screen, shown == null ? null : shown.getClass());
    }

    private static void back(MainActivity main) {
        // A down and an up together make one press of the back key.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
