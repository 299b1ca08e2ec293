/*
 * Parses a channel list as ChannelListListener does, except that each Channel gets the flag false.
 * The base URL is always the default API address, never a parent channel's.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListParser extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public ChannelListParser(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        JSONObject responseJson = (JSONObject) response;
        // A reply without an objects array throws JSONException, so this method then reports
        // neither success nor error.
        JSONArray channelListJson = responseJson.getJSONArray("objects");
        ArrayList channelList = new ArrayList();
        for (int i = 0; i < channelListJson.length(); i++) {
            channelList.add(new Channel("https://www.portal.example/~shared/do/api/mobile-app/", channelListJson.getJSONObject(i), false));
        }
        this.callback.onSuccess(channelList);
    }
}
