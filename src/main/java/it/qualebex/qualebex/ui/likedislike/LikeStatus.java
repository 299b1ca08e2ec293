/*
 * Mutable holder shared by a LikesViewCtrl and its views: the controller's callbacks write like
 * and loading directly and then call notifyListeners, which calls onChange on every registered
 * view.
 */
package it.qualebex.qualebex.ui.likedislike;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Like;

import java.util.ArrayList;

/**
 * Bookmark state of one content as known to a LikesViewCtrl: the content id, the last Like read
 * from the server (null until it has been read) and whether a request for it is running. The views
 * showing the content listen to it and are told of every change.
 */
public class LikeStatus {

    /**
     * A view that redraws itself when the status changes.
     */
    public interface Listener {
        void onChange(LikeStatus status);
    }

    public final ContentId content;
    public Like like;
    public boolean loading;
    /**
     * Kept in insertion order with duplicates allowed, so a view added twice is told twice.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public LikeStatus(ContentId content) {
        this.content = content;
    }

    public ContentId getContent() {
        return content;
    }

    public Like getLike() {
        return like;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * True when the content is bookmarked; false while the Like has not been read yet.
     */
    public boolean haveLike() {
        // A Like read with isEnabled false also counts as not bookmarked.
        return like != null && like.isEnabled();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // Removes only the first matching entry; a listener that is not registered is ignored.
        listeners.remove(listener);
    }

    /**
     * A copy is walked, so a listener may remove itself while being told.
     */
    public void notifyListeners() {
        for (Listener listener : new ArrayList<>(listeners))
            listener.onChange(this);
    }
}
