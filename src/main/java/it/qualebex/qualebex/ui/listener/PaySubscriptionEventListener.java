package it.qualebex.qualebex.ui.listener;

import it.qualebex.qualebex.dataModels.PremiumProduct;

/**
 * Listener utilizzato per il pagamento di un abbonamento
 */
public interface PaySubscriptionEventListener
{
	/**
	 * Callback utilizzata per abbonarsi ad un prodotto Premium
	 *
	 * @param product Prodotto selezionato
	 */
	void onPremiumSubscribe(PremiumProduct product);

	/**
	 * Callback utilizzata per l'aggiornamento di un prodotto Premium
	 *
	 * @param sku           SKU
	 * @param sku2          Secondo SKU
	 * @param purchaseToken Token di acquisto
	 */
	void onPremiumSubscribeUpdate(String sku, String sku2, String purchaseToken);
	/**
	 * Callback utilizzata per il ripristino dell'abbonamento
	 */
	void onSubscriptionRestore();

	/**
	 * Mostra il dialogo di ripristino della sottoscrizione Premium
	 */
	void showPremiumRestoreDialog();

	/**
	 * Callback utilizzata per modificare l'iscrizione alla newsletter
	 *
	 * @param name   Nome
	 * @param active Stato "attivo/disattivo"
	 */
	void onEditNewsletter(String name, boolean active);

	/**
	 * Callback utilizzata per il login dell'utente
	 */
	void onSign();

	/**
	 * Callback utilizzata per il login dell'utente e il ripristino
	 */
	void onSignAndRestore();

	/**
	 * Callback utilizzata per la chiusura della pagina
	 */
	void onClose();

	/**
	 * Ottiene lo stato di "log in"
	 *
	 * @return "True" se il client è autenticato, "false" altrimenti
	 */
	boolean isLogged();
}
