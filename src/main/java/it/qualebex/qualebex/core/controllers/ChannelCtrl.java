/*
 * Fetches channel lists (sub-channels, dossiers, featured) and pages of channel items through the
 * rest client cast to APICtrl. Each call wraps the caller's ParsedResponse in a listener.
 * Overloads that take a Channel pass it to their listener, and overloads without one use different
 * listeners. getItemsWithAds first obtains a token asynchronously and continues in
 * ChannelItemsPageListener. The AdCtrl built on the same ui is kept as a public field.
 */
package it.qualebex.qualebex.core.controllers;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.List;

import app.callbacks.ChannelListParser;
import app.callbacks.ChannelListBaseUrlListener;
import app.callbacks.ChannelItemsPageListener;
import app.callbacks.ChannelBlocksListener;
import app.callbacks.ChannelListListener;
import app.callbacks.ChannelListListener2;
import app.callbacks.DefaultChannelListListener;
import app.callbacks.ChannelBaseUrlListListener;

public class ChannelCtrl extends UICtrl {

    /**
     * Pages are numbered from 1, and this is the default first page.
     */
    public static final Integer PAGE_START = 1;
    public final AdCtrl adCtrl;

    public ChannelCtrl(VolleyUi ui) {
        super(ui);
        adCtrl = new AdCtrl(ui);
    }

    /**
     * A null channel gives a null url, the same value the no-channel overload sends; rest must be
     * an APICtrl or the cast throws ClassCastException.
     */
    public void getChannels(@Nullable Channel channel, CoreController.ParsedResponse<List<Channel>> response) {
        String url = channel != null ? channel.getSubChannelsUrl() : null;
        ((APICtrl) rest).getChannels(url, new ChannelListBaseUrlListener(response, channel, response));
    }

    public void getDossierList(Channel channel, CoreController.ParsedResponse<List<Channel>> response) {
        ((APICtrl) rest).getDossierList(new ChannelBaseUrlListListener(response, channel, response));
    }

    public void getFeaturedList(Channel channel, CoreController.ParsedResponse<List<Channel>> response) {
        ((APICtrl) rest).getFeaturedList(new ChannelListListener2(response, channel, response));
    }

    public void getItemsByPage(Channel channel, CoreController.ParsedResponse<List<Block>> response) {
        getItemsByPage(channel, PAGE_START, response);
    }

    /**
     * channel must be non-null, and a null pageId throws NullPointerException when it is unboxed
     * into page.
     */
    public void getItemsByPage(Channel channel, Integer pageId, CoreController.ParsedResponse<List<Block>> response) {
        // The channel's content url is resolved to a string before the request.
        String url = channel.getContentUrl().parse();
        int page = pageId;
        ((APICtrl) rest).getChannelItems(url, getToken(), page, new ChannelBlocksListener(response, channel, response));
    }

    public void getChannels(CoreController.ParsedResponse<List<Channel>> response) {
        ((APICtrl) rest).getChannels(null, new ChannelListParser(response, response));
    }

    public void getDossierList(CoreController.ParsedResponse<List<Channel>> response) {
        ((APICtrl) rest).getDossierList(new DefaultChannelListListener(response, response));
    }

    public void getFeaturedList(CoreController.ParsedResponse<List<Channel>> response) {
        ((APICtrl) rest).getFeaturedList(new ChannelListListener(response, response));
    }

    /**
     * Unlike getItemsByPage, the token comes through the callback form of getToken, and the page
     * fetch carries on from the listener.
     */
    public void getItemsWithAds(Channel channel, int pageId, CoreController.ParsedResponse<List<Block>> response) {
        getToken(new ChannelItemsPageListener(this, channel, pageId, response));
    }
}
