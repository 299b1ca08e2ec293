/*
 * Turns a comment-author response into a CommentAuthor for the second listener. A null response is
 * reported through that same listener as a localized loading-error string taken from the user
 * controller's view context. Network errors go to the first listener through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

/**
 * Classe per la gestione autori Commenti
 */
public final class CommentAuthorListener extends CoreDefaultErrorResponseListener
{
	public final UserCtrl userCtrl;
	public final CoreController.ParsedResponse listener;

	public CommentAuthorListener(UserCtrl userCtrl, CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2)
	{
		super(listener);
		this.userCtrl = userCtrl;
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object response)
	{
		JSONObject jo = (JSONObject)response;
		if(jo == null)
			listener.onError(userCtrl.getView().getContext().getString(AppResources.string.error_loading));
		else
			listener.onSuccess(new CommentAuthor(jo));
	}
}
