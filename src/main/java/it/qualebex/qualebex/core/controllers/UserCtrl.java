/*
 * Forwards user-account requests to the REST layer and hands each reply to a listener that fills
 * the caller's ParsedResponse. Most calls take the login token from getToken() on the parent
 * controller and cast the inherited rest field to APICtrl. The session is taken from the view's
 * context when the controller is built. getComments reads the logged-in user from that session and
 * passes its id to getAuthorComments. The shorter getAuthorComments overload supplies a default
 * base URL and calls the full one.
 */
package it.qualebex.qualebex.core.controllers;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.usercontent.UserContent;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataModels.Avatar;
import it.qualebex.qualebex.dataModels.Badge;
import it.qualebex.qualebex.dataModels.User;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONObject;

import app.callbacks.AvatarListListener;
import app.callbacks.BadgeListListener;
import app.callbacks.CommentAuthorListener;
import app.callbacks.CommentListListener;
import app.callbacks.JsonStringListener;
import app.callbacks.StringResponseListener;
import app.callbacks.UserDataListener2;
import app.callbacks.UserContentListListener;
import app.callbacks.UserDataListener;
import app.callbacks.UserFetchListener;
import app.callbacks.UserListListener;

public class UserCtrl extends UICtrl {

    /**
     * Fetched once in the constructor; getComments reads the login state and the current user's id
     * from it.
     */
    public final QualeBexSession session;

    public UserCtrl(VolleyUi ui) {
        super(ui);
        session = QualeBexSession.getInstance(ui.getContext());
    }

    /**
     * The map goes to the API unchanged along with the token. The listener gets this controller as
     * well as the caller's callback.
     */
    public void changePassword(HashMap<String, String> data, final CoreController.ParsedResponse<String> response) {
        ((APICtrl) rest).changePassword(getToken(), data, new StringResponseListener(this, response));
    }

    /**
     * A null userId is passed through to getUserArticles as is. The same response object fills
     * both listener arguments.
     */
    public void getArticles(final CoreController.ParsedResponse<List<UserContent>> response, @Nullable String userId) {
        ((APICtrl) rest).getUserArticles(getToken(), userId, new UserContentListListener(response, response));
    }

    /**
     * The default base URL comes from passing a fixed mobile-app API root through
     * APICtrl.getBaseUrlProtocol before calling the full overload.
     */
    public void getAuthorComments(String userId, int limit, final CoreController.ParsedResponse<List<Comment>> response) {
        getAuthorComments(userId, limit, response, APICtrl.getBaseUrlProtocol("https://www.local-news.example/~shared/do/api/mobile-app/"));
    }

    public void getAuthorComments(String userId, int limit, final CoreController.ParsedResponse<List<Comment>> response, String baseUrl) {
        // A null or empty user id stops here with the generic loading error, so no request is sent
        // without one.
        if (userId == null || userId.isEmpty()) {
            response.onError(getView().getContext().getString(R.string.error_loading));
            return;
        }
        // Each call builds a new CommentsCtrl on the same view and hands it to the listener along
        // with the callback.
        CommentsCtrl cCtrl = new CommentsCtrl(getView());
        ((APICtrl) rest).getUserComments(baseUrl, userId, limit, new CommentListListener(this, response, cCtrl, response));
    }

    /**
     * Unlike the other calls here, the profile request is sent without the login token.
     */
    public void getAuthorProfile(String userId, final CoreController.ParsedResponse<CommentAuthor> response) {
        ((APICtrl) rest).getUserProfile(userId, new CommentAuthorListener(this, response, response));
    }

    public void getAvatars(final CoreController.ParsedResponse<List<Avatar>> response) {
        ((APICtrl) rest).getAvatars(getToken(), new AvatarListListener(response, response));
    }

    public void getBadges(@Nullable String id, final CoreController.ParsedResponse<ArrayList<Badge>> response) {
        // One listener serves both branches, so either badge call reports through the same
        // callback.
        BadgeListListener listener = new BadgeListListener(this, response);
        // A null id uses the call without an id; any other value, even an empty string, is passed
        // on as the id.
        if (id == null) {
            ((APICtrl) rest).getBadges(getToken(), listener);
        } else {
            ((APICtrl) rest).getBadges(getToken(), listener, id);
        }
    }

    public void getComments(final CoreController.ParsedResponse<List<Comment>> response) {
        // Without a login there is no user id to send, so the error comes back before
        // any request.
        if (!session.isLoggedIn()) {
            response.onError(getView().getContext().getString(R.string.error_loading));
            return;
        }
        // The user's id is passed with a limit of -1, so the request sends no limit and rests on
        // the user id alone.
        getAuthorComments(session.getUser().getId(), -1, response);
    }

    /**
     * Uses the same getUserData endpoint as getUserData below; only the listener differs, and this
     * one delivers a UserModel instead of raw JSON.
     */
    public void getUpdatedUserData(final CoreController.ParsedResponse<UserModel> response) {
        ((APICtrl) rest).getUserData(getToken(), new UserDataListener2(this, response));
    }

    public void getUserData(final CoreController.ParsedResponse<JSONObject> response) {
        ((APICtrl) rest).getUserData(getToken(), new UserDataListener(this, response));
    }

    public void getUsersFromArea(final CoreController.ParsedResponse<List<User>> response) {
        ((APICtrl) rest).getUsersFromArea(getToken(), new UserListListener(this, response));
    }

    /**
     * The listener here gets only the callback, with no reference to this controller.
     */
    public void me(final CoreController.ParsedResponse<UserModel> response) {
        ((APICtrl) rest).getCurrentUserDetails(getToken(), new UserFetchListener(response));
    }

    /**
     * Upload variant: progress and results go to the upload delegate, tied to the given lifecycle,
     * not to a ParsedResponse.
     */
    public void updateUserData(HashMap<String, String> data, LifecycleOwner lifecycle, RequestObserverDelegate delegate) {
        ((APICtrl) rest).updateAndUploadUserData(getView().getContext(), lifecycle, getToken(), data, delegate);
    }

    /**
     * Plain update without upload. The reply is turned into a string by JsonStringListener.
     */
    public void updateUserData(HashMap<String, String> data, final CoreController.ParsedResponse<String> response) {
        ((APICtrl) rest).updateUserData(getToken(), data, new JsonStringListener(response));
    }
}
