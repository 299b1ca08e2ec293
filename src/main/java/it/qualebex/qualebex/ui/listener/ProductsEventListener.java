package it.qualebex.qualebex.ui.listener;

import it.qualebex.network.CoreController;

import org.json.JSONObject;

/**
 * Listener utilizzato per gli aggiornamenti lato prodotti
 */
public interface ProductsEventListener
{
	/**
	 * Callback utilizzata al completamento di una sottoscrizione
	 */
	void onSubscriptionComplete();

	/**
	 * Callback utilizzata in caso di errore nella sottoscrizione
	 */
	void onSubscriptionError();

	/**
	 * Full method to buy a web product
	 *
	 * @param type The kind of product
	 * @param title The title of the product that have to be bought
	 * @param price The price of the product
	 * @param productUrl The url that have to open to buy the product
	 * @param id The id of the product
	 * @param originalPrice The original price of the product (which can have a discount)
	 * @param redirectCallback The callback that manage the redirect response
	 */
	void onBuyPremiumProduct(final String type, final String title, final String price, final String productUrl,
							  final String id, final String originalPrice, final CoreController.ParsedResponse<JSONObject> redirectCallback);
}
