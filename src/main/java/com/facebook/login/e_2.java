/*
 * MultipleCoreRequests completion handler whose four Object fields are cast by kind: target is the
 * owner, and first, second and third are the requests or callback of that batch. Each branch
 * decides from the request results rather than from the success flag. A null main result means
 * failure and produces error_loading, while a null ads result simply skips AdCtrl.mergeBlocks.
 * Kinds 2 and 3 answer through a ParsedResponse, and the follow batch updates EditFollowFragment
 * directly.
 */
package com.facebook.login;

import android.widget.Toast;

import java.util.List;

import app.callbacks.ChannelItemsPageListener;
import app.callbacks.HomeBlocksResponse;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.controllers.AdCtrl;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Home;
import it.qualebex.qualebex.ui.feed.EditFollowFragment;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

/**
 * Completion of a batch of parallel requests; the kind says which batch it ends. 2: a page of
 * channel items and the channel's ads, merged and delivered to the page callback. 3: the home
 * blocks and the home ads, merged and delivered to the home listener. 5: the user's follows and
 * the suggestions of both domains, shown together in the follow editor. The ads never decide the
 * outcome: without them the content is delivered as it is.
 */
public final class e_2 implements MultipleCoreRequests.MultipleCoreRequestsResponse {

    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * 2 and 3 select the channel and home batches; every other value, not only 5, takes the follow
     * branch.
     */
    public final int kind;

    public e_2(Object target, Object first, Object second, Object third, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAllFinished(boolean success) {
        switch (kind) {
            case 2: {
                ChannelItemsPageListener pageListener = (ChannelItemsPageListener) target;
                // Layout of kind 2: first is the items request, second the page callback, third
                // the ads request.
                MultipleCoreRequests.CtrlRequest getItems = (MultipleCoreRequests.CtrlRequest) first;
                CoreController.ParsedResponse callback = (CoreController.ParsedResponse) second;
                MultipleCoreRequests.CtrlRequest getAds = (MultipleCoreRequests.CtrlRequest) third;
                List<Block> items = (List<Block>) getItems.getResult();
                if (items == null) {
                    // The error text comes from the context of the channel controller's view, so
                    // that view must still exist when the batch ends.
                    callback.onError(pageListener.channelCtrl.getView().getContext().getString(AppResources.string.error_loading));
                    return;
                }
                List<AdResponse> ads = (List<AdResponse>) getAds.getResult();
                // Example: items present and ads null delivers the items unchanged; both present
                // delivers the merged list.
                callback.onSuccess(ads != null ? AdCtrl.mergeBlocks(items, ads) : items);
                break;
            }
            case 3: {
                HomeBlocksResponse homeResponse = (HomeBlocksResponse) target;
                // Kind 3 orders its arguments differently from kind 2: first is the listener,
                // second the home request, third the ads request.
                CoreController.ParsedResponse listener = (CoreController.ParsedResponse) first;
                MultipleCoreRequests.CtrlRequest getHomeBlocks = (MultipleCoreRequests.CtrlRequest) second;
                MultipleCoreRequests.CtrlRequest getAds = (MultipleCoreRequests.CtrlRequest) third;
                Home home = (Home) getHomeBlocks.getResult();
                if (home == null) {
                    listener.onError(homeResponse.homeBlockCtrl.getView().getContext().getString(AppResources.string.error_loading));
                    return;
                }
                List<AdResponse> ads = (List<AdResponse>) getAds.getResult();
                listener.onSuccess(ads != null ? AdCtrl.mergeBlocks(home, ads) : home);
                break;
            }
            default: {
                EditFollowFragment fragment = (EditFollowFragment) target;
                // Follow batch layout: first holds the user's follows, second and third the two
                // suggestion requests, whose null results are passed on as null lists.
                MultipleCoreRequests.CtrlRequest userFollow = (MultipleCoreRequests.CtrlRequest) first;
                MultipleCoreRequests.CtrlRequest suggested = (MultipleCoreRequests.CtrlRequest) second;
                MultipleCoreRequests.CtrlRequest suggestedToday = (MultipleCoreRequests.CtrlRequest) third;
                // As with the five-request zone load, only the user's own follows decide success;
                // a missing suggestion list is skipped.
                if (userFollow.getResult() != null)
                    fragment.showFollowResults(
                            (List) userFollow.getResult(),
                            (List) suggested.getResult(),
                            (List) suggestedToday.getResult());
                else
                    Toast.makeText(fragment.getContext(), AppResources.string.error_loading, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
