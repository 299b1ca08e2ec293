/*
 * Continues after a preceding step returns a string. It requests one page of a channel's items and
 * that page's ads as a single MultipleCoreRequests batch, then hands both requests and the
 * callback to the completion handler. Errors of the preceding step go straight to the callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.controllers.ChannelCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.network.CoreController;
import it.qualebex.network.MultipleCoreRequests;

public final class ChannelItemsPageListener implements CoreController.ParsedResponse {

    public final ChannelCtrl channelCtrl;

    public final Channel channel;

    public final int page;

    public final CoreController.ParsedResponse callback;

    public ChannelItemsPageListener(ChannelCtrl channelCtrl, Channel channel, int page, CoreController.ParsedResponse parsedResponse) {
        this.channelCtrl = channelCtrl;
        this.channel = channel;
        this.page = page;
        this.callback = parsedResponse;
    }

    @Override
    public final void onError(String s) {
        this.callback.onError(s);
    }

    @Override
    public final void onSuccess(Object response) {
        // The string from the preceding step is cast but passed to neither request.
        String notificationToken = (String) response;

        // Loads the page's items and the channel's ads together
        MultipleCoreRequests.CtrlRequest getItems =
                new MultipleCoreRequests.CtrlRequest<>(this.channelCtrl, "getItemsByPage", new Object[]{this.channel, Integer.valueOf(this.page)});
        // The ad request goes to the controller's adCtrl and takes only the page number, not the
        // channel.
        MultipleCoreRequests.CtrlRequest getAds =
                new MultipleCoreRequests.CtrlRequest<>(this.channelCtrl.adCtrl, "getChannel", new Object[]{Integer.valueOf(this.page)});

        // The completion handler receives this listener, both request objects, the callback and
        // the number 2.
        new MultipleCoreRequests(new MultipleCoreRequests.CtrlRequest[]{getItems, getAds})
                .start(new com.facebook.login.e_2(this, getItems, this.callback, getAds, 2));
    }
}
