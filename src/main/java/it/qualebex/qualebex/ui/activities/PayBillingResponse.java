/*
 * Handles the product list fetched for the billing screen and turns it into the pay fragment. If
 * the intro promo token is present, a bundled raw JSON resource is read and parsed synchronously,
 * and PremiumProductsResponse merges its texts into the first server product and stores the chosen
 * parameters in a one-slot array; otherwise the first server entry is used. The first product's id
 * then builds the billing controller, the fragment is shown with its arguments, progress is
 * hidden, and the value-proposition event is tracked once per activity through pendingFlag. Empty
 * or unusable data ends in a generic error toast.
 */
package it.qualebex.qualebex.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.service.PayBilling;
import it.qualebex.qualebex.ui.fragments.PayBillingFragment;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes several PayBillingActivity fields, so it must run where that activity's views
 * can be touched.
 */
public final class PayBillingResponse implements CoreController.ParsedResponse<List<ProductParameters>> {

    public final PayBillingActivity activity;
    /**
     * Only the presence of the intro promo token matters; the other tokens are not read.
     */
    public final List<String> promoTokens;

    public PayBillingResponse(PayBillingActivity activity, List<String> promoTokens) {
        this.activity = activity;
        this.promoTokens = promoTokens;
    }

    @Override
    public void onSuccess(List<ProductParameters> productList) {
        // A null or empty list, or a first entry without products, takes the else branch, which
        // closes the activity.
        if (productList != null && !productList.isEmpty() && productList.get(0).getProductList() != null) {
            // A one-slot array lets PremiumProductsResponse hand back its choice; it stays null if
            // that callback found the bundled data empty.
            final ProductParameters[] result = new ProductParameters[1];
            boolean introPromo = false;
            for (String token : promoTokens) {
                if (token.equalsIgnoreCase(PayBilling.INTRO_PROMO)) {
                    introPromo = true;
                    PremiumProductsResponse callback = new PremiumProductsResponse(this, productList, result);
                    // The intro promo product data ships as a bundled raw JSON resource
                    InputStream stream = activity.getContext().getResources().openRawResource(AppResources.raw.premium_product_list);
                    // The raw resource is copied into a string 1024 characters at a time.
                    Writer writer = new StringWriter();
                    char[] buffer = new char[1024];
                    try {
                        Reader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
                        int read;
                        while ((read = reader.read(buffer)) != -1) {
                            writer.write(buffer, 0, read);
                        }
                    } catch (IOException ignored) {
                        // whatever was read so far is parsed below
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    String json = writer.toString();
                    try {
                        // The callback runs synchronously here, so result[0] is already set when
                        // the loop breaks.
                        callback.onSuccess(new ProductParameters(new JSONObject(json)));
                    } catch (JSONException e) {
                        // A parse failure makes the callback fall back to the unchanged first
                        // server entry.
                        callback.onError(e.getMessage());
                    }
                    // Only the first matching token is handled.
                    break;
                }
            }
            if (!introPromo) {
                result[0] = productList.get(0);
            }
            ProductParameters parameters = result[0];
            if (parameters != null) {
                List<PremiumProduct> list = parameters.getProductList();
                if (list != null && !list.isEmpty()) {
                    PremiumProduct product = list.get(0);
                    if (product != null) {
                        String productId = product.getProductId().toLowerCase(Locale.ROOT);
                        if (!productId.isEmpty()) {
                            activity.billingCtrl = new PayBillingCtrl(activity, productId, activity);
                            int uiMode = activity.getResources().getConfiguration().uiMode;
                            // Only the two exact values 32 and 33 set the dark-mode flag; any
                            // other uiMode value leaves it false.
                            boolean darkMode = uiMode == 32 || uiMode == 33;
                            activity.billingNavigation = PayBillingActivity.BillingNavigation.PAY;
                            Fragment payBillingFragment = new PayBillingFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("billing_navigation_key", activity.billingNavigation.name());
                            bundle.putString("layout_version_key", result[0].getLayout());
                            bundle.putParcelable("product_key", result[0]);
                            bundle.putBoolean("dark_mode_key", darkMode);
                            bundle.putBoolean("subscribed_key", activity.isSubscribed);
                            payBillingFragment.setArguments(bundle);
                            // commitAllowingStateLoss lets the swap happen even after the activity
                            // has saved its state.
                            activity.getSupportFragmentManager().beginTransaction().replace(AppResources.id.activity_container, payBillingFragment, "PayBillingFragment").commitAllowingStateLoss();
                            activity.progressContainer.setVisibility(View.GONE);
                            activity.progressBar.setVisibility(View.GONE);
                            // An already subscribed user also gets the restore dialog on top of
                            // the pay fragment.
                            if (activity.isSubscribed)
                                activity.showPremiumRestoreDialog();
                            // pendingFlag is set after tracking, so later deliveries to this
                            // activity do not track the event again.
                            if (activity.analytics != null && !activity.pendingFlag) {
                                StringBuilder promotionTokenList = new StringBuilder();
                                if (list.size() > 1) {
                                    List<String> promotionIdToken = list.get(1).getPromotionIdToken();
                                    // The promotion tokens of the second product are compared
                                    // position by position with the first product's. Positions
                                    // beyond the shorter of the two lists are skipped.
                                    for (int i = 0; i < promotionIdToken.size() && i < product.getPromotionIdToken().size(); i++) {
                                        if (promotionIdToken.get(i).equalsIgnoreCase(product.getPromotionIdToken().get(i))) {
                                            promotionTokenList.append(promotionIdToken.get(i));
                                            // For example, first tokens [a, b, c] and second
                                            // tokens [a, x, c] give "a,c": index 0 matches and
                                            // adds "a,", index 1 differs, index 2 adds "c" with no
                                            // comma since it is the last.
                                            if (i < promotionIdToken.size() - 1)
                                                promotionTokenList.append(",");
                                        }
                                    }
                                }
                                // For these two entry points the content name is sent empty.
                                if (activity.contentId.equalsIgnoreCase("MENU") || activity.contentId.equalsIgnoreCase("DEEPLINK"))
                                    activity.contentName = "";
                                activity.analytics.trackValuePropositionViewed(productId, promotionTokenList.toString(), result[0].getLayout(), activity.contentId, activity.contentName);
                                activity.pendingFlag = true;
                            }
                            return;
                        }
                    }
                }
            }
            // Reached when no usable product id was found; the activity stays open with progress
            // still shown.
            Toast.makeText(activity.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
            ActivityRunning.closeActivityRunning(activity);
        }
    }

    @Override
    public void onError(String errorMessage) {
        activity.progressContainer.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
        // A failed fetch hides progress, shows the generic error and closes the screen.
        ActivityRunning.closeActivityRunning(activity);
    }

}
