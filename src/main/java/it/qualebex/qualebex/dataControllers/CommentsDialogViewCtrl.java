/*
 * Builds the comment requests for a comments dialog: loading the options for a content item,
 * listing, posting, editing, reporting and reacting to comments, and blocking an author. Listing,
 * options and blocking go through a CommentsCtrl made from the same VolleyUi. The other calls cast
 * the inherited rest client to APICtrl and wrap the caller's listener in a listener that also gets
 * this controller. fetchComments reads the commentOptions field, so setCommentOptions has to run
 * first.
 */
package it.qualebex.qualebex.dataControllers;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.controllers.CommentsCtrl;
import it.qualebex.qualebex.core.controllers.UICtrl;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import org.json.JSONObject;

import app.callbacks.BlockCommentListener;

import app.account.CommentOptionsListener;
import app.account.ListResponseListener;
import app.account.NewCommentListener;
import app.account.UpdateCommentListener;
import app.account.CommentsResponseListener;
import app.account.CommentsPostListener;

public class CommentsDialogViewCtrl extends UICtrl {

	public final CommentsCtrl commentsCtrl;
	/**
	 * Read only by fetchComments here; while it is null, fetchComments does nothing.
	 */
	public CommentsOptions commentOptions;

	public CommentsDialogViewCtrl(VolleyUi vui) {
		super(vui);
		commentsCtrl = new CommentsCtrl(vui);
	}

	public void blockCommentAuthor(String token, CoreResponseListener<String> listener) {

		commentsCtrl.blockCommentAuthor(token, new BlockCommentListener(1, this, listener));
	}

	public void create(CommentsOptions options, @Nullable Comment replyComment, String comment, CoreController.ParsedResponse<Comment> listener) {

		// A null replyComment sends a null reply key, and the same null is still handed to
		// NewCommentListener.
		String replyCommentKey = replyComment != null ? replyComment.getId() : null;
		// Throws ClassCastException if the inherited rest client is not an APICtrl; the other
		// APICtrl calls below cast the same way.
		APICtrl api = (APICtrl) rest;

		api.postComment(options.getBaseUrl(),
				getToken(),
				options.getContentId(),
				replyCommentKey,
				comment,
				new NewCommentListener(this, listener, listener, comment, options, replyComment));
	}

	public void fetchComments(CoreController.ParsedResponse<List<Comment>> listener) {

		// With no options nothing is requested and the listener is never called, so a caller
		// waiting on it gets no result.
		if (commentOptions == null) {
			return;
		}

		ListResponseListener commentListener = new ListResponseListener(listener);
		commentsCtrl.getAll(commentOptions, commentListener);
	}

	public void fetchOptions(String baseUrl, String contentId, CoreController.ParsedResponse<CommentsOptions> listener) {

		CommentOptionsListener optionsListener = new CommentOptionsListener(this, listener);
		commentsCtrl.getOptions(baseUrl, contentId, optionsListener);
	}

	public void report(CommentsOptions options,
			String typeReport,
			Comment comment,
			String reason,
			CoreController.ParsedResponse<String> listener) {

		APICtrl api = (APICtrl) rest;
		api.reportComment(options.getBaseUrl(), getToken(), comment.getId(), typeReport, reason, new CommentsResponseListener(this, listener, listener));
	}

	public void setCommentOptions(@Nullable CommentsOptions options) {

		this.commentOptions = options;
	}

	/**
	 * Sends both the token argument and the session user's token, so getSession().getUser() must
	 * not be null here.
	 */
	public void setReaction(String baseUrl, boolean isAdd, String token, String idComment, CoreController.ParsedResponse<JSONObject> listener) {

		CommentsPostListener postListener =
				new CommentsPostListener(this, listener, listener);

		if (isAdd) {
			((APICtrl) rest).addReaction(baseUrl, getSession().getUser().getToken(), token, idComment, postListener);
		} else {
			((APICtrl) rest).removeReaction(baseUrl, getSession().getUser().getToken(), token, idComment, postListener);
		}
	}

	public void update(String baseUrl, CommentsOptions options, @Nullable Comment updateComment, String comment, CoreController.ParsedResponse<Comment> listener) {

		// With no updateComment the comment id sent is null; options supplies one base URL and the
		// baseUrl argument is sent next to it.
		String commentId = updateComment != null ? updateComment.getId() : null;
		APICtrl api = (APICtrl) rest;

		api.updateComment(options.getBaseUrl(),
				baseUrl,
				getToken(),
				options.getContentId(),
				commentId,
				comment,
				new UpdateCommentListener(this, listener, comment, options, updateComment));
	}
}
