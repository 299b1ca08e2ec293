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

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.apphud.sdk.internal.a_2;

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
 * Premium: J1 the paywall of a premium article for a user without a subscription (its button opens
 * the purchase screen, its link the sign-in) and the body decrypted with the key the stand-in hands
 * a subscriber. Play Billing and Apphud answer unpaid; a subscription exists only where a test sets
 * it in the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PremiumTest {

    private static final String PREMIUM = "https://www.local-news.example/economia/pescheria-piano-riqualificazione.html";
    private static final String PAYWALL = "Questo articolo \u00e8 riservato agli abbonati.";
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
        assertTrue(host.screenTexts().stream().noneMatch(text -> text.contains("otto mesi")));
        // The sign-in area under the button (its "Accedi" is the one of the comments too).
        assertTrue(host.tap("Serve un account per usare l'abbonamento su pi\u00f9 dispositivi."));
        host.follow(SignActivity.class);
        host.back();
        assertTrue(host.runUntil(() -> host.tap("Abbonati")));
        host.follow(PayBillingActivity.class);
    }

    @Test
    public void aSubscriberSetByTheTestReadsThePremiumArticleDecrypted() throws Exception {
        String signedIn = server.store.signIn("42");
        server.store.setPremium(new JSONObject(signedIn).getString("token"), false);
        host.startMain(signedIn);
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        assertTrue(host.runUntil(() -> recycler(article) != null && recycler(article).getAdapter().getItemCount() > 6));
        assertTrue(((RecyclerContentAdapter) recycler(article).getAdapter()).items.stream()
                .noneMatch(item -> item.getClass().getSimpleName().equals("ContentSubItem")));
        assertTrue(host.runUntil(() -> host.tap(LOCKED)));
    }

    @Test
    public void theValuePropositionLinkOpensThePurchaseScreenWithTheStandInsProductAndPlayBillingAnswersUnpaid() {
        // The link reaches the running main screen (singleTask), as from a page or a message.
        host.startMain(null);
        host.settle(5000);
        host.open("qualebex://show.value.proposition");
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore".equals(AppHost.latestToast())));
        // The billing is set up for the stand-in's product; Play, absent, has no purchase of it.
        assertEquals("plus_mensile", PayBilling.getSubscriptionProduct());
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
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore".equals(AppHost.latestToast())));

        // Play hands the app the purchase the test made, acknowledged; the server knows its token.
        server.store.setPurchase("acquisto-plus-1", "plus_mensile");
        acknowledged(purchase, "acquisto-plus-1");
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
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore".equals(AppHost.latestToast())));

        server.store.setPurchase("acquisto-ospite-1", "plus_mensile");
        acknowledged(purchase, "acquisto-ospite-1");
        // Bought as a guest: the screen offers to sign in and link the subscription.
        assertTrue(host.runUntil(() -> purchase.billingNavigation == PayBillingActivity.BillingNavigation.PAY_SIGN
                && purchase.findViewById(AppResources.id.pay_billing_btn) != null));
        purchase.findViewById(AppResources.id.pay_billing_btn).performClick();
        host.follow(SignActivity.class);
        assertTrue(QualeBexSession.getInstance(purchase).isRestoreSubscription(purchase));
    }

    @Test
    public void aPurchaseTheServerDoesNotKnowLeavesTheArticleLocked() throws Exception {
        host.startMain(server.store.signIn("42"));
        ContentActivity article = (ContentActivity) host.open(PREMIUM);
        scrollToPaywall(article);
        assertTrue(host.tap("Abbonati"));
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore".equals(AppHost.latestToast())));

        acknowledged(purchase, "acquisto-sconosciuto");
        host.settle(5000);
        host.back();
        assertTrue(host.runUntil(() -> host.top() == article));
        host.settle(5000);
        scrollToPaywall(article);
        assertTrue(host.screenTexts().stream().noneMatch(text -> text.contains("otto mesi")));
    }

    @Test
    public void theMainScreenFetchesTheEntitlementsAndOnAChangeTheSettingsShowThePremiumRowAndTheHomeReloads() throws Exception {
        String signedIn = server.store.signIn("42");
        String token = new JSONObject(signedIn).getString("token");
        host.startMain(signedIn);
        host.tapAt(648, 1224);
        assertTrue(host.runUntil(() -> host.screenTexts().contains("Abbonati")));
        assertFalse(host.screenTexts().contains("Account Plus"));

        // A subscription without ads, set in the stand-in meanwhile: back from the purchase screen,
        // the settings fetch the entitlements again.
        host.settle(5000);
        assertTrue(host.tap("Abbonati"));
        PayBillingActivity purchase = host.follow(PayBillingActivity.class);
        server.store.setPremium(token, true);
        // Play Billing, absent, answers that billing is unavailable: the app says so.
        assertTrue(host.runUntil(() -> "Si \u00e8 verificato un errore".equals(AppHost.latestToast())));
        host.settle(5000);
        if (!purchase.isFinishing()) {
            host.back();
        }
        assertTrue(String.valueOf(host.screenTexts()) + host.top(), host.runUntil(() -> host.screenTexts().contains("Account Plus")));
        assertFalse(host.screenTexts().contains("Abbonati"));
        assertTrue(MainActivity.isPremiumStateChange);

        // Back on the news tab the home loads again.
        server.store.publish("www.portal-one.example", "1100", "Chiuso il viadotto sulla tangenziale", 0);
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
        assertTrue(host.runUntil(() -> host.tap("Account Plus")));
        PremiumProfileActivity profile = host.follow(PremiumProfileActivity.class);
        host.settle(5000);

        EditText email = profile.findViewById(AppResources.id.premium_profile_email);
        email.setText("giulia.russo@");
        assertTrue(host.tap("Conferma"));
        assertTrue(host.runUntil(() -> "Errore del server, riprova pi\u00f9 tardi".equals(AppHost.latestToast())));
        assertFalse(profile.isFinishing());
        assertEquals(null, server.store.premiumProfileOf(token));

        email.setText("giulia.news@example.it");
        ((SwitchCompat) profile.findViewById(AppResources.id.premium_profile_switch)).setChecked(true);
        assertTrue(host.tap("Conferma"));
        assertTrue(host.runUntil(profile::isFinishing));
        assertEquals("giulia.news@example.it", server.store.premiumProfileOf(token).get("e_mail"));
        assertEquals(true, server.store.premiumProfileOf(token).get("enabled"));
    }

    /** Hands the app Play's answer to a purchase with that token: bought and acknowledged. */
    private static void acknowledged(PayBillingActivity purchase, String purchaseToken) throws Exception {
        Purchase bought = new Purchase(new JSONObject().put("orderId", "GPA.3345-1234-5678-90123").put("packageName", "it.qualebex.qualebex")
                .put("productId", "plus_mensile").put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", purchaseToken).put("acknowledged", true).toString(), "firma");
        new a_2(29, purchase.billingCtrl.payBilling, bought)
                .onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());
    }

    /** Scrolls the article to its paywall row and waits for the paywall's text. */
    private void scrollToPaywall(ContentActivity article) {
        assertTrue(host.runUntil(() -> recycler(article) != null && recycler(article).getAdapter().getItemCount() > 6));
        RecyclerContentAdapter adapter = (RecyclerContentAdapter) recycler(article).getAdapter();
        int paywall = 0;
        while (!adapter.items.get(paywall).getClass().getSimpleName().equals("ContentSubItem")) {
            paywall++;
        }
        recycler(article).scrollToPosition(paywall);
        assertTrue(host.runUntil(() -> host.screenTexts().contains(PAYWALL)));
    }

    private static RecyclerView recycler(ContentActivity article) {
        return find(article.getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerContentAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
