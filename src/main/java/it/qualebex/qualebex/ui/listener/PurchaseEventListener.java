package it.qualebex.qualebex.ui.listener;

import com.android.billingclient.api.Purchase;

/**
 * Listener utilizzato per gli aggiornamenti lato acquisti "in app"
 */
public interface PurchaseEventListener
{

	/**
	 * Callback eseguita quando viene comprato un prodotto
	 *
	 * @param purchase La informazioni sul prodotto acquistato
	 */
	void onPurchaseCompleted(Purchase purchase);


}
