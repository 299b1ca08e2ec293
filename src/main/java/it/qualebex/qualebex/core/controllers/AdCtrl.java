/*
 * Asks for ad placements for the home page, an item or a channel, and splices the returned ads
 * into lists of blocks, scroll items or pages. Each of the three get methods funnels into
 * fetchAds. fetchAds checks the session and the no-adv entitlement, then hands an AdDetailsRequest
 * to the advertising-id client, so results reach the ParsedResponse through that callback. The
 * static merge helpers place each ad at its requested index plus its position i in the ad list,
 * with a floor of 1 so that slot 0 is never an ad.
 */
package it.qualebex.qualebex.core.controllers;

import android.content.Context;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Home;
import it.qualebex.qualebex.core.rest.AdCookiesManager;
import it.qualebex.qualebex.service.AdvertisingIdClient;
import it.qualebex.qualebex.ui.content.pages.PageFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreRest;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.AdDetailsRequest;

public class AdCtrl extends UICtrl {

    public final Context context;
    public final AdCookiesManager cookiesManager;

    // Lets the request callbacks reach the controller's rest client
    public static CoreRest getRest(AdCtrl ctrl) {
        return ctrl.rest;
    }

    public AdCtrl(VolleyUi ui) {
        super(ui);
        this.cookiesManager = new AdCookiesManager(ui.getContext());
        this.context = ui.getContext();
    }

    /**
     * The home placement sends no spot, content id or channel id.
     */
    public void getHome(String sessionId, CoreController.ParsedResponse<List<AdResponse>> response) {
        fetchAds(sessionId, "home-page", null, null, null, response);
    }

    public void getItem(String sessionId, String contentId, CoreController.ParsedResponse<List<AdResponse>> response) {
        fetchAds(sessionId, "item", "item", contentId, null, response);
    }

    /**
     * Channel requests carry no session id, and a null channelId throws NullPointerException when
     * it is unboxed for Integer.toString.
     */
    public void getChannel(Integer channelId, CoreController.ParsedResponse<List<AdResponse>> response) {
        fetchAds(null, "channel", null, null, Integer.toString(channelId), response);
    }

    public final void fetchAds(String sessionId, String placement, String spot, String contentId, String channelId, CoreController.ParsedResponse<List<AdResponse>> response) {
        QualeBexSession session = getSession();
        // With no session the method returns without ever calling response, so the caller gets no
        // callback at all.
        if (session == null) return;
        // A non-null no-adv entitlement answers at once, on the calling thread, with an empty
        // list, and no request is made.
        if (session.getPremiumEntitlements() != null && session.getPremiumEntitlements().getNoAdvContent() != null) {
            response.onSuccess(new ArrayList<AdResponse>()); // No ads for the "no adv" entitlement
            return;
        }
        // Every parameter, the controller and the session are bundled into the callback given to
        // the advertising-id lookup.
        AdvertisingIdClient.advIdClient(context, new AdDetailsRequest(this, sessionId, placement, spot, contentId, channelId, response, session));
    }

    @Nullable
    public static AdResponse getAdmobItem(List<AdResponse> ads) {
        AdResponse admobResponse = null;
        for (AdResponse response : ads)
            if (response.isAdmob()) {
                admobResponse = response;
                break;
            }
        return admobResponse;
    }

    /**
     * Inserts into the given list in place and returns that same list; Outbrain ads are skipped
     * but still advance i.
     */
    public static List<Block> mergeBlocks(List<Block> blocks, List<AdResponse> ads) {
        for (int i = 0; i < ads.size(); i++) {
            AdResponse adResponse = ads.get(i);
            if (adResponse.isOutbrain()) continue;
            // Clamping to size appends out-of-range ads instead of throwing. Example: with 3
            // blocks and ads at index 0 and 5, the first goes to min(1+0, 3)=1 and the second to
            // min(5+1, 4)=4, which is the end of the list.
            int index = Math.min(Math.max(adResponse.getIndex(), 1) + i, blocks.size()); //First block cannot be an ad
            blocks.add(index, new Block(adResponse));
        }
        return blocks;
    }

    public static Home mergeBlocks(Home home, List<AdResponse> ads) {
        List<Block> blocks = home.blocks;
        for (int i = 0; i < ads.size(); i++) {
            AdResponse adResponse = ads.get(i);
            // Unlike the list variant, this one also skips Admob ads, and it mutates home.blocks
            // in place.
            if (adResponse.isAdmob() || adResponse.isOutbrain()) continue;
            int index = Math.min(Math.max(adResponse.getIndex(), 1) + i, blocks.size());
            blocks.add(index, new Block(adResponse));
        }
        return home;
    }

    public static ScrollPresenter.ScrollItems mergeDetails(ScrollPresenter.ScrollItems items, List<AdResponse> ads) {
        for (int i = 0; i < ads.size(); i++) {
            AdResponse adResponse = ads.get(i);
            // The index is offset past the start of the body. Example: bodyStart 2, ad index 0, i
            // 0 gives 1+0+2+1=4.
            int index = Math.max(adResponse.getIndex(), 1) + i + items.getBodyStartsIndex() + 1;
            // This is a break, not a skip: the first Outbrain ad, or the first ad landing past the
            // body end, drops every ad after it.
            if (adResponse.isOutbrain() || index > items.getBodyEndsIndex()) break;
            // An Admob ad likewise ends the merge.
            if (adResponse.isAdmob()) break;
            items.addAd(index, adResponse);
        }
        return items;
    }

    public static List<Object> mergeDetails(List<PageFragment.Page> items, List<AdResponse> ads) {
        // Works on a copy, so items is left untouched; the result mixes Page and AdResponse
        // objects.
        List<Object> merged = new ArrayList<>(items);
        for (int i = 0; i < ads.size(); i++) {
            AdResponse adResponse = ads.get(i);
            int index = Math.max(adResponse.getIndex(), 1) + i; //First item cannot be an ad
            // An index equal to the size appends. Example: with 2 pages, an ad at index 3 with i 0
            // exceeds 2 and stops the loop.
            if (index > merged.size()) break;
            merged.add(index, adResponse);
        }
        return merged;
    }
}
