/*
 * Parses the "objects" array of a comment-list response into Comment objects. For a logged-in user
 * with at least one comment, the list is handed to CommentsCtrl.getReactions together with the
 * final listener, so delivery continues there. Otherwise the list goes straight to the final
 * listener. Errors reach the first listener through the superclass.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe per la gestione dell'elenco lista commenti
 */
public final class CommentListListener extends CoreDefaultErrorResponseListener
{
	public final UserCtrl userCtrl;
	public final CommentsCtrl commentsCtrl;
	public final CoreController.ParsedResponse listener;

	public CommentListListener(UserCtrl userCtrl, CoreController.ParsedResponse listener, CommentsCtrl commentsCtrl, CoreController.ParsedResponse listener2)
	{
		super(listener);
		this.userCtrl = userCtrl;
		this.commentsCtrl = commentsCtrl;
		this.listener = listener2;
	}

	@Override
	public void onSuccess(Object object) throws JSONException
	{
		JSONObject jsonObject = (JSONObject)object;
		ArrayList<Comment> comments = new ArrayList<>();
		JSONArray data = jsonObject.getJSONArray("objects");

		for(int i=0; i<data.length(); ++i)
			comments.add(new Comment(data.getJSONObject(i)));

		if(userCtrl.getSession().isLoggedIn() && comments.size()>0)  //Se utente loggato, leggo le reactions dell'utente
		{
			// The domain of the first comment serves as the content id for the whole batch, so all
			// comments in one response are treated as belonging to the same content.
			String contentId = comments.get(0).getDomain();
			commentsCtrl.getReactions(contentId, comments, listener, false);
		}
		else
			listener.onSuccess(comments);		// Faccio vedere i risultati al volo, senza le reactions
	}
}
