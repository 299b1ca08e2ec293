/*
 * On success, marks the Like given at construction as enabled and passes that same object to the
 * second listener. The response body is cast but not read, and errors go to the first listener
 * through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONObject;

/**
 * Classe per l'abilitazione dei like
 */
public final class LikeEnableListener extends CoreDefaultErrorResponseListener
{
	public final Like like;
	public final CoreController.ParsedResponse listener;

	public LikeEnableListener(CoreController.ParsedResponse listener, Like like, CoreController.ParsedResponse listener2)
	{
		super(listener);
		this.like = like;
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object object)
	{
		JSONObject jsonObject = (JSONObject)object;
		like.setEnabled(true);
		listener.onSuccess(like);
	}
}
