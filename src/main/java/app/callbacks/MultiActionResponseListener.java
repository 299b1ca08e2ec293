/*
 * One listener class serves several unrelated requests, chosen by kind. Kind 0 attaches reactions
 * to a feed for FeedReactionResponse, 1 fills EditZoneActivity's zone list, 2 logs subscription
 * results, 3 hands search results to NewDiscussionUploadFragment, and any other value drives a
 * LikeViewCtrl like action. The target must have the type that matches its kind, or the casts
 * throw ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.SubscriptionOption;
import it.qualebex.qualebex.dataModels.FeedModel;
import it.qualebex.qualebex.ui.activities.EditZoneActivity;
import it.qualebex.qualebex.ui.fragments.NewDiscussionUploadFragment;
import it.qualebex.qualebex.ui.likedislike.LikeViewCtrl;
import it.qualebex.network.rest.CoreResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiActionResponseListener extends CoreResponseListener {

    // Selects the type of the target and how its responses are handled
    public final int kind;

    /**
     * The target is cast on every callback without an instanceof check.
     */
    public final Object target;

    public MultiActionResponseListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * For kind 2 this only logs the string. Every other kind treats target as a LikeViewCtrl and
     * sends two local broadcasts, one flagged for the feed content and one for the footer. Both
     * carry the content id, the added flag and the current like count, but not the string itself.
     */
    public final void dispatchEvent(String s) {
        switch (this.kind) {
            case 2:
                Log.d("SubscriptionTrack", s);
                return;
            default:
                LikeViewCtrl likeViewCtrl = (LikeViewCtrl) this.target;
                View view = likeViewCtrl.bookmarkImg;
                // The intent action is the simple class name of the bookmark view's context, so
                // only receivers registered under that name get the event.
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent(view.getContext().getClass().getSimpleName())
                        .putExtra("FEED_CONTENT_EVENT", true)
                        .putExtra("FEED_LIKE_ACTION", true)
                        .putExtra("FOLLOW_CONTENT_ID", likeViewCtrl.contentId.getId())
                        .putExtra("FOLLOW_IS_REACTION", LikeViewCtrl.addedFlag)
                        .putExtra("FOLLOW_REACTION", LikeViewCtrl.getLikesCount()));
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent(view.getContext().getClass().getSimpleName())
                        .putExtra("FEED_FOOTER_EVENT", true)
                        .putExtra("FEED_LIKE_ACTION", true)
                        .putExtra("FOLLOW_CONTENT_ID", likeViewCtrl.contentId.getId())
                        .putExtra("FOLLOW_IS_REACTION", LikeViewCtrl.addedFlag)
                        .putExtra("FOLLOW_REACTION", LikeViewCtrl.getLikesCount()));
                return;
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        String message;
        switch (this.kind) {
            case 0:
                // Kind 0 forwards the raw VolleyError to the listener kept by
                // FeedReactionResponse.
                CoreResponseListener error = ((FeedReactionResponse) this.target).listener;
                error.onError(volleyError);
                return;
            // Kinds 1 and 3 take no action on errors, and kind 2 only logs the message, printing
            // null as text when there is none.
            case 1:
                break;
            case 2:
                message = volleyError.getMessage();
                Log.d("SubscriptionTrack", String.valueOf(message));
                break;
            case 3:
                return;
            default:
                // likesCount and setLikesCount are static on LikeViewCtrl, so the rollback changes
                // a count shared by all instances.
                LikeViewCtrl likeViewCtrl = (LikeViewCtrl) this.target;
                // Roll back the optimistic like
                LikeViewCtrl.setLikesCount(LikeViewCtrl.likesCount - 1);
                // For example, with a likesCount of 5 after the optimistic like, the count returns
                // to 4 and the view shows unliked before a long toast with the error message.
                likeViewCtrl.showUnliked();
                Toast.makeText(likeViewCtrl.likeDesc.getContext(), volleyError.getMessage(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        switch (this.kind) {
            case 0:
                JSONObject json = (JSONObject) response;
                // Reactions are applied only when success is true, but the listener receives the
                // feed in either case.
                if (json.optBoolean("success")) {
                    JSONObject responseJson = json.getJSONObject("response");
                    for (int i = 0; i < responseJson.length(); i++) {
                        Reaction reaction = new Reaction(responseJson);
                        FeedModel model = ((FeedReactionResponse) target).feed;
                        model.setReaction(reaction);
                    }
                }
                FeedReactionResponse target2 = (FeedReactionResponse) target;
                CoreResponseListener successListener = target2.listener;
                successListener.onSuccess(target2.feed);
                return;
            case 1:
                List list = (List) response;
                EditZoneActivity activity = (EditZoneActivity) this.target;
                // Without a session, every option keeps its current checked state. With one, each
                // option is unchecked first and rechecked only when its title matches the user's
                // subscription title, ignoring case.
                if (activity.session != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        SubscriptionOption model2 = (SubscriptionOption) it.next();
                        model2.setChecked(false);
                        SubscriptionOption optionUserSubscription = activity.session.getSubscriptionOptions(activity.getContext());
                        if (optionUserSubscription != null) {
                            String title = optionUserSubscription.getTitle();
                            if (title != null && title.equalsIgnoreCase(model2.getTitle())) {
                                model2.setChecked(true);
                            }
                        }
                    }
                }
                // The adapter always receives the list, whether or not the checks were updated.
                activity.zoneAdapter.setData(list);
                return;
            case 2:
                dispatchEvent((String) response);
                return;
            case 3:
                NewDiscussionUploadFragment listener = (NewDiscussionUploadFragment) this.target;
                listener.searchSheetDialog.setData((ArrayList) response);
                return;
            default:
                // Kinds outside 0 to 3 share dispatchEvent with kind 2, which chooses between
                // logging and broadcasting.
                dispatchEvent((String) response);
                return;
        }
    }
}
