/*
 * Lets the user edit the newsletter email tied to a premium product whose id comes from the
 * PRODUCT_ID extra. On creation it wires the confirm button and an email watcher, then loads the
 * bought product and the newsletter state as two requests run together by MultipleCoreRequests,
 * with the overlay blocking input meanwhile. onShowProductInfo then sets the description by the
 * channel the product was bought through.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;

import app.callback.MultipleRequestsListener;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.core.controllers.ProductsCtrl;
import it.qualebex.qualebex.dataModels.PremiumBought;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.PrivacyHelper;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.CoreActivity;

public class PremiumProfileActivity extends CoreActivity {

    public ProductsCtrl productsCtrl;
    public PayBillingCtrl payBillingCtrl;

    public View progressContainer;
    public ProgressBar progressBar;
    public QualeBexTextView descText;
    public EditText emailField;
    public SwitchCompat switchView;

    public String emailValue = "";

    public static final int defaultCode = 0;
    public String secondaryText = "";

    /**
     * The only way this screen gets a product id; without the extra onCreate finishes it.
     */
    public static void editPremiumProfile(Context context, String productId) {
        Intent intent = new Intent(context, PremiumProfileActivity.class);
        intent.putExtra("PRODUCT_ID", productId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_profile);

        CNToolbar.build(this).showBack().setTitle(R.string.premium_newsletter, CNToolbar.GRAVITY_CENTER);

        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);

        // Consumes all touches so the form cannot be used while the overlay shows.
        progressContainer.setOnTouchListener((v, event) -> {
            return true;
        });

        descText = findViewById(R.id.premium_profile_desc);
        // Hidden until onShowProductInfo decides whether the purchase channel has a description.
        descText.setVisibility(View.GONE);

        switchView = findViewById(R.id.premium_profile_switch);

        Bundle bundle = getIntent().getExtras();
        String productId = "";
        if (bundle != null && bundle.containsKey("PRODUCT_ID"))
            productId = bundle.getString("PRODUCT_ID");

        // finish() only schedules closing; the setup below still runs with the empty id.
        if (productId.isEmpty()) {
            finish();
        }

        productsCtrl = new ProductsCtrl(this);
        // Bound to the product id so the billing controller works on that product; released in
        // onDestroy.
        payBillingCtrl = new PayBillingCtrl(this, productId, null);

        emailField = findViewById(R.id.premium_profile_email);
        LinearLayout confirmLayout = findViewById(R.id.premium_profile_btn_container);
        QualeBexTextView confirmButton = findViewById(R.id.premium_profile_confirm_btn);

        // Click handler gets this activity and the default code 0.
        confirmButton.setOnClickListener(new ClickHandler(this, defaultCode));
        // The watcher gets the confirm button and its container to update as the email text
        // changes.
        emailField.addTextChangedListener(new EmailValidationWatcher(this, confirmButton, confirmLayout));

        onFetchNewsletter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payBillingCtrl != null)
            payBillingCtrl.onDestroy();
    }

    public void onFetchNewsletter() {
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Each request is named by the controller and a method name given as a string.
        MultipleCoreRequests.CtrlRequest premiumBoughtRequest = new MultipleCoreRequests.CtrlRequest<>(productsCtrl, "getPremiumBought");
        MultipleCoreRequests.CtrlRequest newsletterShowRequest = new MultipleCoreRequests.CtrlRequest<>(productsCtrl, "getNewsletterShow");
        MultipleCoreRequests multipleCoreRequests = new MultipleCoreRequests(premiumBoughtRequest, newsletterShowRequest);
        // Both requests run together and one listener receives their results with the code 8.
        multipleCoreRequests.start(new MultipleRequestsListener(8, this, premiumBoughtRequest, newsletterShowRequest));
    }

    public void onShowProductInfo(PremiumBought product) {
        // ANDROID shows plain text, WEB and IOS get link text from PrivacyHelper, and any other
        // channel hides the text and returns before it is made visible.
        switch (product.getChannel()) {
            case ANDROID:
                descText.setText(R.string.premium_newsletter_desc);
                break;
            case WEB:
                PrivacyHelper.setPremiumWebLink(descText);
                break;
            case IOS:
                PrivacyHelper.setPremiumAppleLink(descText);
                break;
            default:
                descText.setVisibility(View.GONE);
                return;
        }

        descText.setVisibility(View.VISIBLE);
    }
}
