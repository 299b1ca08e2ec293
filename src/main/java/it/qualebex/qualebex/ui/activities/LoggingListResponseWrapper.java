/*
 * Response wrapper that forwards a product list or error to the wrapped callback and then logs it
 * at debug level. Its behavior matches LoggingListResponse line for line.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;

import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.network.CoreController;

import java.util.List;

public final class LoggingListResponseWrapper implements CoreController.ParsedResponse<List<ProductParameters>> {

    public final CoreController.ParsedResponse<List<ProductParameters>> delegate;

    public LoggingListResponseWrapper(CoreController.ParsedResponse<List<ProductParameters>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(List<ProductParameters> productList) {
        // Delegation comes first, so the wrapped callback's work is never held up by logging.
        delegate.onSuccess(productList);
        Log.d("PayBillingActivity", productList.toString());
    }

    @Override
    public void onError(String errorMessage) {
        delegate.onError(errorMessage);
        // The same fixed log tag is used on both paths.
        Log.d("PayBillingActivity", errorMessage);
    }

}
