/*
 * Receives the offer tokens returned by the billing lookup and maps each token to the id of the
 * PremiumProduct that declares it, first by promotion tokens and then by offer token. The map and
 * the raw token list are handed to a ContextUpdateRunnable run on the activity's UI thread. A null
 * or empty list instead hides the progress views, shows a generic error and closes the activity.
 * Errors are forwarded to the UI thread through a CommentsScrollTask built with this handler.
 */
package it.qualebex.qualebex.ui.activities;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.PremiumProduct;
import it.qualebex.qualebex.dataModels.ProductParameters;
import it.qualebex.qualebex.utils.ActivityRunning;
import it.qualebex.network.CoreController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import runnables.ContextUpdateRunnable;
import app.callbacks2.CommentsScrollTask;

public final class PremiumProductsResponseHandler implements CoreController.ParsedResponse<List<String>>
{
	/**
	 * The activity is reached through parent.activity.
	 */
	public final PayBillingParametersResponseHandler parent;
	
	public final ProductParameters   parameters;
	
	public PremiumProductsResponseHandler(PayBillingParametersResponseHandler parent, ProductParameters parameters)
	{
		this.parent    = parent;
		this.parameters = parameters;
	}
	
	@Override
	public void onSuccess(List<String> strings)
	{
		final PayBillingParametersResponseHandler holder = this.parent;
		
		if (strings != null && !strings.isEmpty())
		{
			final ProductParameters parameters = this.parameters;
			
			final List<PremiumProduct> productList = parameters.getProductList();
			// Keys are the tokens as received, so matching ignores case but each key keeps the
			// incoming casing. A token that matches no product gets no entry.
			final Map<String, String> productIds = new HashMap<>();
			
			// map each token to the product whose promotion tokens contain it
			for (String offerToken : strings)
			{
				for (PremiumProduct product : productList)
				{
					final List<String> promotionIdToken = product.getPromotionIdToken();
					
					if (promotionIdToken != null && !promotionIdToken.isEmpty())
					{
						for (String promotionToken : promotionIdToken)
						{
							// If several products list the same token, the last one in productList
							// wins, because put overwrites the earlier entry.
							if (!promotionToken.isEmpty() && promotionToken.equalsIgnoreCase(offerToken))
							{
								productIds.put(offerToken, product.getId());
							}
						}
					}
				}
			}
			
			// offer tokens are checked last and override promotion matches
			for (String offerToken : strings)
			{
				for (PremiumProduct product : productList)
				{
					final String token = product.getOfferIdToken();
					// Example: if token T is a promotion token of product A and the offer token of
					// product B, the map ends with T mapped to B's id.
					if (token != null && !token.isEmpty() && token.equalsIgnoreCase(offerToken))
					{
						productIds.put(offerToken, product.getId());
					}
				}
			}
			
			Log.d("PayBillingActivity", String.format("%s %s", "Offer tags", productIds));
			
			if (strings.isEmpty())
			{
				holder.activity.progressContainer.setVisibility(View.GONE);
				
				final PayBillingActivity actv = holder.activity;
				
				actv.progressBar.setVisibility(View.GONE);
				
				Toast.makeText(actv.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
				
				ActivityRunning.closeActivityRunning(actv);
			}
			
			// The full token list travels with the map, so tokens that matched no product still
			// reach the runnable.
			holder.activity.runOnUiThread(new ContextUpdateRunnable(19, this, productIds, strings));
		}
		else
		{
			holder.activity.progressContainer.setVisibility(View.GONE);
			
			final PayBillingActivity actv = holder.activity;
			
			actv.progressBar.setVisibility(View.GONE);
			
			Toast.makeText(actv.getContext(), AppResources.string.generic_error, Toast.LENGTH_SHORT).show();
			
			ActivityRunning.closeActivityRunning(actv);
		}
	}
	
	@Override
	public void onError(String response)
	{
		// Only this handler is passed on; the error response text is not forwarded.
		this.parent.activity.runOnUiThread(new CommentsScrollTask(this, 17));
	}
	
}
