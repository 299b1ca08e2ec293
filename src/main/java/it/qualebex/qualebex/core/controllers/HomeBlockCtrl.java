/*
 * Loads home blocks from the backend and sends with each request the strings kept in the session's
 * home set, or in the today-home set when the url contains the portal host. The first
 * getHomeBlocks caps that list at 50 entries, and the maxId overload sends it whole.
 * getHomeBlocksWithAds first obtains the token through a callback. The constructor also builds an
 * AdCtrl for the same view.
 */
package it.qualebex.qualebex.core.controllers;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.Home;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.Set;

import app.callbacks.HomeBlocksResponse;
import app.callbacks.HomeSessionListener;
import app.callbacks.TodayHomeSessionListener;
import app.callbacks.ChannelListWithUrlListener;

public class HomeBlockCtrl extends UICtrl {

	public final AdCtrl adCtrl;
			
	public HomeBlockCtrl(VolleyUi view) {
		super(view);
		adCtrl = new AdCtrl(view);
	}

	public void getHomeBlocks(String url, ParsedResponse<Home> listener) {
        // url may be null; only a non-null url containing the portal host selects the today-home
        // set.
        Set<String> homeSet = url != null && url.contains("https://www.portal.example") ?
                getSession().getTodayHomeSessionSet(getView().getContext()) : getSession().getHomeSessionSet(getView().getContext());
                
		// With no set stored, the method returns without a request, and the listener is never
		// called.
		if (null == homeSet)
			return;

		ArrayList<String> homeList = new ArrayList<>(homeSet);

		// Keeps the last 50 entries in the set's iteration order. For example, 60 entries become
		// subList(10, 60).
		if (homeList.size() > 50)
			homeList = new ArrayList<> (homeList.subList(homeList.size() - 50, homeList.size()));

		((APICtrl) rest).getHomeBlocks (url, getToken(), homeList, new HomeSessionListener(this, listener, url, listener));
	}

	/**
	 * Recupera dal backend i blocchi della home a partire da maxId; il risultato
	 * arriva al chiamante tramite la callback listener.
	 *
	 * @param url0 Url della home da aprire, oppure null
	 *
	 * @param listener callback che riceve la Home
	 * */
	public void getHomeBlocks(String url0, Integer maxId, ParsedResponse<Home> listener) {
		Set<String> homeSet = url0 !=null && url0.contains("https://www.portal.example") ?
					getSession().getTodayHomeSessionSet(getView().getContext()) : getSession().getHomeSessionSet(getView().getContext());

		if (null == homeSet)
			return;

		// Unlike the overload above, this list is not capped at 50.
		ArrayList<String> homeList = new ArrayList<>(homeSet);

		((APICtrl) rest).getHomeBlocks(url0,
				getToken(),
				homeList,
				maxId,
				new TodayHomeSessionListener(this, listener, url0, listener));
	}

	public void getHomeBlocksWithAds(String contentUrl, ParsedResponse<Home> responseListener){
		// The token is obtained through a callback, and HomeBlocksResponse is given the url and
		// the listener.
		getToken(new HomeBlocksResponse(this, contentUrl, responseListener));
	}

	/**
	 * Needs no token. homeId goes both to the request and to ChannelListWithUrlListener.
	 */
	public void getLatestHomeBlocks(String homeId, String blockId, ParsedResponse<ArrayList<Channel>> listener) {
		((APICtrl) rest).getLatestHomeBlocks (homeId, blockId, new ChannelListWithUrlListener(listener, homeId, listener));
	}
}
