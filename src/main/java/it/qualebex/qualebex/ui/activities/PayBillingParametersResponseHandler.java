/*
 * Handles the product-parameters response for PayBillingActivity. On success it takes the first
 * product of the first parameters entry and, if that product's lower-cased id is non-empty, builds
 * the activity's PayBillingCtrl. The controller gets a PremiumProductsResponseHandler that keeps
 * this handler and those parameters. Every other success path shows a generic error and closes the
 * activity through ActivityRunning. onError only hides the progress views and closes the activity.
 */
package it.qualebex.qualebex.ui.activities;

import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.PayBillingCtrl;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import java.util.List;
import java.util.Locale;

public final class PayBillingParametersResponseHandler implements CoreController.ParsedResponse<List<ProductParameters>>
{
	public final PayBillingActivity activity;
	
	public PayBillingParametersResponseHandler(PayBillingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(List<ProductParameters> response)
	{
		final PayBillingActivity actv = this.activity;
		
		// Only the first parameters entry is read, and below only its first product; any further
		// entries or products are ignored.
		if (response != null && !response.isEmpty() && response.get(0).getProductList() != null)
		{
			ProductParameters parameters = response.get(0);
			if (parameters != null && !parameters.getProductList().isEmpty())
			{
				String productId = parameters.getProductList().get(0).getProductId().toLowerCase(Locale.ROOT);
				
				if (productId.isEmpty())
				{
					Toast.makeText(actv.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
					
					ActivityRunning.closeActivityRunning(actv);
					
					return;
				}
				
				// The controller is stored on the activity. The products handler keeps this
				// handler and the parameters, so it can reach the activity and the product list
				// when matching offer tokens.
				actv.billingCtrl = new PayBillingCtrl
				(
					actv,
					productId,
					this.activity,
					new PremiumProductsResponseHandler(this, parameters),
					null
				);
				
				return;
			}
		}
		else
		{
			Toast.makeText(actv.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
		}
		
		Toast.makeText(actv.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
		
		ActivityRunning.closeActivityRunning(actv);
	}
	
	@Override
	public void onError(String response)
	{
		final PayBillingActivity actv = this.activity;
		// On failure, both progress views are hidden and the activity is closed without a toast.
		actv.progressContainer.setVisibility(View.GONE);
		actv.progressBar.setVisibility(View.GONE);
		ActivityRunning.closeActivityRunning(actv);
	}
	
}
