/*
 * Builds the detail model of one piece of content from a JSON object and carries it between
 * Android components as a Parcelable. The JSON constructor reads the top-level keys, wraps the
 * "attributes" array in Attributes, and maps the model name to a Model constant. That constant
 * then decides whether video, embed, event or film data are kept. Parcel reading and writing must
 * visit the fields in the same order. The remaining methods are accessors, except isToday, which
 * compares the base URL's host with a fixed portal host, and isFeedContent, which classifies a raw
 * model name.
 */
package it.qualebex.qualebex.core.models.content;

import app.logging.StringHelpersKt;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.core.models.content.details.Attributes;
import it.qualebex.qualebex.core.models.content.details.Author;
import it.qualebex.qualebex.core.models.content.details.Tag;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentMedia;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.dataModels.User;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentDetails implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, so the field order there must stay in
     * step with writeToParcel.
     */
    public static final Creator<ContentDetails> CREATOR = new Creator<ContentDetails>() {
        @Override
        public ContentDetails createFromParcel(Parcel in) {
            return new ContentDetails(in);
        }

        @Override
        public ContentDetails[] newArray(int size) {
            return new ContentDetails[size];
        }
    };
    public final String domain;
    public final String baseUrl;
    public final String id;
    public final String body;
    public final String city;
    public final String title;
    /**
     * After the JSON constructor this is never null, because a literal "null" text is normalized
     * to an empty string.
     */
    public String description;
    public final String preview;
    public String embed;
    /**
     * Holds Tag elements of type CATEGORY. When built from JSON it is empty rather than null if
     * the "categories" key is missing.
     */
    public final ArrayList categories;
    public final FilmInfo filmInfo;
    public final Model model;
    public final LatLng location;
    /**
     * Can be null when there is no usable "image" value. It may instead hold a video thumbnail or
     * an embed poster, depending on the video rules in the JSON constructor.
     */
    public ContentImage image;
    public ContentVideo video;
    public final Author author;
    public final Tag person;
    public final Tag zone;
    public final String price;
    public final String free;
    public final String uri;
    /**
     * Holds the time of parsing when "created_at" cannot be parsed, so after the JSON constructor
     * it is never null. writeToParcel relies on that.
     */
    public Date created;
    public boolean embedded;
    public final int commentsCount;
    public final int views;
    public final int weight;
    public final ArrayList tags;
    public final boolean haveRelateds;
    public final EventInfo eventInfo;
    public final User user;
    public boolean hasVideo;
    public boolean premium;
    /**
     * Set to null rather than left empty when no attachment could be built, so callers must check
     * for null.
     */
    public ArrayList<ContentMedia> attachments;
    /**
     * Delegates to the two-argument constructor with a fixed default base URL, which isToday and
     * the Tag and Author objects then use.
     */
    public ContentDetails(JSONObject objectContent) {
        this("https://www.city-portal.example/~shared/do/api/mobile-app/", objectContent);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any change to one side must
     * be mirrored on the other, or every later field is misread.
     */
    public ContentDetails(Parcel in) {
        id = in.readString();
        domain = in.readString();
        title = in.readString();
        description = in.readString();
        uri = in.readString();
        created = new Date(in.readLong());
        image = in.readParcelable(ContentImage.class.getClassLoader());
        video = in.readParcelable(ContentVideo.class.getClassLoader());
        location = in.readParcelable(LatLng.class.getClassLoader());
        commentsCount = in.readInt();
        this.baseUrl = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        haveRelateds = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        embedded = in.readByte() != 0;
        tags = in.createTypedArrayList(Tag.CREATOR);
        person = in.readParcelable(Tag.class.getClassLoader());
        zone = in.readParcelable(Tag.class.getClassLoader());
        categories = in.createTypedArrayList(Tag.CREATOR);
        city = in.readString();
        price = in.readString();
        free = in.readString();
        body = in.readString();
        embed = in.readString();
        preview = in.readString();
        // The model travels as its enum name, so a renamed Model constant makes valueOf throw
        // here.
        model = Model.valueOf(in.readString());
        attachments = ContentMedia.readAll(in);
        views = in.readInt();
        weight = in.readInt();
        eventInfo = in.readParcelable(EventInfo.class.getClassLoader());
        filmInfo = in.readParcelable(FilmInfo.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Required keys ("id", "title", "uri", "model.name", "attributes") are read with getters that
     * throw if a key is missing. The catch at the end rethrows that exception unchanged through
     * sneakyThrow, so no constructor is returned for such input.
     */
    public ContentDetails(String baseUrl, JSONObject objectContent) {
        ArrayList<Tag> categories1;
        try {
            this.baseUrl = baseUrl;
            this.id = objectContent.getString("id");
            this.domain = objectContent.optString("domain");
            this.title = objectContent.getString("title");
            this.description = objectContent.optString("description", "");
            this.premium = objectContent.optBoolean("premium", false);
            JSONObject userObject = objectContent.optJSONObject("user");
            if (userObject != null) {
                user = new User(userObject);
            } else {
                user = null;
            }
            if (this.description.equals("null")) {
                this.description = "";
            }
            this.uri = objectContent.getString("uri");

            // Keeps an image only when the key exists and its text is neither the literal "null"
            // nor empty.
            if (objectContent.has("image") && !objectContent.optString("image").equals("null") && !objectContent.optString("image", "").isEmpty()) {
                this.image = new ContentImage(objectContent.getString("image"));
            } else {
                this.image = null;
            }
            if (objectContent.has("video") && !objectContent.optString("video").equals("null") && !objectContent.optString("video", "").isEmpty()) {
                this.hasVideo = true;
                this.video = new ContentVideo(objectContent.optString("video"));
                String contentModel = objectContent.getJSONObject("model").getString("name");
                // For names that isFeedContent accepts, the original image is kept. For the
                // others, the video's thumbnail replaces it.
                if (!isFeedContent(contentModel)) {
                    this.image = this.video.getThumb();
                }
            } else {
                this.hasVideo = false;
                this.video = null;
            }
            String model = objectContent.getJSONObject("model").getString("name");
            // Maps the server's model names, both singular and plural where they are listed, to
            // Model constants. For example "Evento Sponsorizzato" becomes EVENT, and any name not
            // listed, such as "News", becomes ARTICLE.
            switch (model) {
                case "Social Video":
                    this.model = Model.VERTICAL_VIDEO;
                    break;
                case "Video":
                    this.model = Model.VIDEO;
                    break;
                case "Film":
                    this.model = Model.FILM;
                    break;
                case "Evento Community":
                case "Eventi Community":
                    this.model = Model.COMMUNITY_EVENT;
                    break;
                case "Annuncio Community":
                case "Annunci Community":
                    this.model = Model.COMMUNITY_PRODUCT;
                    break;
                case "Segnalazione Community":
                case "Segnalazioni Community":
                    this.model = Model.COMMUNITY_REPORTS;
                    break;
                case "Segnalazione":
                    this.model = Model.REPORTS;
                    break;
                case "Evento":
                case "Evento Sponsorizzato":
                    this.model = Model.EVENT;
                    break;
                case "Blog":
                    this.model = Model.BLOG;
                    break;
                case "Discussione Community":
                case "Discussioni Community":
                    this.model = Model.COMMUNITY_DISCUSSION;
                    break;
                default:
                    this.model = Model.ARTICLE;
            }
            // Report content with no description falls back to the "content" text, which is empty
            // if that key is missing.
            if (this.model.equals(Model.REPORTS) && this.description.isEmpty()) {
                this.description = objectContent.optString("content");
            }
            Attributes attributes = new Attributes(objectContent.getJSONArray("attributes"));
            if (!this.hasVideo) {
                // A video can also be flagged by the VIDEO model or by a "video" or "Video"
                // attribute, even without a top-level "video" value.
                this.hasVideo = this.model.equals(Model.VIDEO) || attributes.hasName("video") || attributes.hasName("Video");

            }
            // Three outcomes. A non-video model without an "Embed" attribute drops the video and
            // reloads the image from "image". Any model with "Embed" becomes an embed and is no
            // longer treated as a video. Otherwise nothing is embedded. Example: a Blog with a
            // "video" value but no Embed ends with hasVideo false and video null.
            if (!this.model.equals(Model.VIDEO) && !this.model.equals(Model.VERTICAL_VIDEO) && this.hasVideo && !attributes.hasName("Embed")) {
                this.hasVideo = false;
                video = null;
                image = new ContentImage(objectContent.getString("image"));
            } else if (this.hasVideo && attributes.hasName("Embed")) {
                this.hasVideo = false;
                this.embedded = true;
                this.embed = attributes.getStringByName("Embed");
                // Embed image: the content image if present, otherwise the Poster attribute
                String objectImage = objectContent.optString("image", "");
                if (objectImage.isEmpty()) {
                    objectImage = attributes.getStringByName("Poster");
                }
                this.image = new ContentImage(objectImage);
            } else {
                this.embedded = false;
                this.embed = null;
            }
            if (attributes.hasName("GPS Latitudine") && attributes.hasName("GPS Longitudine")) {
                double lat = attributes.getDoubleByName("GPS Latitudine");
                double lng = attributes.getDoubleByName("GPS Longitudine");
                // The coordinates 0,0 are treated as "no location" rather than as a real point.
                if (!(lat == 0 && lng == 0)) {
                    this.location = new LatLng(lat, lng);
                } else {
                    this.location = null;
                }
            } else {
                this.location = null;
            }
            if (attributes.hasName("Comune")) {
                this.city = attributes.getStringByName("Comune");
            } else {
                this.city = null;
            }
            this.commentsCount = objectContent.optInt("comments", 0);
            this.author = new Author(baseUrl, objectContent, attributes);
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY);
                // The pattern has no zone, so the text is read in the device's default time zone.
                // A parse failure falls back to the current time, but a missing "created_at" key
                // throws and reaches the outer catch.
                this.created = formatter.parse(objectContent.getString("created_at"));
            } catch (ParseException ex) {
                this.created = new Date();

            }
            if (attributes.hasName("Prezzo")) {
                price = attributes.getStringByName("Prezzo");
            } else {
                price = null;
            }
            if (attributes.hasName("Gratis")) {
                free = attributes.getStringByName("Gratis");
            } else {
                free = null;
            }
            if (attributes.hasName("Corpo")) {
                body = attributes.getStringByName("Corpo");
            } else {
                body = null;
            }
            if (attributes.hasName("Anteprima")) {
                preview = attributes.getStringByName("Anteprima");
            } else {
                preview = null;
            }
            JSONArray relateds = objectContent.optJSONArray("relateds");
            // Related content is never offered when the base URL belongs to the main portal host.
            // Elsewhere it needs a non-empty "relateds" array.
            this.haveRelateds = !isToday() && relateds != null && relateds.length() != 0;

            // Always a list, empty when "tags" is missing, so getAllTags can add it without a null
            // check.
            this.tags = new ArrayList<>();
            JSONArray arguments = objectContent.optJSONArray("tags");

            if (arguments != null) {
                for (int k = 0; k < arguments.length(); k++) {
                    this.tags.add(new Tag(Tag.Type.ARGUMENT, baseUrl, arguments.getJSONObject(k)));
                }
            }

            Attributes.Attribute personAttr;
            // The "Persona" and "Zona" attributes become single PERSON and ZONE tags. Both are
            // null when the attribute is absent.
            personAttr = attributes.getByName("Persona");
            if (personAttr != null) {
                person = new Tag(Tag.Type.PERSON, baseUrl, personAttr);
            } else {
                person = null;
            }

            Attributes.Attribute zoneAtt;
            zoneAtt = attributes.getByName("Zona");
            if (zoneAtt != null) {
                zone = new Tag(Tag.Type.ZONE, baseUrl, zoneAtt);
            } else {
                zone = null;
            }

            this.attachments = new ArrayList<>();
            JSONArray jsonAttachments = objectContent.optJSONArray("attachments");
            if (jsonAttachments != null && jsonAttachments.length() > 0) {
                for (int i = 0; i < jsonAttachments.length(); i++) {
                    // Attachments for which fromAttachmentJson returns null are skipped, so the
                    // list can be shorter than the JSON array.
                    ContentMedia media = ContentMedia.fromAttachmentJson(jsonAttachments.getJSONObject(i));
                    if (media != null) {
                        attachments.add(media);
                    }
                }
            }
            if (attachments.size() == 0) {
                attachments = null;
            }

            categories1 = new ArrayList<>();
            JSONArray categories = objectContent.optJSONArray("categories");
            if (categories != null) {
                for (int k = 0; k < categories.length(); k++) {
                    categories1.add(new Tag(Tag.Type.CATEGORY, baseUrl, categories.getJSONObject(k)));
                }
            }
            views = objectContent.optInt("views", 0);
            weight = objectContent.optInt("weight", 0);

            // Event data is built for EVENT and for all four community models, not only for
            // events.
            if (this.model.equals(Model.EVENT) || this.model.equals(Model.COMMUNITY_EVENT) || this.model.equals(Model.COMMUNITY_REPORTS) || this.model.equals(Model.COMMUNITY_PRODUCT) || this.model.equals(Model.COMMUNITY_DISCUSSION)) {
                eventInfo = new EventInfo(attributes);
            } else {
                eventInfo = null;
            }
            if (this.model.equals(Model.FILM)) {
                filmInfo = new FilmInfo(attributes);
            } else {
                filmInfo = null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        this.categories = categories1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when the JSON constructor found an "Embed" attribute together with a video flag.
     * In that case isVideo is false and getEmbed holds the attribute text.
     */
    public boolean isEmbed() {
        return embedded;
    }

    public ArrayList<ContentMedia> getAttachments() {
        return attachments;
    }

    public boolean isPremium() {
        return premium;
    }

    @Nullable
    public ContentImage getImage() {
        return image;
    }

    public boolean isVideo() {
        return hasVideo;
    }

    public ContentVideo getVideo() {
        return video;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return Can be an empty string but never null
     */
    public String getWebPageURl() {
        return uri;
    }

    public String getId() {
        return id;
    }

    public String getDomain() {
        return domain;
    }

    public Model getModel() {
        return model;
    }

    /***
     * @return NEVER NULL (but can be empty).
     * */
    public Author getAuthor() {
        return author;
    }

    public Date getCreated() {
        return created;
    }

    /**
     * Builds a new list on each call, in a fixed order: the zone, then the person, then the
     * argument tags. Changing the returned list does not change this object.
     */
    public List<Tag> getAllTags() {
        ArrayList<Tag> list = new ArrayList<>();
        if (zone != null) {
            list.add(zone);
        }
        if (person != null) {
            list.add(person);
        }
        list.addAll(tags);
        return list;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public String getPrice() {
        return price;
    }

    public String getFree() {
        return free;
    }

    public String getBody() {
        return body;
    }

    public String getEmbed() {
        return embed;
    }

    public String getPreview() {
        return preview;
    }

    public Tag getZone() {
        return zone;
    }

    public Tag getPerson() {
        return person;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns true unless the name equals ARTICLE or BLOG ignoring case, or equals EVENT, REPORTS,
     * FILM, VIDEO or VERTICAL_VIDEO with the exact case of the enum name. The constructor passes
     * it the raw "model.name" text from the JSON.
     */
    public boolean isFeedContent(String model) {
        return !model.equalsIgnoreCase(Model.ARTICLE.name()) &&
                !model.equalsIgnoreCase(Model.BLOG.name()) &&
                !model.equals(Model.EVENT.name()) &&
                !model.equals(Model.REPORTS.name()) &&
                !model.equals(Model.FILM.name()) &&
                !model.equals(Model.VIDEO.name()) &&
                !model.equals(Model.VERTICAL_VIDEO.name());
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public FilmInfo getFilmInfo() {
        return filmInfo;
    }

    public boolean haveRelateds() {
        return haveRelateds;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    /**
     * Compares only the host parts of the two URIs, so paths and schemes do not matter. A base URL
     * that cannot be parsed is logged and counts as not matching.
     */
    public boolean isToday() {
        try {
            URI uri = new URI("https://www.main-portal.example");
            URI baseUri = new URI(baseUrl);
            return baseUri.getHost().equals(uri.getHost());
        } catch (URISyntaxException ex) {
            StringHelpersKt.logDebug("Failed to get URI ", ex.getLocalizedMessage(), getClass().getSimpleName());
            return false;
        }
    }

    public List<Tag> getCategories() {
        return categories;
    }

    public int getViews() {
        return views;
    }

    public int getWeight() {
        return weight;
    }

    public User getUser() {
        return user;
    }

    /**
     * Always false for this class.
     */
    public boolean paginated() {
        return false;
    }

    /**
     * The order here is the contract read by the Parcel constructor. The created value must be
     * non-null, and the model is written by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(domain);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(uri);
        dest.writeLong(created.getTime());
        dest.writeParcelable(image, flags);
        dest.writeParcelable(video, flags);
        dest.writeParcelable(location, flags);
        dest.writeInt(commentsCount);
        dest.writeString(baseUrl);
        dest.writeParcelable(author, flags);
        dest.writeByte((byte) (haveRelateds ? 1 : 0));
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeByte((byte) (embedded ? 1 : 0));
        dest.writeTypedList(tags);
        dest.writeParcelable(person, flags);
        dest.writeParcelable(zone, flags);
        dest.writeTypedList(categories);
        dest.writeString(city);
        dest.writeString(price);
        dest.writeString(free);
        dest.writeString(body);
        dest.writeString(embed);
        dest.writeString(preview);
        dest.writeString(model.name());
        ContentMedia.writeAllToParcel(attachments, dest, flags);
        dest.writeInt(views);
        dest.writeInt(weight);
        dest.writeParcelable(eventInfo, flags);
        dest.writeParcelable(filmInfo, flags);
        dest.writeParcelable(user, flags);
    }

    public String getCity() {
        return city;
    }

    // Rethrows the given throwable as is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Constant names are written to parcels and compared by isFeedContent, so renaming one changes
     * both behaviours.
     */
    public enum Model {
        ARTICLE,
        VIDEO,
        VERTICAL_VIDEO,
        EVENT,
        COMMUNITY_EVENT,
        FILM,
        BLOG,
        REPORTS,
        COMMUNITY_REPORTS,
        COMMUNITY_PRODUCT,
        COMMUNITY_DISCUSSION,
    }
}
