/*
 * Parses a channel list whose entries share the base URL of a parent channel. Every element of the
 * objects array becomes a Channel built with that URL and the flag false, and the whole list goes
 * to the callback. Error handling is left to the parent class, which receives the first callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListBaseUrlListener extends CoreDefaultErrorResponseListener {

    public final Channel baseChannel;

    public final CoreController.ParsedResponse callback;

    public ChannelListBaseUrlListener(CoreController.ParsedResponse parsedResponse, Channel channel, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.baseChannel = channel;
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        JSONObject jsonBase = (JSONObject) response;
        JSONArray channelListJson = jsonBase.getJSONArray("objects");
        // The list is raw-typed, so callers receive an Object and must cast it back to a list of
        // Channel.
        ArrayList channelList = new ArrayList();
        Channel channel = this.baseChannel;
        // Without a base channel the default API address is used
        String baseUrl = channel == null ? "https://www.portal.example/~shared/do/api/mobile-app/" : channel.getBaseUrl();
        // An empty objects array yields an empty list, which is still passed to the callback as a
        // success.
        for (int i = 0; i < channelListJson.length(); i++) {
            channelList.add(new Channel(baseUrl, channelListJson.getJSONObject(i), false));
        }
        this.callback.onSuccess(channelList);
    }
}
