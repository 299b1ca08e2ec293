/*
 * Response wrapper that passes a product list or error to another callback first and only then
 * writes it to the debug log under a fixed tag.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;

import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;

import java.util.List;

public final class LoggingListResponse implements CoreController.ParsedResponse<List<ProductParameters>> {

    public final CoreController.ParsedResponse<List<ProductParameters>> delegate;

    public LoggingListResponse(CoreController.ParsedResponse<List<ProductParameters>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(List<ProductParameters> productList) {
        // The delegate is called before logging, so its handling runs even if building the log
        // text fails.
        delegate.onSuccess(productList);
        Log.d("PayBillingActivity", productList.toString());
    }

    @Override
    public void onError(String errorMessage) {
        delegate.onError(errorMessage);
        // The error message is logged as it is; Log.d needs a non-null message.
        Log.d("PayBillingActivity", errorMessage);
    }

}
