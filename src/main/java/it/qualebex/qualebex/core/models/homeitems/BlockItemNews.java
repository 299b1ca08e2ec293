/*
 * Holds one news item for a home block, built from a channel plus content details, from a JSON
 * block item, or rebuilt from a Parcel. The Parcel constructor and writeToParcel must keep the
 * same field order, and the optional data object travels as an int presence flag followed by its
 * JSON text. getItemModel turns the free-text model string into an ItemModel value, with ARTICLE
 * for any string it does not list.
 */
package it.qualebex.qualebex.core.models.homeitems;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.ApiURL;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.EventInfo;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class BlockItemNews extends BlockItem implements Parcelable
{

    /**
     * Parcelable needs this static CREATOR so the framework can rebuild instances; here it comes
     * from the shared factory instead of an anonymous class.
     */
    public static final Creator<BlockItemNews> CREATOR = new ParcelableCreatorFactory(12);
    public final String    baseUrl;
    /**
     * Not final because the JSON constructor sets it only when an "api" object is present; the
     * other two construction paths can leave it null.
     */
    public       ApiURL    apiUrl;
    public final String    id;
    public final String    title;
    public final String    description;
    public final ContentImage image;
    public final String    category;
    public final String    model;
    public final Date      date;
    /**
     * Stays null unless the content is a video or the JSON holds a usable video value.
     */
    public       ContentVideo video;
    public final String     articleUri;
    public final int     commentsCount;
    public       boolean premium;
    /**
     * Optional extra JSON payload, null when absent; it is the only field parceled behind a
     * presence flag.
     */
    public       JSONObject data;
    public       EventInfo  eventInfo;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one out of order would
     * shift every later value.
     */
    public BlockItemNews(Parcel in) {
        // Primitive o Parceable o Date
        baseUrl = in.readString();
        apiUrl = in.readParcelable(ApiURL.class.getClassLoader());
        id = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readParcelable(ContentImage.class.getClassLoader());
        category = in.readString();
        model = in.readString();
        // The date travels as epoch milliseconds from getTime.
        date = new Date(in.readLong());
        video = in.readParcelable(ContentVideo.class.getClassLoader());
        articleUri = in.readString();
        commentsCount = in.readInt();

        // JSONObject
        final boolean dataExist = (in.readInt() != 0);
        // A flag of 1 means a JSON string follows; with 0 nothing more is read and data stays
        // null.
        if ( dataExist ) {
            try {
                // Text that fails to parse leaves data null instead of failing the whole read.
                data = new JSONObject(in.readString());
            } catch (JSONException ignored) {}
        }
    }

    /**
     * Copies the item straight from the content details and uses the channel only as a category
     * fallback.
     */
    public BlockItemNews(Channel channel, ContentDetails contentDetails) {
        baseUrl = contentDetails.getBaseUrl();
        id = contentDetails.getId();
        title = contentDetails.getTitle();
        description = contentDetails.getDescription();
        // Uses the first tag's title, for example with no categories the category becomes the
        // channel name.
        category = contentDetails.getCategories().size() != 0 ? ((Tag) contentDetails.getCategories().get(0)).getTitle() : channel.getName();
        premium = contentDetails.isPremium();
        // Stores the enum constant's name, so getItemModel later matches against that text and any
        // name it does not list becomes ARTICLE.
        model = contentDetails.getModel().name();
        eventInfo = contentDetails.getEventInfo();
        date = contentDetails.getCreated();
        commentsCount = contentDetails.getCommentsCount();
        image = contentDetails.getImage();

        // Non-video content leaves video null.
        if ( contentDetails.isVideo() ) {
            video = contentDetails.getVideo();
        }

        articleUri = contentDetails.getWebPageURl();
    }


    /**
     * The opt calls mean missing keys give empty strings, 0 or false instead of exceptions, so a
     * sparse block item still builds.
     */
    public BlockItemNews(String baseUrl, JSONObject blockItem) {
        // The try passes any throwable from the nested constructors to sneakyThrow, which rethrows
        // it unchanged without a throws clause.
        try {
            this.baseUrl = baseUrl;
            final JSONObject jsonApiUrl = blockItem.optJSONObject("api");

            if ( jsonApiUrl != null ) {
                apiUrl = new ApiURL(jsonApiUrl);
            }

            id = blockItem.optString("id", "");
            title = blockItem.optString("title", "");
            description = blockItem.optString("description", "");
            category = blockItem.optString("category", "");
            model = blockItem.optString("model", "");
            // The JSON date is in seconds and is scaled to milliseconds, so 90 becomes 90000 ms; a
            // missing date gives the epoch start.
            date = new Date(blockItem.optLong("date", 0)*1000);
            data = blockItem.optJSONObject("data");
            commentsCount = blockItem.optInt("comments", 0);
            // An image object is always created, even from an empty string.
            image = new ContentImage(blockItem.optString("image", ""));
            premium = blockItem.optBoolean("premium", false);

            // Video Uri
            final String videoUri = blockItem.optString("video", "");
            // Rejects both an empty value and the literal text "null", so neither produces a
            // ContentVideo.
            if ( !videoUri.isEmpty() && !"null".equals(videoUri) ) {
                video = new ContentVideo(videoUri);
            }

            // Web Uri
            articleUri = blockItem.optString("uri");
        } catch (Throwable t) {
            // sneakyThrow itself throws; returning RuntimeException only lets this line use throw,
            // which tells the compiler the constructor ends here.
            throw sneakyThrow(t);
        }
    }

    public ApiURL getApiUrl() {
        return apiUrl;
    }

    public String getArticleUri() {
        return articleUri;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCategory() {
        return category;
    }
    public int getCommentsCount() {return commentsCount;}

    public JSONObject getData() {
        return data;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public EventInfo getEventInfo() { return eventInfo; }

    public String getId() { return id; }

    public ContentImage getImage() {
        return image;
    }

    /**
     * model must not be null, since a switch on a null String throws. Singular and plural
     * spellings share a case, so "Eventi Community" and "Evento Community" both give
     * COMMUNITY_EVENT, while an unlisted value such as "Articolo" falls to ARTICLE.
     */
    public ItemModel getItemModel() {
        ItemModel itemModel;
        switch (model) {
            case "Segnalazione":
                itemModel = ItemModel.REPORTS;
                break;
            case "Blog":
                itemModel = ItemModel.BLOG;
                break;
            case "Video":
                itemModel = ItemModel.VIDEO;
                break;
            case "Social Video":
                itemModel = ItemModel.VERTICAL_VIDEO;
                break;
            case "Evento":
                itemModel = ItemModel.EVENT;
                break;
            case "Evento Community":
            case "Eventi Community":
                itemModel = ItemModel.COMMUNITY_EVENT;
                break;
            case "Annuncio Community":
            case "Annunci Community":
                itemModel = ItemModel.COMMUNITY_PRODUCT;
                break;
            case "Segnalazione Community":
            case "Segnalazioni Community":
                itemModel = ItemModel.COMMUNITY_REPORTS;
                break;
            case "Discussione Community":
            case "Discussioni Community":
                itemModel = ItemModel.COMMUNITY_DISCUSSION;
                break;
            case "Film":
                itemModel = ItemModel.FILM;
                break;
            default:
                itemModel = ItemModel.ARTICLE;
                break;
        }

        return itemModel;
    }

    public String getModel() { return model; }

    public String getTitle() {
        return title;
    }

    public ContentVideo getVideo() { return video; }

    public boolean isPremium() { return premium; }

    /**
     * True only when baseUrl contains one fixed site address; baseUrl must be non-null.
     */
    public boolean isToday(){ return baseUrl.contains("https://www.news-portal.example"); }

    @Override

    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Must write in the same order the Parcel constructor reads; date must be non-null because
     * getTime is called on it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive o Parceable o Date
        dest.writeString(baseUrl);
        dest.writeParcelable(apiUrl, flags);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeString(category);
        dest.writeString(model);
        dest.writeLong(date.getTime());
        dest.writeParcelable(video, flags);
        dest.writeString(articleUri);
        dest.writeInt(commentsCount);

        // JSONObject
        final boolean dataExist = (data != null);
        // Writes the presence flag the Parcel constructor checks before it reads the JSON text.
        dest.writeInt(dataExist ? 1 : 0);
        if ( dataExist ) {
            dest.writeString(data.toString());
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable,
        // checked or not, propagates as it is.
        throw (T) thrown;
    }

    /**
     * Values that getItemModel can return; ARTICLE is its fallback.
     */
    public enum ItemModel {
        ARTICLE, VIDEO, VERTICAL_VIDEO, EVENT, COMMUNITY_EVENT, FILM, BLOG, REPORTS, COMMUNITY_REPORTS, COMMUNITY_PRODUCT, COMMUNITY_DISCUSSION
    }
}
