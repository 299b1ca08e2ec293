/*
 * Describes a navigable channel: names, a type string, either a content ApiURL for its items or a
 * sub-channels URL, and a ChannelTypes value that selects how it is shown. The JSON constructor
 * splits on the type: "last-items" becomes a latest channel that reads its API from the "api"
 * string, and everything else resolves its content URL, derives the channel type from name, URL
 * and type, and parses a creation date. Channels travel between components as parcels, with the
 * enum written by name and the date written as a long.
 */
package it.qualebex.qualebex.core.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.rest.APICtrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Channel implements Parcelable {

    /**
     * Written to parcels with name() and read back with valueOf(), so the names must match on both
     * sides.
     */
    public enum ChannelTypes {
        NORMAL_CHANNEL,
        LATEST_CHANNEL,
        EVENTS_CHANNEL,
        FILMS_CHANNEL,
        MAP_CHANNEL,
        DOSSIER_CHANNEL
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * subChannelsUrl being non-null is what haveSubChannels() reports.
     */
    public String baseUrl,name, title, type, imageUrl, subChannelsUrl, lastItemTitle, id, lastItemImage;
    public ApiURL contentUrl;
    public boolean loginRequired;
    public ChannelTypes channelType;
    /**
     * Written as 0 when null, so a channel restored from a parcel has Date(0) rather than null.
     */
    public Date created;

    /** An empty channel is a normal one: writeToParcel needs a type. */
    public Channel() {
        channelType = ChannelTypes.NORMAL_CHANNEL;
    }

    public Channel(Tag t){
        baseUrl = t.getBaseUrl();
        id = t.getId();
        name = t.getTitle();
        title = t.getTitle();
        // The tag's enum type name becomes the lowercase type string.
        type = t.getType().name().toLowerCase();
        contentUrl = t.getUrl();
        channelType = ChannelTypes.NORMAL_CHANNEL;
    }

    public Channel(Parcel in) {
        id = in.readString();
        baseUrl = in.readString();
        name = in.readString();
        title = in.readString();
        imageUrl = in.readString();
        type = in.readString();
        subChannelsUrl = in.readString();
        contentUrl = in.readParcelable(ApiURL.class.getClassLoader());
        lastItemTitle = in.readString();
        lastItemImage = in.readString();
        // valueOf throws IllegalArgumentException for a name that is not in ChannelTypes.
        channelType = ChannelTypes.valueOf(in.readString());
        loginRequired = in.readByte() != 0;
        created = new Date(in.readLong());
    }

    /**
     * Only LATEST_CHANNEL gets a name, a title and a content URL; any other type leaves them null.
     */
    public Channel(String baseUrl, ChannelTypes channelType, Context ctx) {
        this.baseUrl = baseUrl;
        this.channelType = channelType;
        if (channelType == ChannelTypes.LATEST_CHANNEL) {
            name = ctx.getString(R.string.activity_label_latest_hour);
            title = ctx.getString(R.string.activity_label_latest_hour);
            contentUrl = new ApiURL(APICtrl.getLatestUrl(baseUrl));
        }
    }

    public Channel(String baseUrl, JSONObject json, boolean searchTag) {
        try {
            String url;
            this.baseUrl = baseUrl;
            // Search results nest the id under "object"; other JSON holds it at the top level.
            if(searchTag) {
                JSONObject jsonObject = json.optJSONObject("object");
                if (jsonObject!= null) {
                    url = jsonObject.optString("id", "");
                    id = url;
                }
            } else{
                if (json != null) {
                    url = json.optString("id", "");
                    id = url;
                }
            }
            if (json != null) {
                name = json.optString("name", "");
                title = json.optString("title", "");
                imageUrl = json.optString("image", "");
                type = json.optString("type", "");
                loginRequired = json.optBoolean("login_required", false);
            }
            // contentUrl is still null at this point, so only the type decides: anything other
            // than "last-items", including a missing type, takes the normal path and returns
            // early.
            if (type == null || type.isEmpty() || !type.equals("last-items")) {
                if (contentUrl == null || !contentUrl.url.contains("/latest")) {
                    if (json != null) {
                        // An "api" object becomes the content URL. A non-empty "api" string is
                        // kept as the sub-channels URL and contentUrl stays null. With neither,
                        // the content URL lists items by tag: name "sport" gives baseUrl +
                        // "item/list?tag=sport".
                        JSONObject jsonUrl = json.optJSONObject("api");
                        if (jsonUrl != null) {
                            contentUrl = new ApiURL(jsonUrl);
                        } else if (!json.optString("api", "").isEmpty()) {
                            subChannelsUrl = json.optString("api");
                        } else {
                            contentUrl = new ApiURL(baseUrl + "item/list", new ApiURL.Parameter("tag", name));
                        }
                    }
                    // Checks run in order and the first match wins: name "eventi", then a content
                    // URL containing "/events", then type film, map or dossier. A map channel
                    // drops any sub-channels URL.
                    if (name != null && name.equals("eventi")) {
                        channelType = ChannelTypes.EVENTS_CHANNEL;
                    } else if (contentUrl != null && contentUrl.url.contains("/events")) {
                        channelType = ChannelTypes.EVENTS_CHANNEL;
                    } else if (type != null && type.equals("film")) {
                        channelType = ChannelTypes.FILMS_CHANNEL;
                    } else if (type != null && type.equals("map")) {
                        channelType = ChannelTypes.MAP_CHANNEL;
                        subChannelsUrl=null;
                    } else if (type != null && type.equals("dossier")) {
                        channelType = ChannelTypes.DOSSIER_CHANNEL;
                    } else {
                        channelType = ChannelTypes.NORMAL_CHANNEL;
                    }
                    // When there is a content URL, baseUrl is replaced by the base derived from it
                    // through APICtrl.getBaseUrl, if that is non-null.
                    this.baseUrl = contentUrl != null && contentUrl.getApiBaseURL() != null ? contentUrl.getApiBaseURL() : baseUrl;
                    if (json != null) {
                        try {
                            // "date" is preferred over "created_at". DateFormat.parse(String) need
                            // not consume the whole string, so trailing text after the seconds is
                            // ignored. A parse failure leaves created null.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY);
                            if (json.has("date")) {
                                created = format.parse(json.optString("date"));
                            } else if (json.has("created_at")) {
                                created = format.parse(json.optString("created_at"));
                            }
                        } catch (ParseException e) {
                            // NO-OP
                        }
                    }
                    return;
                }
            }
            // Latest path: "api" must be a plain string, or getString throws and the exception is
            // rethrown unchecked. The title and image of the last item are kept when "last_item"
            // is present.
            channelType = ChannelTypes.LATEST_CHANNEL;
            if (json != null) {
                contentUrl = new ApiURL(json.getString("api"));
                JSONObject lastItem = json.optJSONObject("last_item");
                if (lastItem != null) {
                    lastItemTitle = lastItem.optString("title");
                    lastItemImage = lastItem.optString("image");
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ChannelTypes getChannelType() {
        return channelType;
    }

    public ApiURL getContentUrl() {
        return contentUrl;
    }

    public Date getCreated() {
        return created;
    }

    public String getId(){
        return  this.id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastItemTitle() {
        return lastItemTitle;
    }

    public String getName() {
        return name;
    }

    public String getSubChannelsUrl() {
        return subChannelsUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType(){
        return this.type;
    }

    public boolean haveSubChannels() {
        return this.subChannelsUrl != null;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    /**
     * Substring match on the full portal API root, unlike Block.isToday, which compares only
     * hosts.
     */
    public boolean isToday(){
       return baseUrl.contains("https://www.news-portal.example/~shared/do/api/mobile-app/");
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public void setChannelType(ChannelTypes type) {
        channelType = type;
    }

    public void setContentUrl(ApiURL url){
        contentUrl = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field. channelType.name() needs a
        // non-null type.
        dest.writeString(id);
        dest.writeString(baseUrl);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(type);
        dest.writeString(subChannelsUrl);
        dest.writeParcelable(contentUrl, flags);
        dest.writeString(lastItemTitle);
        dest.writeString(lastItemImage);
        dest.writeString(channelType.name());
        dest.writeByte((byte) (loginRequired ? 1 : 0));
        // The reader always expects a long here
        dest.writeLong(created != null ? created.getTime() : 0L);
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
