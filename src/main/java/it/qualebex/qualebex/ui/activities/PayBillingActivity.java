/*
 * Runs the subscription paywall flow. It reads content and navigation extras on creation, then on
 * every resume decides whether to show the sign-in fragment, check the newsletter state, close, or
 * fetch the product list. The PayBillingFragment calls back through the listener methods to
 * subscribe, restore, sign in or edit newsletters, and each of these goes to ProductsCtrl with a
 * response object that holds this activity. The static isPurchasing flag and the static instance
 * are shared across instances, and the touch-eating progress overlay blocks input while any
 * request is pending.
 */
package it.qualebex.qualebex.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.dialog.DialogActivity;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.fragments.PayBillingFragment;
import it.qualebex.qualebex.ui.listener.PaySubscriptionEventListener;
import it.qualebex.qualebex.ui.listener.ProductsEventListener;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayBillingActivity extends DialogActivity implements PaySubscriptionEventListener, ProductsEventListener {

    /**
     * Intent extra holding a BillingNavigation constant name; onCreate parses it with valueOf, so
     * the string must match a constant exactly or an IllegalArgumentException is thrown.
     */
    public static final String BILLING_NAVIGATION = "billing_navigation_key";
    /**
     * Selects the screen: PAY_SIGN and NEWSLETTER each show a fragment, while PAY and the default
     * NONE both make onResume fetch the product list.
     */
    public enum BillingNavigation {
        PAY,
        PAY_SIGN,
        NEWSLETTER,
        NONE
    }

    /**
     * CONTENT_ID_SETTING is sent by openSubscriptionSign as both the content id and the content
     * screen.
     */
    public static final String CONTENT_ID = "content_id_key";
    public static final String CONTENT_ID_SETTING = "MENU";
    public static final String CONTENT_NAME = "content_name_key";
    public static final String CONTENT_ID_URL = "URL";
    public static final String CONTENT_ID_DEEPLINK = "DEEPLINK";
    public static final String SUBSCRIBED = "subscribed_key";
    public static final String CONTENT_SCREEN = "content_screen";
    public static final String DIRECT_PAYWALL = "direct_paywall";

    public static String PAYWALL_DEEP_LINK = "show.value.proposition";

    public static final String PRODUCT = "product_key";
    public static final String LAYOUT_VERSION = "layout_version_key";
    public static final String DARK_MODE = "dark_mode_key";

    /**
     * May be null; onDestroy and onSubscriptionRestore check it before use.
     */
    public PayBillingCtrl billingCtrl;

    public String contentId = "";
    public String contentName = "";
    public String contentScreen = "";
    public boolean isSubscribed;
    public boolean pendingFlag;
    /**
     * Static, so it outlives this activity: set in onPremiumSubscribe, cleared only in
     * onSubscriptionComplete or onSubscriptionError, and while it is true onResume just keeps the
     * overlay up.
     */
    public static boolean isPurchasing = false;

    public View progressContainer;
    public ProgressBar progressBar;

    public ProductsCtrl productsCtrl;

    public QualeBexSession session;
    public QualeBexAnalytics analytics;

    /**
     * Last activity to run onCreate, used by the static closeActivityRunning().
     */
    public static PayBillingActivity instance;

    public BillingNavigation billingNavigation = BillingNavigation.NONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_billing);

        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);

        // Consumes every touch so that, while the overlay is visible, taps never reach the views
        // under it.
        progressContainer.setOnTouchListener((v, event) -> {
            return true;
        });

        session = QualeBexSession.getInstance(this);

        analytics = QualeBexAnalytics.getInstance(this);

        productsCtrl = new ProductsCtrl(this);

        instance = this;

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (getIntent() != null) {
            if (getIntent().hasExtra(CONTENT_ID))
                contentId = getIntent().getStringExtra(CONTENT_ID);
            if (getIntent().hasExtra(CONTENT_NAME))
                contentName = getIntent().getStringExtra(CONTENT_NAME);
            if (getIntent().hasExtra(CONTENT_SCREEN))
                contentScreen = getIntent().getStringExtra(CONTENT_SCREEN);
            if (getIntent().hasExtra(DIRECT_PAYWALL))
                getIntent().getBooleanExtra(DIRECT_PAYWALL, false);
        }

        // Only ever sets the flag; a session without the subscription leaves the default false.
        if (session.isPayBillingSubscription(getContext()))
            isSubscribed = true;

        if (getIntent() != null && getIntent().hasExtra(BILLING_NAVIGATION)) {
            billingNavigation = BillingNavigation.valueOf(getIntent().getStringExtra(BILLING_NAVIGATION));

            // For PAY or NONE nothing is attached here; onResume fills the screen after the
            // products load.
            if (billingNavigation.equals(BillingNavigation.PAY_SIGN)) {
                showPaySignFragment();
            } else if (billingNavigation.equals(BillingNavigation.NEWSLETTER)) {
                showNewsletterFragment();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from SignActivity or the billing screen.
        ContentActivity.reloadUrl();

        // A purchase is still in flight, so the overlay stays and none of the routing below runs,
        // which keeps the product list from reloading mid-purchase.
        if (isPurchasing) {
            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }

        // Premium content is already entitled: logged-in users go on to the newsletter check,
        // guests get the sign fragment.
        if (session != null && session.getPremiumEntitlements() != null && session.getPremiumEntitlements().getPremiumContent() != null) {
            if (session.isLoggedIn()) {
                productsCtrl.getNewsletterShow(new ProfileEmailCheckResponse(this));
            } else {
                showPaySignFragment();
            }
        } else {
            if (billingNavigation == BillingNavigation.PAY_SIGN && session != null) {
                // Back in the sign flow logged in, with no restore requested by onSignAndRestore,
                // means there is nothing left to do, so the activity closes.
                if (session.isLoggedIn() && !session.isRestoreSubscription(this)) {
                    ActivityRunning.closeActivityRunning(this);
                    return;
                }
                if (session.isLoggedIn() && session.isRestoreSubscription(this)) {
                    productsCtrl.getNewsletterShow(new ProfileEmailCheckOnUiResponse(this));
                } else {
                    // A guest who returns without signing in gets the overlay that
                    // onSignAndRestore showed removed and stays on the sign fragment.
                    if (!session.isLoggedIn()) {
                        progressContainer.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                    return;
                }
            } else if (billingNavigation != BillingNavigation.PAY_SIGN && billingNavigation != BillingNavigation.NEWSLETTER) {
                // PAY or NONE: block input until the product list handler takes over.
                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                getProducts(new PayBillingParametersResponseHandler(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingCtrl != null)
            billingCtrl.onDestroy();
    }

    @Override
    public void onSignAndRestore() {
        // Overlay stays up while SignActivity is open; onResume later hides it or goes on to the
        // newsletter check.
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // This flag is what onResume reads in the PAY_SIGN branch to restore rather than close
        // after a login.
        if (session != null)
            session.setRestoreSubscription(true, getContext());
        SignActivity.openSign(this, false, false);
    }

    @Override
    public void onSign() {
        SignActivity.openSign(this, false, true);
    }

    @Override
    public void onSubscriptionRestore() {
        // Every failed check below shows the same restore-error dialog and stops, in order:
        // controller or context, stored purchase, session, local subscription flag, then the user
        // token.
        if (billingCtrl == null || getContext() == null) {
            showDialog(null, "LakesidePost " + getString(R.string.plus), getString(R.string.error_subscription_restore), null, getString(R.string.close), null);
            return;
        }

        String purchaseUUID = billingCtrl.getPurchaseUUID();
        String purchase = billingCtrl.getPurchase(PayBilling.getSubscriptionProduct());

        if (purchase.isEmpty()) {
            showDialog(null, "LakesidePost " + getString(R.string.plus), getString(R.string.error_subscription_restore), null, getString(R.string.close), null);
            return;
        }

        if (session == null) {
            showDialog(null, "LakesidePost " + getString(R.string.plus), getString(R.string.error_subscription_restore), null, getString(R.string.close), null);
            return;
        }

        if (!session.isPayBillingSubscription(getContext())) {
            showDialog(null, "LakesidePost " + getString(R.string.plus), getString(R.string.error_subscription_restore), null, getString(R.string.close), null);
            return;
        }

        final String userToken;
        final String contentId = this.contentId;
        // Logged-in users restore with their account token, guests with the guest token.
        if (isLogged()) {
            if (session.getUser() == null || session.getUser().getToken() == null) {
                showDialog(null, "LakesidePost " + getString(R.string.plus), getString(R.string.error_subscription_restore), null, getString(R.string.close), null);
                return;
            }
            userToken = session.getUser().getToken();
        } else {
            userToken = session.getGuestToken();
        }

        String dmp;
        // Falls back to an empty string when the session holds no dmp value.
        if (session != null && session.getDmp(getContext()) != null)
            dmp = session.getDmp(getContext());
        else
            dmp = "";

        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // The response keeps the token used, so the follow-up runs for the same identity.
        productsCtrl.onPremiumRestore(userToken, purchaseUUID, purchase, contentId, dmp, new ReloadEntitlementsResponse(this, userToken));
    }

    @Override
    public void onPremiumSubscribe(PremiumProduct premiumProduct) {
        // Ignores repeated taps: the token request starts only once until the purchase completes
        // or fails.
        if (!isPurchasing) {
            isPurchasing = true;
            productsCtrl.getPremiumUserToken(new PremiumSubscribeResponse(this, premiumProduct));
        }
    }

    @Override
    public void onPremiumSubscribeUpdate(String oldProduct, String newProduct, String duration) {
        productsCtrl.getPremiumUserToken(new PremiumSubscribeUpdateResponse(this, oldProduct, newProduct));
    }

    @Override
    public void showPremiumRestoreDialog() {
        // Shown before the layout is set, so the window content below replaces the dialog's
        // default layout instead of being overwritten when show() builds it.
        final AlertDialog confirmDialog = new AlertDialog.Builder(getContext()).create();
        confirmDialog.show();

        View layout = getLayoutInflater().inflate(R.layout.view_splash_dialog, null);

        QualeBexTextView title = layout.findViewById(R.id.dialog_title);
        title.setText(getString(R.string.pay_billing_dialog_title) + " LakesidePost");
        QualeBexTextView desc = layout.findViewById(R.id.dialog_desc);
        desc.setText(getString(R.string.pay_billing_dialog_desc_1) + " \"" + getString(R.string.pay_billing_dialog_desc_2) + "\"");

        confirmDialog.getWindow().setContentView(layout);

        QualeBexTextView confirmBtn = layout.findViewById(R.id.dialog_confirm_btn);
        // The dialog's only button just dismisses it.
        confirmBtn.setOnClickListener(view -> confirmDialog.dismiss());
    }

    @Override
    public void onSubscriptionComplete() {
        // Clears the static purchase guard first so a later onResume routes normally again.
        isPurchasing = false;
        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        ContentActivity.reloadUrl();

        // The runnable mode is chosen by login state: 0 for guests, 1 for logged-in users.
        if (!isLogged())
            runOnUiThread(new PayBillingRunnable(this, 0));
        else
            runOnUiThread(new PayBillingRunnable(this, 1));
    }

    @Override
    public void onSubscriptionError() {
        isPurchasing = false;
        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        ContentActivity.reloadUrl();

        Toast.makeText(getContext(), R.string.generic_error, Toast.LENGTH_SHORT).show();
        // A failed purchase closes the paywall after the toast instead of leaving it for another
        // attempt.
        ActivityRunning.closeActivityRunning(this);
    }

    @Override
    public void onClose() {
        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ActivityRunning.closeActivityRunning(this);
    }

    /**
     * No BILLING_NAVIGATION extra is added, so the activity starts in NONE and onResume fetches
     * the product list.
     */
    public static void open(Context context, String contentId, String contentScreen, String contentName, boolean directPaywall) {
        Intent intent = new Intent(context, PayBillingActivity.class);
        intent.putExtra(CONTENT_ID, contentId);
        intent.putExtra(CONTENT_NAME, contentName);
        intent.putExtra(CONTENT_SCREEN, contentScreen);
        intent.putExtra(DIRECT_PAYWALL, directPaywall);
        context.startActivity(intent);
    }

    public static void openSubscriptionSign(Context context) {
        Intent intent = new Intent(context, PayBillingActivity.class);
        intent.putExtra(PayBillingActivity.BILLING_NAVIGATION, PayBillingActivity.BillingNavigation.PAY_SIGN.name());
        intent.putExtra(PayBillingActivity.CONTENT_ID, CONTENT_ID_SETTING);
        intent.putExtra(PayBillingActivity.CONTENT_SCREEN, CONTENT_ID_SETTING);
        intent.putExtra(PayBillingActivity.DIRECT_PAYWALL, false);
        context.startActivity(intent);
    }

    public static void closeActivityRunning() {
        if (instance != null)
            ActivityRunning.closeActivityRunning(instance);
    }

    /**
     * Every product list request is wrapped in LoggingListResponse before reaching the caller's
     * handler.
     */
    public void getProducts(CoreController.ParsedResponse<List<ProductParameters>> handler) {
        productsCtrl.getPremiumProductList(new LoggingListResponse(handler));
    }

    @Override
    public void onBuyPremiumProduct(String sku,
                                    String price,
                                    String priceValue,
                                    String type,
                                    String origin,
                                    String offerCode,
                                    CoreController.ParsedResponse<JSONObject> handler) {
        productsCtrl.onBuyPremiumProduct(sku, price, priceValue, type, origin, offerCode, handler);
    }

    @Override
    public boolean isLogged() {
        return session != null && session.isLoggedIn();
    }

    /**
     * Skipped when finishing; commitAllowingStateLoss lets this run from onResume or a response
     * that arrives after the state is saved.
     */
    public final void showPaySignFragment() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (isFinishing())
            return;

        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The mode goes both into the field that onResume reads and into the fragment arguments,
        // so they agree.
        billingNavigation = BillingNavigation.PAY_SIGN;
        Fragment payBillingFragment = new PayBillingFragment();
        Bundle args = new Bundle();
        args.putString(BILLING_NAVIGATION, billingNavigation.name());
        payBillingFragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Uses the same container and tag as the newsletter fragment, so either one replaces the
        // other.
        transaction.replace(R.id.activity_container, payBillingFragment, "PayBillingFragment");
        transaction.commitAllowingStateLoss();
    }

    public void getOffersProduct(HashMap<String, String> params, CoreController.ParsedResponse<List<ProductParameters>> handler) {
        productsCtrl.getOffersProductList(params, new LoggingListResponseWrapper(handler));
    }

    @Override
    public void onEditNewsletter(String productId, boolean isSelected) {
        // The overlay stays until HidePayBillingResponse handles the result.
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        productsCtrl.onEditNewsletter(productId, isSelected, new HidePayBillingResponse(this));
    }

    /**
     * Shows the newsletter fragment the same way but with plain commit(), which throws
     * IllegalStateException if the activity state is already saved; in this file it runs only from
     * onCreate.
     */
    public final void showNewsletterFragment() {
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        billingNavigation = BillingNavigation.NEWSLETTER;
        Fragment payBillingFragment = new PayBillingFragment();
        Bundle args = new Bundle();
        args.putString(BILLING_NAVIGATION, billingNavigation.name());
        payBillingFragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.activity_container, payBillingFragment, "PayBillingFragment");
        transaction.commit();
    }
}
