package app.callbacks;

import it.qualebex.qualebex.core.controllers.CitiesCtrl;
import it.qualebex.qualebex.core.models.CityApp;
import it.qualebex.network.CoreController;

import java.util.List;

/**
 * Classe per la selezione dell'applicazione della città corrente
 */
public final class CityAppSelectListener implements CoreController.ParsedResponse
{
	public final CitiesCtrl citiesCtrl;
	public final CoreController.ParsedResponse listener;

	public CityAppSelectListener(CitiesCtrl citiesCtrl, CoreController.ParsedResponse listener)
	{
		this.citiesCtrl = citiesCtrl;
		this.listener = listener;
	}

	@Override
	public void onError(String error)
	{
		if(listener != null)
			listener.onError(error);
	}

	@Override
	public void onSuccess(Object response)
	{
		List<CityApp> data = (List<CityApp>)response;
		// decido ciò che è la citta corrente sulla base dell'applicazione corrente
		String[] parts = "it.qualebex.cataniatoday".split("\\.");

        String cityId = "qualebex-" + parts[parts.length - 1]; // l'identificativo della città è lo stesso dell'app
		CityApp cityApp = null;

		for(CityApp currentCityApp : data)
		{
			// The match is case-insensitive only on the app id side; cityId is already lowercase.
			if(cityId.equals(currentCityApp.id.toLowerCase()))
			{
				cityApp = currentCityApp;
				break;
			}
		}
		// The static current city is overwritten even with null when no app matches.
		CitiesCtrl.currentCity = cityApp;
		if(listener != null)
		{
			if(cityApp != null)
				listener.onSuccess(cityApp);
			else
				listener.onError("No application found");
		}
	}
}
