/*
 * Records the current time as the user's home session, then builds a Home from the response JSON
 * and gives it to the second listener. The session step is skipped when the controller returns no
 * QualeBexSession, but the Home is still delivered. Errors go to the first listener through the
 * superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.HomeBlockCtrl;
import it.qualebex.qualebex.core.models.Home;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.Date;

import org.json.JSONObject;

/**
 * Classe per la gestione della sessione
 */
public final class TodayHomeSessionListener extends CoreDefaultErrorResponseListener
{
	public final HomeBlockCtrl homeBlockCtrl;
	public final String baseUrl;
	public final CoreController.ParsedResponse listener;

	public TodayHomeSessionListener(HomeBlockCtrl homeBlockCtrl, CoreController.ParsedResponse errorListener, String baseUrl, CoreController.ParsedResponse listener)
	{
		super(errorListener);
		this.homeBlockCtrl = homeBlockCtrl;
		this.baseUrl = baseUrl;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object object)
	{
		JSONObject jsonObject = (JSONObject)object;
		QualeBexSession qualeBexSession = homeBlockCtrl.getSession();
		if(qualeBexSession != null)
		{
			// The store is chosen by baseUrl, not by the class. A base URL with the national news
			// host uses saveUserTodayHomeSession, and anything else, including null, uses
			// saveUserHomeSession.
			if(baseUrl != null && baseUrl.contains("https://www.nationalnews.example"))
				qualeBexSession.saveUserTodayHomeSession(new Date().getTime(), homeBlockCtrl.getView().getContext());
			else
				qualeBexSession.saveUserHomeSession(new Date().getTime(), homeBlockCtrl.getView().getContext());
		}
		Home home = new Home(jsonObject);
		listener.onSuccess(home);
	}
}
