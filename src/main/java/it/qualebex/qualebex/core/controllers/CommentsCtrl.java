/*
 * Wraps the comments API: options for a content item, listing comments, reactions, reporting,
 * posting, updating, blocking authors and adding or removing a reaction. The usual order is
 * getOptions first; its CommentsOptions supplies the base url and content id that the list,
 * create, update and one report overload read. Each call wraps the caller's ParsedResponse in its
 * own listener. buildCommentTree turns a flat comment list into a nested tree linked by parent id.
 */
package it.qualebex.qualebex.core.controllers;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callbacks.CommentBlockListener;
import app.callbacks.BlockCommentListener;
import app.callbacks.CommentSaveListener;
import app.callbacks.CommentCreateListener;
import app.callbacks.CommentUpdateListener;
import app.callbacks.CommentsFetchListener;
import app.callbacks.CommentsReactionsListener;
import app.callbacks.StatusMessageListener;
import app.callbacks.CommentStatusListener;
import app.callbacks.ActionStatusListener;
import app.callbacks.ReactionsMergeListener;

public class CommentsCtrl extends UICtrl {

    public CommentsCtrl(VolleyUi ui) {
        super(ui);
    }

    /**
     * 1. Returns options for a given content. 2. options has all info needed to request comments
     */
    public void getOptions(String baseUrl, String contentId, CoreController.ParsedResponse<CommentsOptions> response) {
        ((APICtrl) rest).getCommentsOption(baseUrl, contentId, new CommentSaveListener(this, response, response, baseUrl, contentId));
    }

    /** 1. Returns Every comment posted for a comment options set. */
    public void getAll(CommentsOptions options, CoreController.ParsedResponse<List<Comment>> response) {
        ((APICtrl) rest).getComments(getToken(), options.getBaseUrl(), options.getContentId(), 150, new CommentsFetchListener(this, response, options, response));
    }

    /** Fetches comments for a comment options set */
    public void getComment(CommentsOptions options, CoreController.ParsedResponse<List<Comment>> response) {
        ((APICtrl) rest).getComments(getToken(), options.getBaseUrl(), options.getContentId(), 150, new CommentsReactionsListener(this, response, options, response));
    }

    /**
     * The default overload also asks for sub-comments (fetchSubComments true).
     */
    public void getReactions(String baseUrl, List<Comment> commentsList, CoreController.ParsedResponse<List<Comment>> response) {
        getReactions(baseUrl, commentsList, response, true);
    }

    /** Fetches reactions for every comment in commentsList */
    public void getReactions(String baseUrl, List<Comment> commentsList, CoreController.ParsedResponse<List<Comment>> response, boolean fetchSubComments) {
        // Ids keep the order of commentsList, and an empty list sends an empty id list. The
        // request uses the session user's token, so a null session or user throws
        // NullPointerException.
        ArrayList<String> ids = new ArrayList<>();
        for (Comment comment : commentsList) {
            ids.add(comment.getId());
        }
        ((APICtrl) rest).getReactions(baseUrl, ids, getSession().getUser().getToken(), new ReactionsMergeListener(this, response, commentsList, fetchSubComments, response));
    }

    /** Report a comment for a given reason */
    public void report(String baseUrl, String objectId, Comment comment, String reason, CoreController.ParsedResponse<String> response) {
        ((APICtrl) rest).reportComment(baseUrl, getToken(), comment.getId(), objectId, reason, new StatusMessageListener(this, response, response));
    }

    /** Report a comment for a given reason */
    public void report(CommentsOptions options, String objectId, Comment comment, String reason, CoreController.ParsedResponse<String> response) {
        ((APICtrl) rest).reportComment(options.getBaseUrl(), getToken(), comment.getId(), objectId, reason, new ActionStatusListener(this, response, response));
    }

    /** Report a comment for a given reason */
    public void report(String baseUrl, String objectId, String commentId, String reason, CoreController.ParsedResponse<String> response) {
        ((APICtrl) rest).reportComment(baseUrl, getToken(), commentId, objectId, reason, new CommentStatusListener(this, response, response));
    }

    /**
     * 1. Create a comment for a -given article- 2. If already is a comment -then is a reply-, will be
     * created as a comment for that comment
     */
    public void create(CommentsOptions options, @Nullable Comment commentParent, String comment, CoreController.ParsedResponse<Comment> response) {
        // A null parent posts a top-level comment; otherwise the new comment is a reply to the
        // parent's id.
        String parentId = commentParent != null ? commentParent.getId() : null;
        ((APICtrl) rest).postComment(options.getBaseUrl(), getToken(), options.getContentId(), parentId, comment, new CommentCreateListener(this, response, response, comment, options, commentParent));
    }

    /** 1. Updates comment by id for a given content */
    public void update(String commentId, CommentsOptions options, @Nullable Comment comment, String content, CoreController.ParsedResponse<Comment> response) {

        // The optional comment's id is sent alongside commentId, or null when no comment is given.
        String id = comment != null ? comment.getId() : null;
        ((APICtrl) rest).updateComment(options.getBaseUrl(), commentId, getToken(), options.getContentId(), id, content, new CommentUpdateListener(this, response, content, options, comment));
    }

    /**
     * Adds the author to the ignore list using the controller token.
     */
    public void blockCommentAuthor(String authorId, final CoreResponseListener<String> callbacks) {
        ((APICtrl) rest).addIgnoreUserList(getToken(), authorId, new BlockCommentListener(0, this, callbacks));
    }

    public void setReaction(String baseUrl, boolean isAdd, String commentId, String reaction, CoreController.ParsedResponse<JSONObject> response) {
        // isAdd only chooses the add or the remove endpoint; both branches use the session user's
        // token and the same listener type.
        if (isAdd) {
            CommentBlockListener listener = new CommentBlockListener(this, response, response);
            ((APICtrl) rest).addReaction(baseUrl, getSession().getUser().getToken(), commentId, reaction, listener);
        } else {
            CommentBlockListener listener = new CommentBlockListener(this, response, response);
            ((APICtrl) rest).removeReaction(baseUrl, getSession().getUser().getToken(), commentId, reaction, listener);
        }
    }

    /**
     * Roots are the comments with a null parentId. They match the "NO_PARENT_ID" value, and each
     * gets "NO_AUTHOR_NAME" as its parent author name.
     */
    public static ArrayList<Comment> buildRootComments(CommentsCtrl ctrl, List<Comment> comments) {
        return new ArrayList<>(buildCommentTree("NO_PARENT_ID", "NO_AUTHOR_NAME", comments));
    }

    /**
     * Recursive, and each level rescans the whole list while mutating the comments. Example: A (no
     * parent), B (parent A), C (parent B) gives [A], with B under A and C under B, and B's parent
     * author set to A's author. Parent links must not form a cycle, or the recursion never ends.
     * Comments whose parent is absent never appear.
     */
    public static ArrayList<Comment> buildCommentTree(String parentId, String parentAuthorName, List<Comment> comments) {
        ArrayList<Comment> root = new ArrayList<>();
        for (Comment comment : comments) {
            // A null parentId is mapped to the same value used for roots, so equals matches it and
            // never sees null.
            String id = comment.getParentId() == null ? "NO_PARENT_ID" : comment.getParentId();
            if (id.equals(parentId)) {
                comment.setParentAuthorName(parentAuthorName);
                root.add(comment);
            }
        }

        // Children are attached only after this level is complete, using each comment's own id and
        // author name as the next parent.
        for (Comment comment : root) {
            ArrayList<Comment> childs = buildCommentTree(comment.getId(), comment.getAuthorName(), comments);
            comment.addSubComments(childs);
        }
        return root;
    }
}
