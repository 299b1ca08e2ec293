/*
 * Walks the first-run onboarding in Robolectric against a local AppServer. pushPage launches the
 * app, confirms the welcome page, answers the consent dialog and follows the restart back into
 * onboarding on its second page. From there each test either opts into push, granting the
 * notification permission by hand, or skips. Each test then checks that sign-in opens, that push
 * is in the expected state and that the onboarding flag is saved.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.preference.PreferenceManager;

import backend.AppServer;

import it.qualebex.qualebex.core.controllers.PushNotificationCtrl;
import it.qualebex.qualebex.ui.activities.OnBoardingActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** The first run's two onboarding pages, the push opt-in and the skip to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        host = new AppHost();
        server = AppServer.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void pushOptInTurnsNotificationsOnThenOpensSignIn() {
        OnBoardingActivity onBoarding = pushPage(DialogInterface.BUTTON_POSITIVE);

        // The push page is the page that holds the skip button; its confirm container starts the
        // opt-in.
        page(onBoarding, AppResources.id.onboarding_skip).findViewById(AppResources.id.onboarding_confirm_btn_container).performClick();
        // Android's permission screen asks; the user allows notifications.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(onBoarding).getNextStartedActivity().getAction());
        // Robolectric only records the permission request. The test grants the permission on the
        // application and delivers the result itself, because otherwise the activity never hears
        // back.
        ShadowActivity.PermissionsRequest request = shadowOf(onBoarding).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        onBoarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        host.follow(SignActivity.class);
        assertTrue(PushNotificationCtrl.isEnabled(onBoarding));
        // The flag is saved on the opt-in path and on the skip path alike, so the onboarding is
        // not shown again.
        assertTrue(onBoardingShown());
    }

    @Test
    public void skipOpensSignInWithNotificationsOff() {
        OnBoardingActivity onBoarding = pushPage(DialogInterface.BUTTON_NEGATIVE);

        // The skip button can be looked up anywhere under the pager because only the push page has
        // one.
        onBoarding.pager.findViewById(AppResources.id.onboarding_skip).performClick();

        host.follow(SignActivity.class);
        assertFalse(PushNotificationCtrl.isEnabled(onBoarding));
        assertTrue(onBoardingShown());
    }

    /**
     * First run: the welcome page's button asks for consent before paging on; once answered the
     * app starts again and the onboarding comes back on its second page, the push opt-in.
     */
    private OnBoardingActivity pushPage(int consentButton) {
        host.launch();
        OnBoardingActivity welcome = host.follow(OnBoardingActivity.class);
        // The pager holds two pages, and the welcome page comes first.
        assertEquals(2, welcome.pager.getAdapter().getCount());
        assertEquals(0, welcome.pager.getCurrentItem());

        page(welcome, AppResources.id.onboarding_logo_desc).findViewById(AppResources.id.onboarding_confirm_btn_container).performClick();
        // The pager is still on page 0 because the confirm click only opens the consent dialog.
        assertEquals(0, welcome.pager.getCurrentItem());
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Either answer leads to the restart through SplashActivity.
        consent.getButton(consentButton).performClick();

        host.follow(SplashActivity.class);
        OnBoardingActivity onBoarding = host.follow(OnBoardingActivity.class);
        // After the restart, onboarding resumes on page 1 instead of page 0.
        assertEquals(1, onBoarding.pager.getCurrentItem());
        return onBoarding;
    }

    /** The page that has the view: the welcome page's logo text, the push page's skip button. */
    private static View page(OnBoardingActivity onBoarding, int viewId) {
        // ViewPager keeps neighbouring pages as children, so both pages can be searched; the first
        // child that contains the view is returned.
        for (int i = 0; i < onBoarding.pager.getChildCount(); i++) {
            View page = onBoarding.pager.getChildAt(i);
            if (page.findViewById(viewId) != null) {
                return page;
            }
        }
        throw new AssertionError("page not shown");
    }

    private static boolean onBoardingShown() {
        // The preference defaults to false, so a missing key reads as not shown.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("SHOWED_ON_BOARDING", false);
    }
}
