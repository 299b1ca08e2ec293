/*
 * Turns a channel's content list into display blocks. Each element of the reply's objects array
 * becomes a ContentDetails resolved against the channel's base URL, wrapped first in a
 * BlockItemNews and then in a Block. The blocks go to the callback in server order. Error handling
 * is left to the parent class, which receives the first callback.
 */
package app.callbacks;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.network.CoreController;
import it.qualebex.network.rest.CoreDefaultErrorResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelBlocksListener extends CoreDefaultErrorResponseListener {

    public final Channel channel;

    public final CoreController.ParsedResponse callback;

    public ChannelBlocksListener(CoreController.ParsedResponse parsedResponse, Channel channel, CoreController.ParsedResponse parsedResponse2) {
        super(parsedResponse);
        this.channel = channel;
        this.callback = parsedResponse2;
    }

    @Override
    public final void onSuccess(Object response) throws JSONException {
        // A reply without an objects array throws JSONException out of onSuccess before the
        // callback is reached.
        JSONArray arr = ((JSONObject) response).getJSONArray("objects");
        ArrayList<Block> blocks = new ArrayList<>();

        for (int i = 0; i < arr.length(); i++) {
            ContentDetails content = new ContentDetails(this.channel.getBaseUrl(), arr.getJSONObject(i));
            // Content with a video gets the video-single layout; any other content gets
            // news-single-light.
            String typeMetacontent = content.getVideo() != null ? "video-single" : "news-single-light";
            BlockItemNews item = new BlockItemNews(channel, content);
            Block block = new Block(typeMetacontent, item);
            blocks.add(block);
        }

        this.callback.onSuccess(blocks);
    }
}
