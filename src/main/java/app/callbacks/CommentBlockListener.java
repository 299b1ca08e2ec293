/*
 * Reports the result of a comment operation to the second listener only. A JSON body with
 * "success" true is passed on unchanged; otherwise its "description" becomes the error text.
 * onError overrides the superclass, so Volley errors also reach that listener rather than the one
 * given to the superclass.
 */
package app.callbacks;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

/**
 * Classe per la gestione della risposta di un'operazione sui commenti
 */
public final class CommentBlockListener extends CoreDefaultErrorResponseListener
{
	public final CommentsCtrl commentsCtrl;
	public final CoreController.ParsedResponse listener;

	public CommentBlockListener(CommentsCtrl commentsCtrl, CoreController.ParsedResponse errorListener, CoreController.ParsedResponse listener)
	{
		super(errorListener);
		this.commentsCtrl = commentsCtrl;
		this.listener = listener;
	}

	@Override
	public void onError(VolleyError error)
	{
		String message = error.getMessage();
		// When the Volley error has no message, a localized unknown-error string from the comments
		// controller's view context is sent instead.
		listener.onError(message != null ? error.getMessage() : commentsCtrl.getView().getContext().getString(R.string.unknown_error));
	}

	@Override
	public void onSuccess(Object response)
	{
		JSONObject jo = (JSONObject)response;
		boolean isSuccess = jo.optBoolean("success");
		if(isSuccess)
			listener.onSuccess(jo);
		else
			listener.onError(jo.optString("description"));
	}
}
