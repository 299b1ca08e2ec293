package it.qualebex.qualebex.ui.listener;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;

/**
 * Listener utilizzato per la gestione degli aggiornamenti della billing (ed es. pagamento completato)
 */
public interface PayBillingEventListener
{
	/**
	 * Callback eseguita quando viene completato un acquisto
	 *
	 * @param sku            SKU prodotto acquistato
	 */
	void onPurchaseCompleted(Purchase purchase, String sku);

	/**
	 * Callback eseguita all'ottenimento della lista di prodotti acquistabili
	 *
	 * @param productDetails Dettagli dei prodotti acquistabili
	 */
	void onProductDetails(HashMap<String,ProductDetails> productDetails);
}
