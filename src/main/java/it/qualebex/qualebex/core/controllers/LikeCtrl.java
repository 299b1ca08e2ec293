/*
 * Sends like, unlike and reaction requests to the backend through the APICtrl cast of rest, each
 * with the session token, and wraps the caller's listener in a response adapter. fetchIds batches
 * lookups. It groups content ids by domain, builds one request per domain naming getLikes, and
 * runs them together through MultipleCoreRequests. A RequestResultCollector then gathers the
 * replies for the single list listener. addItemReaction and removeItemReaction share
 * SuccessDescriptionListener, built with 1 and 0 respectively.
 */
package it.qualebex.qualebex.core.controllers;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.RequestResultCollector;
import app.callbacks.SuccessDescriptionListener;
import app.callbacks.LikeResponseListener;
import app.callbacks.LikeEnableListener;
import app.callbacks.LikeDisabledListener;
import app.callbacks.DescriptionListener;
import app.callbacks.DescriptionStringListener;
import app.callbacks.DescriptionToggleListener;
import app.callbacks.LikeWithIdsListener;
import app.callbacks.ReactionListener;

public class LikeCtrl extends UICtrl {
	public LikeCtrl(VolleyUi view) {
		super(view);
	}

	public void addItemReaction(String itemId, CoreResponseListener<String> responseListener){
		((APICtrl) rest).addItemReaction(getToken(), itemId, new SuccessDescriptionListener(responseListener, 1));
	}

	/**
	 * The Like's ContentId supplies both the id and the domain. LikeEnableListener also receives
	 * the Like object itself.
	 */
	public void addLike(Like like, ParsedResponse<Like> listener) {
		((APICtrl) rest).addLike (like.getId().getId(),
				like.getId().getDomain(), getToken(),
				new LikeEnableListener(listener, like, listener));
	}

	public void removeLike(Like like, ParsedResponse<Like> listener) {
		((APICtrl) rest).removeLike (like.getId().getId(),
				like.getId().getDomain(),
				getToken(),
				new LikeDisabledListener(listener, like, listener));
	}

	/**
	 * This String overload does not use the Like model, and the reply is delivered as a String.
	 */
	public void addLike(String articleId, String domain, ParsedResponse<String> listener) {
		((APICtrl) rest).addLike (articleId, domain, getToken(), new DescriptionListener(listener, listener));
	}

	public void removeLike(String articleId, String domain, ParsedResponse<String> listener) {
		((APICtrl) rest).removeLike (articleId, domain, getToken(), new DescriptionStringListener(listener, listener));
	}

	/**
	 * LikeResponseListener receives the requested ContentId along with the reply.
	 */
	public void fetchId(ContentId id, ParsedResponse<Like> listener) {
		((APICtrl) rest).getLike (id.getId(),
				id.getDomain(),
				getToken(),
				new LikeResponseListener(listener, listener, id));
	}

	public void fetchIds(List<ContentId> ids, ParsedResponse<List<Like>> listener) {

		// domainMap collects the ids for each domain, while domains records each domain once in
		// first-seen order, so requests are built in that order.
		Map<String, ArrayList<String>> domainMap = new HashMap<>();
		ArrayList<String> domains = new ArrayList<>();

		//-- Raggruppo per dominio --//
		for (ContentId idC : ids) {
			// For example, ids (a,1), (b,2), (a,3) give domains [a, b] with a -> [1, 3] and b ->
			// [2], which means two requests.
			if (!domainMap.containsKey(idC.getDomain())) {
				domainMap.put(idC.getDomain(), new ArrayList<>());
				domains.add(idC.getDomain());
			}

			ArrayList<String> idd = domainMap.get(idC.getDomain());
			if (null != idd) {
				idd.add(idC.getId());
			}
		}

		//-- Effettuo richiesta per ogni dominio --//
		MultipleCoreRequests.CtrlRequest[] ctrlArr = new MultipleCoreRequests.CtrlRequest[domains.size()];
		for (int i = 0; i<domains.size(); i++) {
			// The params are the domain, then its id list, matching the first two parameters of
			// getLikes, which the request names as a string. Renaming getLikes or reordering its
			// parameters breaks this pairing.
			Object[] params = new Object[] { domains.get(i), domainMap.get(domains.get(i)) };
			ctrlArr[i] = new MultipleCoreRequests.CtrlRequest<>(this, "getLikes", params);
		}

		MultipleCoreRequests requests = new MultipleCoreRequests(ctrlArr);
		// The collector is given the same request array and the caller's listener.
		requests.start(new RequestResultCollector(ctrlArr, listener, 3));

	}

	/**
	 * The backend call takes ids before domain, the reverse of this method's order.
	 * LikeWithIdsListener keeps both the ids and the domain with the reply.
	 */
	public void getLikes(String domain, ArrayList<String> ids, ParsedResponse<ArrayList<Like>> listener)
	{
		((APICtrl) rest).getLikes (ids, domain, getToken(), new LikeWithIdsListener(listener, ids, domain, listener));
	}

	public void getReaction(String itemId, ParsedResponse<Reaction> responseListener){
		((APICtrl) rest).getReaction(getToken(), itemId, new ReactionListener(responseListener));
	}

	/**
	 * Fetches a page of the user's likes, with page sent as given.
	 */
	public void getUserLikes(int page, ParsedResponse<List<Like>> listener) {
		((APICtrl) rest).getLikes(page, getToken(), new DescriptionToggleListener(listener, listener));
	}

	/**
	 * Shares SuccessDescriptionListener with addItemReaction and differs only in passing 0 here
	 * instead of 1.
	 */
	public void removeItemReaction(String itemId, CoreResponseListener<String> responseListener){
		((APICtrl) rest).removeItemReaction(getToken(), itemId, new SuccessDescriptionListener(responseListener, 0));
	}
}
