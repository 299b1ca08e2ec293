/*
 * Keeps one LikeStatus per ContentId for a screen and loads and changes likes through LikeCtrl.
 * Statuses are created in a loading state and fetched one at a time through retriveStatus or in a
 * batch through fetchAll; updateStatus settles a status from a returned Like. Each change notifies
 * the status's listeners and is broadcast under "LIKES_CHANGE", tagged with this controller's id.
 * The constructor registers the receiver for those broadcasts, and destroy clears the statuses and
 * unregisters it.
 */
package it.qualebex.qualebex.ui.likedislike;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.receivers.LikesChangeReceiver;

import it.qualebex.qualebex.core.controllers.LikeCtrl;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreResponseListener;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LikesViewCtrl {
    /**
     * Incremented before use and shared by every controller, so the first one gets id 2 and the
     * next gets 3.
     */
    public static int idCounter = 1;
    public final LikeCtrl likeCtrl;
    public final ArrayList<LikeStatus> statuses;
    public final int controllerId;
    public final LikesChangeReceiver changeReceiver = new LikesChangeReceiver(this, 11);

    public interface LikesContainer {
        LikesViewCtrl getLikesViewCtrl();
    }

    public LikesViewCtrl(CoreActivity coreActivity) {
        this.statuses = new ArrayList<>();
        int i = idCounter + 1;
        idCounter = i;
        this.controllerId = i;
        this.likeCtrl = new LikeCtrl(coreActivity);
        LocalBroadcastManager.getInstance(coreActivity).registerReceiver(changeReceiver, new IntentFilter("LIKES_CHANGE"));
    }

    public final void broadcastChange(LikeStatus likeStatus) {
        Intent intent = new Intent("LIKES_CHANGE");
        intent.putExtra("controllerId", this.controllerId);
        // The broadcast carries the content id, the current Like and the loading flag, all read
        // from the status.
        intent.putExtra("id", likeStatus.getContent());
        intent.putExtra("like", likeStatus.getLike());
        intent.putExtra("loading", likeStatus.isLoading());
        // The broadcast context comes from LikeCtrl's view.
        LocalBroadcastManager.getInstance(this.likeCtrl.getView().getContext()).sendBroadcast(intent);
    }

    public final LikeStatus findStatus(ContentId contentId) {
        Iterator<LikeStatus> it = this.statuses.iterator();
        while (it.hasNext()) {
            LikeStatus next = it.next();
            // A linear search by equals. Every add in this class checks findStatus first, so each
            // content has at most one status.
            if (next.getContent().equals(contentId)) {
                return next;
            }
        }
        return null;
    }

    public static LikeStatus updateStatus(LikesViewCtrl ctrl, Like like) {
        LikeStatus findStatus = ctrl.findStatus(like.getId());
        if (findStatus == null) {
            findStatus = new LikeStatus(like.getId());
            ctrl.statuses.add(findStatus);
        }
        // Loading is cleared, and listeners and the broadcast fire, whether or not the Like is
        // stored.
        findStatus.loading = false;
        if (like.getId().equals(findStatus.content)) {
            findStatus.like = like;
        }
        findStatus.notifyListeners();
        ctrl.broadcastChange(findStatus);
        return findStatus;
    }

    public void addItemReaction(String s, CoreResponseListener<String> coreResponseListener) {
        this.likeCtrl.addItemReaction(s, new ItemReactionListener(coreResponseListener, 0));
    }

    public void clear() {
        Iterator<LikeStatus> it = statuses.iterator();
        while (it.hasNext()) {
            // Listeners are dropped before the list is emptied, so footers still holding a status
            // stop getting updates.
            it.next().listeners.clear();
        }
        statuses.clear();
    }

    public void destroy() {
        clear();
        LocalBroadcastManager.getInstance(this.likeCtrl.getView().getContext()).unregisterReceiver(this.changeReceiver);
    }

    public void fetchAll(List<ContentId> list) {
        ArrayList<ContentId> arrayList = new ArrayList<>();
        for (ContentId next : list) {
            LikeStatus findStatus = findStatus(next);
            if (findStatus == null) {
                LikeStatus likeStatus = new LikeStatus(next);
                likeStatus.loading = true;
                this.statuses.add(likeStatus);
            } else if (findStatus.isLoading()) {
                continue;
            } else {
                // Repeats the lookup, which finds the same settled status; it is put back into
                // loading and announced before the request goes out.
                LikeStatus findStatus2 = findStatus(next);
                if (findStatus2 != null) {
                    findStatus2.loading = true;
                    findStatus2.notifyListeners();
                    broadcastChange(findStatus2);
                }
            }
            arrayList.add(next);
        }
        // One request covers all the collected ids. For example, with [A, B, C], where A is new, B
        // is loading and C is settled, only [A, C] is requested.
        this.likeCtrl.fetchIds(arrayList, new FetchIdsCallback(this));
    }

    public void getReaction(String s, CoreController.ParsedResponse<Reaction> callback) {
        this.likeCtrl.getReaction(
                s, new ReactionResponseListener(callback));
    }

    public void removeItemReaction(String s, CoreResponseListener<String> callback) {
        this.likeCtrl.removeItemReaction(s, new ItemReactionListener(callback, 1));
    }

    public void retriveStatus(ContentDetails contentDetails) {
        // The returned status is discarded, but a fetch still starts for a new or loading status.
        retriveStatus(new ContentId(contentDetails));
    }

    public void toggle(final LikeStatus likeStatus, @Nullable final CoreController.ParsedResponse<Like> like) {
        // Taps while a request is in flight, or for content this controller does not track, do
        // nothing.
        if (likeStatus.isLoading() || findStatus(likeStatus.getContent()) == null) {
            return;
        }

        LikeStatus findStatus = findStatus(likeStatus.getContent());
        if (findStatus != null) {
            findStatus.loading = true;
            findStatus.notifyListeners();
            broadcastChange(findStatus);
        }

        ToggleLikeCallback callback = new ToggleLikeCallback(this, like, likeStatus);

        // With no like, the status's Like is added; otherwise it is removed. The same callback
        // handles both outcomes.
        if (!likeStatus.haveLike()) {
            this.likeCtrl.addLike(likeStatus.getLike(), callback);
        } else {
            this.likeCtrl.removeLike(likeStatus.getLike(), callback);
        }


    }

    public LikeStatus retriveStatus(ContentId contentId) {
        LikeStatus findStatus = findStatus(contentId);
        if (findStatus == null) {
            findStatus = new LikeStatus(contentId);
            findStatus.loading = true;
            this.statuses.add(findStatus);
        }
        // A settled status is returned without any request. A loading one, whether new or already
        // pending, triggers another fetchId on each call.
        if (findStatus.isLoading()) {
            FetchStatusCallback callback = new FetchStatusCallback(this, contentId);
            this.likeCtrl.fetchId(contentId, callback);
        }
        return findStatus;
    }

    public void retriveUserLikes(int i, CoreController.ParsedResponse<List<LikeStatus>> callback) {
        UserLikesCallback callback2 = new UserLikesCallback(this, callback);
        // The int argument is passed to LikeCtrl unchanged, and the caller's callback is wrapped
        // in a UserLikesCallback.
        this.likeCtrl.getUserLikes(i, callback2);
    }
}
