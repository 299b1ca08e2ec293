/*
 * Parses the top-level channel list. Every element of the reply's objects array becomes a Channel
 * rooted at the default API address with the flag true. The list goes to the callback in server
 * order. Error handling is left to the parent class, which receives the first callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListListener extends CoreDefaultErrorResponseListener {

    public final CoreController.ParsedResponse callback;

    public ChannelListListener(CoreController.ParsedResponse parsedResponse, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        JSONObject jsonBase = (JSONObject) response;
        JSONArray channelListJson = jsonBase.getJSONArray("objects");
        ArrayList channelList = new ArrayList();
        for (int i = 0; i < channelListJson.length(); i++) {
            // This differs from ChannelListParser only in passing true as the third Channel
            // argument.
            channelList.add(new Channel("https://www.portal.example/~shared/do/api/mobile-app/", channelListJson.getJSONObject(i), true));
        }
        this.callback.onSuccess(channelList);
    }
}
