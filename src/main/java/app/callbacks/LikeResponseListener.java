/*
 * Builds a Like for the content id given at construction from the "response" object of a like
 * request and delivers it to the second listener. The first listener gets errors through the
 * superclass. A missing "response" key throws JSONException before any callback runs.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per della risposta dei like
 */
public final class LikeResponseListener extends CoreDefaultErrorResponseListener
{
	public final CoreController.ParsedResponse listener;
	public final ContentId contentId;

	public LikeResponseListener(CoreController.ParsedResponse listener, CoreController.ParsedResponse listener2, ContentId contentId) {
		super(listener);
		this.listener = listener2;
		this.contentId = contentId;
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		JSONObject jo2 = jsonObject.getJSONObject("response");
		Like like = new Like(contentId,jo2);
		listener.onSuccess(like);
	}
}
