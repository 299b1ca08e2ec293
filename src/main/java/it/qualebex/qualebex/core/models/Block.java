/*
 * Models one home-feed block: a type string compared against the TYPE_ constants, a title, a list
 * of items, optional HTML or JSON data, an optional action Channel and optional advert data. A
 * block can be built from feed JSON, from an ad response, from a single news item or from a
 * parcel. The JSON path picks one of two fixed API roots as baseUrl and passes it on to each
 * parsed item and to the action channel. The parcel format writes presence flags before the
 * optional data and advert fields so the reader knows whether to expect them.
 */
package it.qualebex.qualebex.core.models;

import app.logging.StringHelpersKt;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.homeitems.BlockItem;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.ui.activities.MainActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Block implements Parcelable {

    /**
     * Values of the "type" field in feed JSON; getType() is compared against these.
     */
    public static final String TYPE_ADVERT = "ADVERT";
    public static final String TYPE_BLOG = "blog-double";
    public static final String TYPE_CUSTOM_HTML = "custom-html";
    public static final String TYPE_FILMS = "films";
    public static final String TYPE_HEADLINES = "headlines";
    public static final String TYPE_INFO_CAROUSEL = "info-carousel";
    public static final String TYPE_LATEST_VIEW = "news-five";
    public static final String TYPE_PHOTO_GALLERY = "photos";
    public static final String TYPE_NEWS_AD = "news-double-native-ad";
    public static final String TYPE_NEWS_DOUBLE = "news-double";
    public static final String TYPE_NEWS_PREMIUM_DOUBLE = "dossier-double";
    public static final String TYPE_NEWS_SINGLE = "news-single-light";
    public static final String TYPE_NEWS_SINGLE_COVER = "news-single";
    public static final String TYPE_NEWS_TRIPLE = "news-triple";
    public static final String TYPE_SINGLE_VIDEO = "video-single";
    public static final String TYPE_SOCIAL_IMAGE = "social-image";
    public static final String TYPE_SOCIAL_VIDEO = "social-video";
    public static final String TYPE_VERTICAL_VIDEO = "video-vertical";
    public static final String TYPE_VIDEO_GALLERY = "video-triple";
    public static final String TYPE_REPORTS = "reports";
    public static final String TYPE_EVENTS = "events";

    public static final Parcelable.Creator<Block> CREATOR = new Parcelable.Creator<Block>() {
        @Override
        public Block createFromParcel(Parcel source) {
            return new Block(source);
        }

        @Override
        public Block[] newArray(int size) {
            return new Block[size];
        }
    };

    public String type;
    public String title;
    public final ArrayList<BlockItem> items;
    public String html = "";
    public JSONObject data;
    public Channel action;
    public AdResponse advertData;
    /**
     * One of two fixed API roots, chosen while parsing. It is the URL isToday() inspects.
     */
    public String baseUrl;

    /**
     * "type" and "items" are required, and any exception is rethrown unchecked. baseUrl is first
     * chosen from whether "source" contains "today" in any case. Then each item overwrites it
     * according to whether its "uri" contains APICtrl.TODAY_URL. So when there are items, the last
     * item decides: source "Today" followed by items whose uri lacks TODAY_URL ends on the other
     * root.
     */
    public Block(JSONObject block) {
        try {
            this.type = block.getString("type");
            this.title = block.optString("title", "");
            this.baseUrl = block.optString("source", "").toLowerCase().contains("today") ? "https://www.news-portal.example/~shared/do/api/mobile-app/" : "https://www.local-news.example/~shared/do/api/mobile-app/";
            items = new ArrayList<>();
            JSONArray itemsArray = block.getJSONArray("items");
            for (int i = 0; i < itemsArray.length(); i++) {
                String baseURL = itemsArray.getJSONObject(i).optString("uri", "").contains(APICtrl.TODAY_URL) ? "https://www.news-portal.example/~shared/do/api/mobile-app/" : "https://www.local-news.example/~shared/do/api/mobile-app/";
                this.baseUrl = baseURL;
                items.add(BlockItem.parse(baseURL, itemsArray.getJSONObject(i)));
            }
            // optString without a fallback gives "" when "html" is absent.
            html = block.optString("html");
            this.data = block.optJSONObject("data");
            if (block.has("action")) {
                // The action channel is built after the item loop, so it receives the baseUrl left
                // by the last item.
                action = new Channel(baseUrl, block.getJSONObject("action"), false);
            }
            // For the films type, the action channel's type is forced to FILMS_CHANNEL, whatever
            // Channel derived from its JSON.
            if (type.equals(TYPE_FILMS)) {
                action.setChannelType(Channel.ChannelTypes.FILMS_CHANNEL);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * For an Outbrain ad, type and advertData both stay null, so isAdvert() is false. In every
     * case the items list starts empty.
     */
    public Block(AdResponse ad) {
        if (!ad.isOutbrain()) {
            type = TYPE_ADVERT;
            advertData = ad;
        }
        items = new ArrayList<>();
    }

    public Block(String type, BlockItemNews item) {
        this.type = type;
        title = item.getTitle();
        this.baseUrl = item.getBaseUrl();
        items = new ArrayList<>();
        this.items.add(item);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Each int flag says whether the
     * next optional field follows. Unparseable data JSON is logged and leaves data null.
     */
    public Block(Parcel in) {
        type = in.readString();
        title = in.readString();
        html = in.readString();
        items = new ArrayList<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            items.add(BlockItem.parse(in));
        }
        if (in.readInt() != 0) {
            try {
                data = new JSONObject(in.readString());
            } catch (JSONException e) {
                StringHelpersKt.log("Failed to deserialize Block response ", e.getLocalizedMessage(), this.getClass().getSimpleName());
            }
        }
        action = in.readParcelable(Channel.class.getClassLoader());
        baseUrl = in.readString();
        if (in.readInt() != 0) {
            advertData = in.readParcelable(AdResponse.class.getClassLoader());
        }
    }

    /**
     * Compares the host of baseUrl with the fixed portal host. A null baseUrl, a malformed URI or
     * a URI without a host ends in the catch block, so the result is false.
     */
    public boolean isToday(){
        boolean isToday = false;
        try {
            URI todayURI = new URI("https://www.news-portal.example");
            URI blockURI = new URI(baseUrl);
            if (blockURI.getHost().equals(todayURI.getHost())){
                isToday = true;
            }
        } catch (URISyntaxException | NullPointerException e) {
            StringHelpersKt.log("Failed to get URI ", e.getLocalizedMessage(), this.getClass().getSimpleName());
        }
        return isToday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Channel getAction() {
        return action;
    }

    public AdResponse getAdvertData() {
        return advertData;
    }

    public JSONObject getData() {
        return data;
    }

    public String getHtml() {
        return html;
    }

    public ArrayList<BlockItem> getItems() {
        return items;
    }

    /**
     * Keeps only BlockItemNews items, in their order. As a side effect, each call clears the
     * static MainActivity.isPremiumStateChange flag.
     */
    public ArrayList<BlockItemNews> getNewsItems() {
        ArrayList<BlockItemNews> mList = new ArrayList<>();
        for (BlockItem item : items){
            if (item instanceof BlockItemNews){
                mList.add((BlockItemNews) item);
            }
        }
        MainActivity.isPremiumStateChange = false;
        return mList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Depends only on advertData, not on the type string.
     */
    public boolean isAdvert() {
        return advertData != null;
    }

    /**
     * Each item writes itself; the Parcel constructor reads it back with BlockItem.parse. The flag
     * ints written before data and advertData must stay in step with the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(html);
        dest.writeInt(items.size());
        for (BlockItem item : items) {
            item.write(dest, flags);
        }
        dest.writeInt(data != null ? 1 : 0);
        if (data != null) {
            dest.writeString(data.toString());
        }
        dest.writeParcelable(action, flags);
        dest.writeString(baseUrl);
        dest.writeInt(advertData != null ? 1 : 0);
        if (advertData != null) {
            dest.writeParcelable(advertData, flags);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
