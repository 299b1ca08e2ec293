/*
 * Forwards feed, subscription, ignore-list, reaction, messaging and report requests to the backend
 * client in the inherited rest field, which each call casts to APICtrl. Most methods attach the
 * session token from getToken() and wrap the caller's listener in a callback adapter that converts
 * the raw reply before handing it on. Each TypedResponseListener built here gets its own integer.
 * getProfileItemsReaction asks for the token through a callback instead, and getUserActivity sends
 * no token at all. Results reach callers only through the listeners they supply.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;

import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.TypedResponseListener;
import app.callbacks.UnsubscribedFeedsListener;
import app.callbacks.UnsubscribedFeedsFilter;
import app.callbacks.FeedTitlesListener;
import app.callbacks.FeedSearchListener;
import app.callbacks.FeedZoneResponseListener;
import app.callbacks.FeedReactionListener;
import app.callbacks.FeedListListener;
import app.callbacks.FeedObjectsListener;
import app.callbacks.SimpleResponseListener;
import app.callbacks.PassThroughResponseListener;
import app.callbacks.DescriptionResponseListener;
import app.callbacks.FeedTypeFilterListener;
import app.callbacks.FeedsByTypeListener;
import app.callbacks.FeedReactionResponse;

public class FeedCtrl extends DislikeCtrl {

	/**
	 * Captured once from the view at construction, so it is whatever context the view reported at
	 * that moment.
	 */
	public final Context context;

	/**
	 * Passes the view up to DislikeCtrl, through which rest and getToken are inherited.
	 */
	public FeedCtrl(VolleyUi view) {
		super(view);
		context = view.getContext();
	}

	public void addIgnoreUserList(String id, CoreResponseListener<String> responseListener){
		((APICtrl) rest).addIgnoreUserList(getToken(), id, new TypedResponseListener(responseListener, 1));
	}

	/**
	 * Chiama il backend per completare il wizard delle sottoscrizioni
	 * */
	public void completeSubscriptionWizard(CoreResponseListener<Boolean> responseListener) {
		((APICtrl) rest).completeSubscriptionWizard(getToken(), new TypedResponseListener(responseListener, 9));
	}

	/**
	 * The same listener fills both listener slots of PassThroughResponseListener, so one object
	 * receives everything the adapter reports.
	 */
	public void deleteUserItem(String itemId, ParsedResponse<JSONObject> responseListener){
		((APICtrl) rest).deleteUserItem(getToken(), itemId, new PassThroughResponseListener(this, responseListener, responseListener));
	}

	/**
	* Recupera dal backend i suggerimenti di tipo tag
	* */
	public void getDiscussionSuggested(ParsedResponse<ArrayList<String>> parser) {
		((APICtrl) rest).getSubscriptionSuggested(getToken(), "", FeedModel.getFeedType(FeedModel.FeedType.TAG), new FeedTitlesListener(this, parser));
	}

	public void getIgnoreUserList(CoreResponseListener<List<User>> responseListener){
		((APICtrl) rest).getIgnoreUserList(getToken(), new TypedResponseListener(responseListener, 0));
	}

	/**
	 * The item must already have a content id, since getContentId().getId() is read before the
	 * request. FeedReactionListener also receives the FeedModel itself, so the reply is tied back
	 * to that same instance.
	 */
	public void getItemsReaction(FeedModel mItems, CoreResponseListener<FeedModel> responseListener){
		((APICtrl) rest).getReaction(getToken(), mItems.getContentId().getId(), new FeedReactionListener(this, mItems, responseListener));
	}

	/**
	 * getRest, getRestApi and getRestService all return the same inherited rest instance, and none
	 * of them casts it to APICtrl.
	 */
	public static CoreRest getRest(FeedCtrl ctrl) {
		return ctrl.rest;
	}

	/**
	 * domain, type and id are sent as given, and FeedListListener turns the reply into the
	 * FeedModel list for the parser.
	 */
	public void getListForObject(String domain, String type, String id, ParsedResponse<List<FeedModel>> parser) {
		((APICtrl) rest).getListForObject(getToken(), domain, type, id, new FeedListListener(this, parser));
	}

	public void getProfileItemsReaction(FeedModel mItems, CoreResponseListener<FeedModel> responseListener){
		// Unlike getItemsReaction, this does not read the token synchronously. It requests the
		// token through a callback, and FeedReactionResponse is handed the model and the listener.
		getToken(new FeedReactionResponse(this, mItems, responseListener));
	}

	/**
	 * page is passed through unchanged; sort is the subscription sort option sent to the backend.
	 */
	public void getSubscriptionNews(int page, String sort, CoreResponseListener<List<FeedModel>> responseListener){
		((APICtrl) rest).getSubscriptionNews(page, sort, getToken(), new TypedResponseListener(responseListener, 10));
	}

	/**
	 * Recupera dal backend le opzioni di sottoscrizione
	 * */
	public void getSubscriptionOptions(CoreResponseListener<List<SubscriptionOption>> responseListener) {
		((APICtrl) rest).getSubscriptionOptions(getToken(), new TypedResponseListener(responseListener, 4));
	}

	/**
	 * Recupera dal backend le sottoscrizioni suggerite
	 * */
	public void getSubscriptionSuggested(String domain, String type, ParsedResponse<List<FeedModel>> parser) {
		((APICtrl) rest).getSubscriptionSuggested(getToken(), domain, type, new UnsubscribedFeedsListener(this, parser));
	}

	public void getSubscriptionWelcome(CoreResponseListener<Boolean> responseListener){
		((APICtrl) rest).getSubscriptionWelcome(getToken(), new TypedResponseListener(responseListener, 7));
	}

	/**
	 * Recupera dal backend la lista dei feed del wizard delle sottoscrizioni
	 * */
	public void getSubscriptionWizard(CoreResponseListener<List<FeedModel>> responseListener) {
		((APICtrl) rest).getSubscriptionWizard(getToken(), new TypedResponseListener(responseListener, 8));
	}

	/**
	 * Sends only the user id, with no session token. The parser fills both listener slots of
	 * FeedObjectsListener.
	 */
	public void getUserActivity(String userId, ParsedResponse<List<FeedModel>> parser){
		((APICtrl) rest).getUserActivity(userId, new FeedObjectsListener(this, parser, parser));
	}

	/**
	 * feedType never reaches the backend, because the request carries only the token and the
	 * domain. feedType goes to FeedsByTypeListener together with the whole reply.
	 */
	public void getUserSubscriptionList(String domain, String feedType, ParsedResponse<List<FeedModel>> responseListener){
		((APICtrl) rest).getUserSubscriptionList(getToken(), domain, new FeedsByTypeListener(this, feedType, responseListener));
	}

	/**
	 * Works like getUserSubscriptionList but targets the wizard list. Only the domain is sent, and
	 * feedType is handed to FeedTypeFilterListener.
	 */
	public void getUserWizardSubscriptionList(String domain, String feedType, ParsedResponse<List<FeedModel>> responseListener){
		((APICtrl) rest).getUserWizardSubscriptionList(getToken(), domain, new FeedTypeFilterListener(this, feedType, responseListener));
	}

	/**
	 * Recupera dal backend le sottoscrizioni suggerite nel wizard
	 * */
	public void getWizardSubscriptionSuggested(String domain, String type, ParsedResponse<List<FeedModel>> parser) {
		((APICtrl) rest).getWizardSubscriptionSuggested(getToken(), domain, type, new UnsubscribedFeedsFilter(this, parser));
	}

	/**
	 * Follow uses FeedReactionListener with type, while remove and track use typed listeners 5
	 * and 6.
	 */
	public void onFollowSubscription(String domain, String type, String id, String name, CoreResponseListener<String> responseListener){
		((APICtrl) rest).addSubscription(getToken(), domain, type, id, name, new FeedReactionListener(this, responseListener, type));
	}

	/**
	 * Takes the same domain, type, id and name as following does. The reply is read by a
	 * TypedResponseListener rather than FeedReactionListener, so type is not passed to the
	 * callback.
	 */
	public void onRemoveSubscription(String domain, String type, String id, String name, CoreResponseListener<String> responseListener){
		((APICtrl) rest).removeSubscription(getToken(), domain, type, id, name, new TypedResponseListener(responseListener, 5));
	}

	/**
	 * Tracking sends only the subscription id and name, with no domain or type.
	 */
	public void onTrackSubscription(String id, String name, CoreResponseListener<String> responseListener){
		((APICtrl) rest).trackSubscription(getToken(), id, name, new TypedResponseListener(responseListener, 6));
	}

	public void removeIgnoreUserList(String userId, CoreResponseListener<String> responseListener){
		((APICtrl) rest).removeIgnoreUserList(getToken(), userId, new TypedResponseListener(responseListener, 2));
	}

	/**
	 * Same result as getRest: all three static accessors expose the one rest field.
	 */
	public static CoreRest getRestApi(FeedCtrl ctrl) {
		return ctrl.rest;
	}

	public static CoreRest getRestService(FeedCtrl ctrl) {
		return ctrl.rest;
	}

	/**
	 * The base URL comes before the token here, unlike most calls in this class.
	 */
	public void reportContent(String baseUrl, String id, String reason, ParsedResponse<String> responseListener){
		((APICtrl) rest).reportContent(baseUrl, getToken(), id, reason, new DescriptionResponseListener(this, responseListener, responseListener));
	}

	/**
	 * objectId is sent along with the recipient and the text. SimpleResponseListener delivers the
	 * reply as a JSONObject.
	 */
	public void sendUserMessage(String userId, String objectId, String messageText, ParsedResponse<JSONObject> responseListener){
		((APICtrl) rest).sendUserMessage(getToken(), userId, objectId, messageText, new SimpleResponseListener(this, responseListener));
	}

	/**
	 * Cerca tra le sottoscrizioni disponibili
	 * */
	public void subscriptionDiscussionSearch(String domain, String query, String type, CoreResponseListener<ArrayList<String>> responseListener) {
		((APICtrl) rest).searchSubscription(getToken(), domain, type, query, new TypedResponseListener(responseListener, 3));
	}

	/**
	 * Cerca tra le sottoscrizioni disponibili
	 * */
	public void subscriptionSearch(String domain, String query, String type, ParsedResponse<List<FeedModel>> parser) {
		((APICtrl) rest).searchSubscription(getToken(), domain, type, query, new FeedSearchListener(this, type, domain, query, parser));
	}

	/**
	 * Cerca tra le sottoscrizioni disponibili nel wizard
	 * */
	public void subscriptionWizardSearch(String domain, String query, String type, ParsedResponse<List<FeedModel>> parser) {
		((APICtrl) rest).searchWizardSubscription(getToken(), domain, type, query, new FeedZoneResponseListener(this, type, domain, query, parser));
	}
}
