/*
 * Manages dislike and follow preferences for content through the rest client cast to APICtrl;
 * Dislike objects carry the content id, type and name and also stand for follows. Single
 * operations call one endpoint with the controller token. Batch methods build one
 * MultipleCoreRequests.CtrlRequest per item, each naming a method of this class by string, and
 * gather the outcomes into a List<Boolean> through RequestResultCollector. The strings must stay
 * in step with the method names.
 */
package it.qualebex.qualebex.core.controllers;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Dislike;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import app.callbacks.RequestResultCollector;
import app.callbacks.DislikeListResponseListener;
import app.callbacks.DislikeTypeFilterListener;
import app.callbacks.DislikeListResponseAdapter;
import app.callbacks.DislikeEnableListener;
import app.callbacks.DislikeDisableListener;
import app.callbacks.DislikeEnableResponder;
import app.callbacks.PurchaseListListener;
import app.callbacks.DislikeArrayResponder;

public class DislikeCtrl extends UICtrl {

    public DislikeCtrl(VolleyUi ui) {
        super(ui);
    }

    public void getDislikes(ContentId contentId, CoreController.ParsedResponse<List<Dislike>> response) {
        ((APICtrl) rest).getDislikes(contentId.getId(), contentId.getDomain(), getToken(), new DislikeListResponseAdapter(response, response));
    }

    public void toggleDislike(Dislike dislike, CoreController.ParsedResponse<Dislike> response) {
        // The dislike's current enabled flag picks the endpoint: enabled goes to remove, otherwise
        // to add.
        if (dislike.isEnabled()) disableDislike(dislike, response);
        else enableDislike(dislike, response);
    }

    public void toggleDislikes(List<Dislike> dislikes, CoreController.ParsedResponse<List<Boolean>> response) {
        // One request per dislike, each with that dislike as its only argument; an empty list
        // gives a zero-length array.
        MultipleCoreRequests.CtrlRequest[] callers = new MultipleCoreRequests.CtrlRequest[dislikes.size()];
        for (int i = 0; i < dislikes.size(); i++) {
            Object[] args = {dislikes.get(i)};
            callers[i] = new MultipleCoreRequests.CtrlRequest<>(this, "toggleDislike", args);
        }
        // The toggle, enable and follow batches pass 2, 0 and 1 respectively as the collector's
        // last argument.
        new MultipleCoreRequests(callers).start(new RequestResultCollector(callers, response, 2));
    }

    public void disableDislike(Dislike dislike, CoreController.ParsedResponse<Dislike> response) {
        // The domain and id come from the dislike's ContentId, and the same set of fields is sent
        // to remove, add and follow.
        ContentId contentId = dislike.getContentId();
        ((APICtrl) rest).removeDislike(contentId.getDomain(), contentId.getId(), dislike.getContentType(), dislike.getId(), dislike.getName(), dislike.getType(), getToken(), new DislikeDisableListener(response, response, dislike));
    }

    public void enableDislike(Dislike dislike, CoreController.ParsedResponse<Dislike> response) {
        ContentId contentId = dislike.getContentId();
        ((APICtrl) rest).addDislike(contentId.getDomain(), contentId.getId(), dislike.getContentType(), dislike.getId(), dislike.getName(), dislike.getType(), getToken(), new DislikeEnableListener(response, response, dislike));
    }

    public void enableDislikePrefs(List<Dislike> dislikes, CoreController.ParsedResponse<List<Boolean>> response) {
        MultipleCoreRequests.CtrlRequest[] callers = new MultipleCoreRequests.CtrlRequest[dislikes.size()];
        for (int i = 0; i < dislikes.size(); i++) {
            Object[] args = {dislikes.get(i)};
            callers[i] = new MultipleCoreRequests.CtrlRequest<>(this, "enableDislike", args);
        }
        new MultipleCoreRequests(callers).start(new RequestResultCollector(callers, response, 0));
    }

    public void getDislikePrefs(CoreController.ParsedResponse<List<Dislike>> response) {
        ((APICtrl) rest).getEditorialPrefs(getToken(), new PurchaseListListener(response, response));
    }

    /**
     * The categories string goes to the filtering listener; the overload without it uses a plain
     * list listener.
     */
    public void getUserDislikes(String baseUrlEditorial, String categories, CoreController.ParsedResponse<List<Dislike>> response) {
        ((APICtrl) rest).getUserDislikes(getToken(), baseUrlEditorial, new DislikeTypeFilterListener(response, categories, response));
    }
    public void getUserDislikes(String baseUrlEditorial, CoreController.ParsedResponse<List<Dislike>> response) {
        ((APICtrl) rest).getUserDislikes(getToken(), baseUrlEditorial, new DislikeListResponseListener(response, response));
    }

    /**
     * Follows reuse the Dislike model but hit the follow endpoint.
     */
    public void enableFollow(Dislike follow, CoreController.ParsedResponse<Dislike> response) {
        ContentId contentId = follow.getContentId();
        ((APICtrl) rest).addFollow(contentId.getDomain(), contentId.getId(), follow.getContentType(), follow.getId(), follow.getName(), follow.getType(), getToken(), new DislikeEnableResponder(response, response, follow));
    }

    public void enableFollowPrefs(List<Dislike> follows, CoreController.ParsedResponse<List<Boolean>> response) {
        // Same batching as enableDislikePrefs, but it names enableFollow.
        MultipleCoreRequests.CtrlRequest[] callers = new MultipleCoreRequests.CtrlRequest[follows.size()];
        for (int i = 0; i < follows.size(); i++) {
            Object[] args = {follows.get(i)};
            callers[i] = new MultipleCoreRequests.CtrlRequest<>(this, "enableFollow", args);
        }
        new MultipleCoreRequests(callers).start(new RequestResultCollector(callers, response, 1));
    }

    public void getFollowPrefs(CoreController.ParsedResponse<List<Dislike>> response) {
        ((APICtrl) rest).getFollowPrefs(getToken(), new DislikeArrayResponder(response, response));
    }
}
