/*
 * Exercises premium articles and the purchase screen in Robolectric against a local AppServer,
 * using the AppHost helper for taps, links and waits. Tests make a user a subscriber with
 * setPremium, or make billing report a purchase with setPurchase. They then check the paywall row,
 * the decrypted body, the restore flow, the settings' premium row and the premium newsletter
 * profile. scrollToPaywall, recycler and find locate the article's RecyclerContentAdapter list and
 * its paywall row, which many tests wait on. Static flags such as ContentActivity.reloadRequested
 * outlive a test, so @After resets the one that the purchase screen sets.
 */
package it.qualebex.qualebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import backend.AppServer;


import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.activities.PayBillingActivity;
import it.qualebex.qualebex.ui.activities.PremiumProfileActivity;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.content.scroll.RecyclerContentAdapter;
import it.qualebex.qualebex.ui.utils.FeatureDiscovery;
import it.qualebex.qualebex.utils.QualeBexSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Premium: the paywall of a premium article for a user without a subscription (its button opens
 * the purchase screen, its link the sign-in) and the body decrypted with the key the stand-in hands
 * a subscriber. Play Billing and Apphud answer unpaid; a subscription exists only where a test sets
 * it in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PremiumTest {

    private static final String PREMIUM = "https://www.local-news.example/economia/pescheria-piano-riqualificazione.html";
    /**
     * Text of the paywall row; it appears only once that row has been laid out.
     */
    private static final String PAYWALL = "Questo articolo \u00e8 riservato agli abbonati.";
    /**
     * A sentence of the locked body; tapping it succeeds only when the decrypted text is on
     * screen.
     */
    private static final String LOCKED = "I lavori partiranno in primavera e dureranno otto mesi.";

    private AppServer server;
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        server = AppServer.start();
        host = new AppHost();
        FeatureDiscovery.homeTooltipShown = true;
        FeatureDiscovery.dialogTooltipShown = true;
    }

    @After
    public void stopBackend() {
        host.close();
        server.stop();
        // The purchase screen asks, process-wide, for the next article resumed to load again.
        ContentActivity.reloadRequested = false;
    }

    @Test
    public void aPremiumArticleShowsAGuestThePaywallWhoseButtonOpensThePurchaseAndWhoseLinkTheSignIn() {
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        scrollToPaywall(article);
        // "otto mesi" is part of LOCKED, so no screen text containing it shows that the locked
        // body is not drawn for a guest.
        assertTrue(host.screenTexts().stream().noneMatch(text -> text.contains("otto mesi")));
        // The sign-in area under the button (its "Accedi" is the one of the comments too).
        assertTrue(host.tap("Serve un account per usare l'abbonamento su pi\u00f9 dispositivi."));
        host.follow(SignActivity.class);
        host.back();
        // The tap is retried in runUntil because after coming back the button may not be tappable
        // at once.
        assertTrue(host.runUntil(() -> host.tap("Abbonati")));
        host.follow(PayBillingActivity.class);
    }

    @Test
    public void aSubscriberSetByTheTestReadsThePremiumArticleDecrypted() throws Exception {
        String signedIn = server.store.signIn("42");
        // Marking the signed-in token premium before the app starts lets the article load already
        // unlocked.
        server.store.setPremium(new JSONObject(signedIn).getString("token"), false);
        host.startMain(signedIn);
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        assertTrue(host.runUntil(() -> recycler(article) != null && recycler(article).getAdapter().getItemCount() > 6));
        // A subscriber's article has no ContentSubItem row, which is the row that scrollToPaywall
        // looks for.
        assertTrue(((RecyclerContentAdapter) recycler(article).getAdapter()).items.stream()
                .noneMatch(item -> item.getClass().getSimpleName().equals("ContentSubItem")));
        assertTrue(host.runUntil(() -> host.tap(LOCKED)));
    }

    @Test
    public void theValuePropositionLinkOpensThePurchaseScreenWithTheStandInsProductAndPlayBillingAnswersUnpaid() {
        // The link reaches the running main screen (singleTask), as from a page or a message.
        host.startMain(null);
        host.settle(5000);
        // The link is sent while MainActivity is already running.
        host.open("qualebex://show.value.proposition");
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        // The server's product, with Play's offer for it; the account on the device pays nothing.
        assertTrue(host.runUntil(() -> host.tap("Abbonati")));
        // The product id comes from the server's answer.
        assertEquals("plus_mensile", PayBilling.getSubscriptionProduct());
        host.settle(5000);
        // After settling, no purchase is in progress and the screen stays open, with no purchase
        // and no subscription recorded.
        assertFalse(PayBillingActivity.isPurchasing);
        assertFalse(purchase.isFinishing());
        assertTrue(purchase.billingCtrl.payBilling.getPurchase() == null);
        assertFalse(purchase.session.isPayBillingSubscription(purchase));
    }

    @Test
    public void aPurchaseTheTestMakesIsSentToTheServerAndTheArticleReloadsDecrypted() throws Exception {
        String signedIn = server.store.signIn("42");
        host.startMain(signedIn);
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        scrollToPaywall(article);
        assertTrue(host.tap("Abbonati"));
        host.follow(PayBillingActivity.class);

        // Play hands the app the purchase the test made; the server knows its token.
        server.store.setPurchase("acquisto-plus-1", "plus_mensile");
        assertTrue(host.runUntil(() -> host.tap("Abbonati")));
        host.settle(5000);
        // Back on the article (the newsletter step left), it loads again, decrypted.
        for (int i = 0; i < 3 && host.top() != article; i++) {
            host.back();
            host.settle(5000);
        }
        assertTrue(host.runUntil(() -> host.tap(LOCKED)));
        assertTrue(((RecyclerContentAdapter) recycler(article).getAdapter()).items.stream()
                .noneMatch(item -> item.getClass().getSimpleName().equals("ContentSubItem")));
    }

    @Test
    public void aGuestsPurchaseAsksToLinkItToAnAccountAndSignsInToRestoreIt() throws Exception {
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        scrollToPaywall(article);
        assertTrue(host.tap("Abbonati"));
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        server.store.setPurchase("acquisto-ospite-1", "plus_mensile");
        assertTrue(host.runUntil(() -> host.tap("Abbonati")));
        // Bought as a guest: the screen offers to sign in and link the subscription.
        assertTrue(host.runUntil(() -> purchase.billingNavigation == PayBillingActivity.BillingNavigation.PAY_SIGN
                && purchase.findViewById(AppResources.id.pay_billing_btn) != null));
        purchase.findViewById(AppResources.id.pay_billing_btn).performClick();
        SignActivity sign = host.follow(SignActivity.class);
        // The session is flagged to restore the subscription once the user signs in.
        assertTrue(QualeBexSession.getInstance(purchase).isRestoreSubscription(purchase));

        // Signed in, the purchase is restored on the account.
        assertTrue(host.runUntil(() -> host.tap("Accedi")));
        host.settle(5000);
        ((EditText) sign.findViewById(AppResources.id.sign_in_email)).setText("giulia.russo@example.it");
        ((EditText) sign.findViewById(AppResources.id.sign_in_password)).setText("Catania1990");
        sign.findViewById(AppResources.id.sign_in_email_confirm_btn).performClick();
        assertTrue(host.runUntil(() -> QualeBexSession.getInstance(sign).isLoggedIn()));
        // The purchase is restored under the token of the account just signed in.
        assertTrue(host.runUntil(() -> server.store.isPremium(QualeBexSession.getInstance(sign).getUser().getToken())));
    }

    @Test
    public void restoringWithoutAPurchaseShowsTheErrorAndThePurchaseTheTestMadeIsRestored() throws Exception {
        String signedIn = server.store.signIn("42");
        host.startMain(signedIn);
        host.open("qualebex://show.value.proposition");
        host.follow(PayBillingActivity.class);
        assertTrue(host.runUntil(() -> host.tap("Ripristina acquisti")));
        // No purchase exists yet, so restoring ends in the error message.
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Non \u00e8 stato possibile ripristinare l'abbonamento")));
        assertTrue(host.tap("Chiudi"));
        host.back();

        // Bought earlier on this account: Play lists it when the purchase screen opens again.
        server.store.setPurchase("acquisto-precedente", "plus_mensile");
        // The purchase is set after the screen has closed, so only a new visit can list it.
        host.settle(3000);
        host.open("qualebex://show.value.proposition");
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        assertTrue(host.runUntil(() -> purchase.session.isPayBillingSubscription(purchase)));
        assertTrue(host.runUntil(() -> host.tap("Ripristina acquisti")));
        // Restoring fills the session's premium entitlements, which are null until then.
        assertTrue(host.runUntil(() -> purchase.session.getPremiumEntitlements() != null));
    }

    @Test
    public void theMainScreenFetchesTheEntitlementsAndOnAChangeTheSettingsShowThePremiumRowAndTheHomeReloads() throws Exception {
        String signedIn = server.store.signIn("42");
        String token = new JSONObject(signedIn).getString("token");
        host.startMain(signedIn);
        // At 2x density the screen is 720x1280 pixels, so (648, 1224) is the bottom bar's
        // rightmost tab, the settings.
        host.tapAt(648, 1224);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Abbonati")));
        assertFalse(host.screenTexts().contains("Account Plus"));

        // A subscription without ads, set in the stand-in meanwhile: back from the purchase screen,
        // the settings fetch the entitlements again.
        host.settle(5000);
        assertTrue(host.tap("Abbonati"));
        host.follow(PayBillingActivity.class);
        // The subscription changes while the purchase screen is open, so only a fetch made on
        // return can show the change.
        server.store.setPremium(token, true);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Ripristina acquisti")));
        host.back();
        // The failure message carries the screen texts and the top activity.
        assertTrue(String.valueOf(host.screenTexts()) + host.top(), host.runUntil(() -> host.screenTexts().contains("Account Plus")));
        assertFalse(host.screenTexts().contains("Abbonati"));
        // The static flag records the entitlement change for the home.
        assertTrue(MainActivity.isPremiumStateChange);

        // Back on the news tab the home loads again.
        server.store.publish("www.portal-one.example", "1100", "Chiuso il viadotto sulla tangenziale", 0);
        // x = 72 of 720 pixels is the leftmost tab, the news tab.
        host.tapAt(72, 1224);
        host.shows("Chiuso il viadotto sulla tangenziale");
    }

    @Test
    public void aSubscriberSavesTheNewsletterAddressAndOptInAndAWrongAddressShowsTheError() throws Exception {
        String signedIn = server.store.signIn("42");
        String token = new JSONObject(signedIn).getString("token");
        server.store.setPremium(token, false);
        host.startMain(signedIn);
        host.tapAt(648, 1224);
        // The row shows once the entitlements have come; a tap before would scroll the settings down past it.
        host.shows("Account Plus");
        assertTrue(host.tap("Account Plus"));
        PremiumProfileActivity profile = host.follow(PremiumProfileActivity.class);
        // The form shows the account's address once the stand-in's profile has come.
        EditText email = profile.findViewById(AppResources.id.premium_profile_email);
        // The field fills only when the profile fetch answers.
        assertTrue(host.runUntil(() -> email.getText().length() > 0));
        host.settle(3000);
        // An incomplete address is refused: an error toast shows, the screen stays open and the
        // store keeps no profile.
        email.setText("giulia.russo@");
        assertTrue(host.tap("Conferma"));
        assertTrue(host.runUntil(() -> "Errore del server, riprova pi\u00f9 tardi".equals(AppHost.latestToast())));
        assertFalse(profile.isFinishing());
        assertEquals(null, server.store.premiumProfileOf(token));

        email.setText("giulia.news@example.it");
        ((SwitchCompat) profile.findViewById(AppResources.id.premium_profile_switch)).setChecked(true);
        assertTrue(host.tap("Conferma"));
        // A successful save closes the screen; the store then keeps the address under e_mail and
        // the opt-in under enabled.
        assertTrue(host.runUntil(profile::isFinishing));
        assertEquals("giulia.news@example.it", server.store.premiumProfileOf(token).get("e_mail"));
        assertEquals(true, server.store.premiumProfileOf(token).get("enabled"));
    }

    /** Scrolls the article to its paywall row and waits for the paywall's text. */
    private void scrollToPaywall(ContentActivity article) {
        // More than six items means that the article body has loaded.
        assertTrue(host.runUntil(() -> recycler(article) != null && recycler(article).getAdapter().getItemCount() > 6));
        RecyclerContentAdapter adapter = (RecyclerContentAdapter) recycler(article).getAdapter();
        int paywall = 0;
        // The class is matched by simple name. The scan has no bound, so an article without that
        // row ends in an IndexOutOfBoundsException.
        while (!adapter.items.get(paywall).getClass().getSimpleName().equals("ContentSubItem")) {
            paywall++;
        }
        // Scrolling brings the paywall row on screen so that its text is laid out.
        recycler(article).scrollToPosition(paywall);
        assertTrue(host.runUntil(() -> host.screenTexts().contains(PAYWALL)));
    }

    private static RecyclerView recycler(ContentActivity article) {
        return find(article.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        // Only a RecyclerView that uses RecyclerContentAdapter matches; other lists are passed
        // over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerContentAdapter) {
            return (RecyclerView) view;
        }
        // The search goes depth-first in child order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view matches, which is why the runUntil conditions check for null
        // before using the adapter.
        return null;
    }
}
