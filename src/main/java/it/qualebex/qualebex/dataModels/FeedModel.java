/*
 * Value object for one feed entry. It is filled either from a JSON object or from a Parcel, and is
 * written back to a Parcel in the same field order the Parcel constructor reads. The JSON
 * constructor reads flat string fields with optString, then optional nested objects (type, source,
 * user, destination, data or model, attributes, object), and recurses for a nested object entry.
 * Typed views of the raw strings come from getFeedType, getFeedApi, getFeedModel and
 * getFeedAction. Each of these also caches its result in a field that writeToParcel serialises, so
 * those fields hold their defaults until the matching getter has run.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Reaction;
import it.qualebex.qualebex.core.models.comment.CommentAuthor;
import it.qualebex.qualebex.core.models.content.details.Attributes;
import it.qualebex.qualebex.core.models.usercontent.Attachment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedModel implements Parcelable {

    private String id;
    /**
     * Cached results of the typed getters below. Until a getter runs, these keep the defaults
     * shown here, and that is also what writeToParcel writes.
     */
    private FeedModelType feedModelType = FeedModelType.DISCUSSION;
    private FeedAction feedAction = FeedAction.EMPTY;
    private FeedType feedType = FeedType.EMPTY;
    private FeedType feedApi = FeedType.EMPTY;

    private final String action;
    private final String type;
    private String typeName;
    private final String api;
    private final String domain;
    private final String author;
    private CommentAuthor commentAuthor;
    private final String name;
    private final String title;
    private final String description;
    private final String content;
    private final String group;
    private final String label;
    private final String image;
    private String video;
    private final String link;
    private final String uri;
    /**
     * date comes from epoch seconds in JSON; created comes from a formatted timestamp string and
     * may stay null.
     */
    private final Date date;
    private Date created;

    private String dataId;
    private User user;
    private final ContentId contentId;
    private String model;
    private final Date notified;
    private boolean read;
    private Reaction reaction;
    private FeedEventInfo eventInfo;
    private List<Attachment> attachments;
    private int commentsCount;
    private int mediaCount;
    private String sourceUserId;
    private String sourceUserName;
    private String sourceImage;
    /**
     * Nested entry parsed from the "object" key; it is null when that key is absent.
     */
    private FeedModel object;
    private boolean isSubscribe;
    private boolean notSubscribable;
    private boolean isReadOnly;
    private boolean hasPicture;
    private String avatar;
    private Attributes attributes;
    private String destinationCommentId;
    private String destinationDescription;
    private User sourceUser;

    /**
     * Missing string keys become empty strings, not null, because optString defaults to an empty
     * string. Fields that are set only inside an if stay null when their key is absent.
     */
    public FeedModel(JSONObject json) throws JSONException {
        id = json.optString("id");
        action = json.optString("action");
        type = json.optString("object_type");
        api = json.optString("api");
        domain = json.optString("domain");
        author = json.optString("author");
        name = json.optString("name");
        title = json.optString("title");
        description = json.optString("description");
        content = json.optString("content");
        group = json.optString("group");
        label = json.optString("label");
        image = json.optString("image");
        video = json.optString("video");
        link = json.optString("link");
        uri = json.optString("uri");
        // JSON dates are epoch seconds, scaled here to milliseconds; for example, 90 becomes 90000
        // ms. A missing key gives 0, which is the epoch itself.
        date = new Date(json.optLong("date") * 1000);
        notified = new Date(json.optLong("notified_at") * 1000);
        // Any non-zero read_at value counts as read; an absent or 0 value means unread.
        read = json.optInt("read_at", 0) != 0;
        isSubscribe = json.optBoolean("subscribed");
        notSubscribable = json.optBoolean("not_subscribable");
        isReadOnly = json.optBoolean("read_only");
        commentsCount = json.optInt("comments", 0);

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY);
            // When "date" exists it is the only source tried, even if it holds a number that fails
            // this pattern; created_at is used only when "date" is missing. A ParseException
            // leaves created null.
            if (json.has("date"))
                created = dateFormat.parse(json.optString("date"));
            else if (json.has("created_at"))
                created = dateFormat.parse(json.optString("created_at"));
        } catch (ParseException ignored) {
        }

        // contentId is always constructed, using empty strings when object_id or object_domain is
        // missing.
        contentId = new ContentId(json.optString("object_id"), json.optString("object_domain"));

        // typeName becomes an empty string when the type object has no name, and stays null when
        // there is no type object.
        JSONObject jsonType = json.optJSONObject("type");
        if (jsonType != null) {
            typeName = jsonType.optString("name", "");
        }

        // Source fields stay null without a "source" object, which lets getSourceImage fall back
        // to image.
        JSONObject sourceObject = json.optJSONObject("source");
        if (sourceObject != null) {
            sourceUserName = sourceObject.optString("title");
            sourceImage = sourceObject.optString("image");
            sourceUserId = sourceObject.optString("object_id");
            JSONObject data = sourceObject.optJSONObject("data");
            if (data != null) {
                JSONObject user = data.optJSONObject("user");
                if (user != null) {
                    sourceUser = new User(user);
                }
            }
        }

        JSONObject userObject = json.optJSONObject("user");
        if (userObject != null)
            user = new User(userObject);

        // Destination fields stay null without a destination object.
        JSONObject destinationObject = json.optJSONObject("destination");
        if (destinationObject != null) {
            destinationCommentId = destinationObject.optString("object_id");
            destinationDescription = destinationObject.optString("description");
        }

        // model comes from data.model when a data object exists, and otherwise from model.name at
        // the top level; the two sources are never combined.
        JSONObject dataObject = json.optJSONObject("data");
        if (dataObject != null) {
            model = dataObject.optString("model");
            dataId = dataObject.optString("id");

            // Avatar details sit inside data.avatar, so without a data object they stay unset.
            JSONObject imageObject = dataObject.optJSONObject("avatar");
            if (imageObject != null) {
                hasPicture = imageObject.optBoolean("", false);
                avatar = imageObject.optString("avatar");
            }

            JSONObject attributesObject = dataObject.optJSONObject("attributes");
            if (attributesObject != null)
                eventInfo = new FeedEventInfo(attributesObject);

            JSONArray attachmentsArray = dataObject.optJSONArray("attachments");
            if (attachmentsArray != null) {
                // mediaCount counts only attachments whose mime_type starts with "image". For
                // example, image/jpeg, video/mp4 and image/png give 3 attachments and a mediaCount
                // of 2.
                mediaCount = 0;
                attachments = new ArrayList<>();

                for (int i = 0; i < attachmentsArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts the whole constructor.
                    attachments.add(new Attachment(attachmentsArray.getJSONObject(i)));
                    if (attachmentsArray.getJSONObject(i).optString("mime_type").startsWith("image"))
                        mediaCount++;
                }
            }

            // A comments count inside data replaces the top-level count read earlier.
            if (dataObject.has("comments"))
                commentsCount = dataObject.optInt("comments", 0);
        } else {
            JSONObject modelObject = json.optJSONObject("model");
            if (modelObject != null) {
                model = modelObject.optString("name");
            }
        }

        JSONArray attributes = json.optJSONArray("attributes");
        if (attributes != null)
            this.attributes = new Attributes(attributes);

        JSONObject objectObject = json.optJSONObject("object");
        if (objectObject != null) {
            // Recursive parse; the nested entry can itself contain an object, so the nesting depth
            // follows the JSON.
            object = new FeedModel(objectObject);
            // Replaces the top-level video with the nested one, even with an empty string when the
            // nested object has no video key.
            video = objectObject.optString("video");
            // commentAuthor is taken from the nested object's author, not from the top-level
            // author string.
            JSONObject authorObject = objectObject.optJSONObject("author");
            if (authorObject != null) {
                commentAuthor = new CommentAuthor(authorObject);
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored on the other, or every later field is misread.
     */
    public FeedModel(Parcel in) {
        id = in.readString();
        dataId = in.readString();
        model = in.readString();
        action = in.readString();
        type = in.readString();
        typeName = in.readString();
        api = in.readString();
        domain = in.readString();
        author = in.readString();
        commentAuthor = in.readParcelable(CommentAuthor.class.getClassLoader());
        name = in.readString();
        title = in.readString();
        description = in.readString();
        content = in.readString();
        group = in.readString();
        label = in.readString();
        image = in.readString();
        video = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        sourceUser = in.readParcelable(User.class.getClassLoader());
        link = in.readString();
        uri = in.readString();
        contentId = in.readParcelable(ContentId.class.getClassLoader());
        date = new Date(in.readLong());
        // A null created was written as 0, so it comes back as a Date at the epoch rather than
        // null.
        created = new Date(in.readLong());
        notified = new Date(in.readLong());
        read = in.readByte() != 0;
        reaction = in.readParcelable(Reaction.class.getClassLoader());
        eventInfo = in.readParcelable(FeedEventInfo.class.getClassLoader());
        attachments = in.createTypedArrayList(Attachment.CREATOR);
        attributes = in.readParcelable(Attributes.class.getClassLoader());
        commentsCount = in.readInt();
        mediaCount = in.readInt();

        // Enum fields travel as their names, and valueOf throws IllegalArgumentException for a
        // name the enum does not contain.
        feedModelType = FeedModelType.valueOf(in.readString());
        feedAction = FeedAction.valueOf(in.readString());
        feedType = FeedType.valueOf(in.readString());
        feedApi = FeedType.valueOf(in.readString());
        object = in.readParcelable(FeedModel.class.getClassLoader());

        isSubscribe = in.readByte() != 0;
        notSubscribable = in.readByte() != 0;
        isReadOnly = in.readByte() != 0;
        hasPicture = in.readByte() != 0;
        avatar = in.readString();
    }

    /**
     * Upper-cases the raw object_type and matches it to a constant name; for example,
     * "comment_poll" gives COMMENT_POLL. An empty, null or unknown value gives EMPTY, and so does
     * "comment-poll", because its hyphen is kept. The result is cached in feedType.
     */
    public FeedType getFeedType() {
        try {
            feedType = FeedType.valueOf(type.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            feedType = FeedType.EMPTY;
        }

        return feedType;
    }

    /**
     * Same mapping as getFeedType, but from the api string, cached in feedApi.
     */
    public FeedType getFeedApi() {
        try {
            feedApi = FeedType.valueOf(api.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            feedApi = FeedType.EMPTY;
        }

        return feedApi;
    }

    /**
     * Maps the model labels, singular or plural, to a type using an exact, case-sensitive match. A
     * null model returns EMPTY without touching the cached field, while an unmatched model stores
     * EMPTY.
     */
    public FeedModelType getFeedModel() {
        if (model == null) {
            return FeedModelType.EMPTY;
        }

        switch (model) {
            case "Discussione Community":
            case "Discussioni Community":
                feedModelType = FeedModelType.DISCUSSION;
                break;
            case "Segnalazione Community":
            case "Segnalazioni Community":
                feedModelType = FeedModelType.CONTENT;
                break;
            case "Evento Community":
            case "Eventi Community":
                feedModelType = FeedModelType.EVENT;
                break;
            case "Annuncio Community":
            case "Annunci Community":
                feedModelType = FeedModelType.PRODUCT;
                break;
            default:
                feedModelType = FeedModelType.EMPTY;
                break;
        }

        return feedModelType;
    }

    /**
     * Upper-cases action and matches it to FeedAction; for example, "subscribe" gives SUBSCRIBE.
     * Null or unknown actions give EMPTY, and the result is cached.
     */
    public FeedAction getFeedAction() {
        try {
            feedAction = FeedAction.valueOf(action.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            feedAction = FeedAction.EMPTY;
        }

        return feedAction;
    }

    /**
     * Turns a FeedType back into a string. AREA, ZONE and LOCATION get an "attribute-" prefix, so
     * ZONE gives "attribute-zone", and any type not listed gives an empty string.
     */
    public static String getFeedType(FeedType type) {
        String feedType;
        switch (type) {
            case USER:
                feedType = "user";
                break;
            case TAG:
                feedType = "tag";
                break;
            case AREA:
                feedType = "attribute-area";
                break;
            case ZONE:
                feedType = "attribute-zone";
                break;
            case LOCATION:
                feedType = "attribute-location";
                break;
            case CHANNEL:
                feedType = "channel";
                break;
            default:
                feedType = "";
        }
        return feedType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(dataId);
        dest.writeString(model);
        dest.writeString(action);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeString(api);
        dest.writeString(domain);
        dest.writeString(author);
        dest.writeParcelable(commentAuthor, flags);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(group);
        dest.writeString(label);
        dest.writeString(image);
        dest.writeString(video);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(sourceUser, flags);
        dest.writeString(link);
        dest.writeString(uri);
        dest.writeParcelable(contentId, flags);
        // date and notified are always non-null after either constructor, so they are written
        // directly.
        dest.writeLong(date.getTime());
        // the reader always expects a value here
        if (created != null) {
            dest.writeLong(created.getTime());
        } else {
            dest.writeLong(0L);
        }
        dest.writeLong(notified.getTime());
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeParcelable(reaction, flags);
        dest.writeParcelable(eventInfo, flags);
        // writeTypedList on a null list writes a marker that createTypedArrayList reads back as
        // null.
        dest.writeTypedList(attachments);
        dest.writeParcelable(attributes, flags);
        dest.writeInt(commentsCount);
        dest.writeInt(mediaCount);

        // These are the cached enum values, so a getter must have run for the parcel to carry
        // anything other than the field defaults.
        dest.writeString(feedModelType.name());
        dest.writeString(feedAction.name());
        dest.writeString(feedType.name());
        dest.writeString(feedApi.name());
        // The nested entry is written recursively through its own writeToParcel.
        dest.writeParcelable(object, flags);

        dest.writeByte((byte) (isSubscribe ? 1 : 0));
        dest.writeByte((byte) (notSubscribable ? 1 : 0));
        dest.writeByte((byte) (isReadOnly ? 1 : 0));
        dest.writeByte((byte) (hasPicture ? 1 : 0));
        dest.writeString(avatar);
    }

    /**
     * Used by Parcel readers, including the nested object read in the Parcel constructor.
     */
    public static final Creator<FeedModel> CREATOR = new Creator<FeedModel>() {
        @Override
        public FeedModel createFromParcel(Parcel in) {
            return new FeedModel(in);
        }

        @Override
        public FeedModel[] newArray(int size) {
            return new FeedModel[size];
        }
    };

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getAction() {
        return action;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public CommentAuthor getCommentAuthor() {
        return commentAuthor;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContent() {
        return content;
    }

    public ContentId getContentId() {
        return contentId;
    }

    public Date getCreated() {
        return created;
    }

    public String getDataId() {
        return dataId;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationCommentId() {
        return destinationCommentId;
    }

    public String getDestinationDescription() {
        return destinationDescription;
    }

    public String getDomain() {
        return domain;
    }

    public FeedEventInfo getEventInfo() {
        return eventInfo;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public FeedModel getObject() {
        return object;
    }

    public Reaction getReaction() {
        return reaction;
    }

    /**
     * Prefers the source object's image and falls back to the entry's own image when no source
     * object was parsed. A source without an image key yields an empty string, not the fallback.
     */
    public String getSourceImage() {
        if (sourceImage != null) {
            return sourceImage;
        } else {
            return image;
        }
    }

    public User getSourceUser() {
        return sourceUser;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUri() {
        return uri;
    }

    public User getUser() {
        return user;
    }

    public String getVideo() {
        return video;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public boolean isNotSubscribable() {
        return notSubscribable;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setIsNotSubscribable(boolean isNotSubscribable) {
        this.notSubscribable = isNotSubscribable;
    }

    /**
     * Mutable so the subscription state can change after parsing; FeedWizardHolder reads it
     * through isSubscribe on bind.
     */
    public void setIsSubscribe(boolean subscribe) {
        this.isSubscribe = subscribe;
    }

    public void setReaction(Reaction reaction) {
        this.reaction = reaction;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Produced by getFeedModel from the model label; that mapping never returns ITEM.
     */
    public enum FeedModelType {
        EMPTY,
        ITEM,
        DISCUSSION,
        EVENT,
        CONTENT,
        PRODUCT
    }

    /**
     * Constant names are matched against upper-cased action strings in getFeedAction.
     */
    public enum FeedAction {
        EMPTY,
        ITEM,
        COMMENT,
        COMMENT_SUBSCRIBE,
        SUBSCRIBE,
        UB_USER,
        PUBLISH
    }

    /**
     * Constant names double as the upper-cased strings matched in getFeedType and getFeedApi, so
     * renaming a constant changes which JSON values parse.
     */
    public enum FeedType {
        EMPTY,
        ITEM,
        POLL,
        CATEGORY,
        GALLERY,
        MEDIA,
        UB_USER,
        COMMENT,
        COMMENT_POLL,
        USER,
        TAG,
        COMMENT_TYPE,
        COMMENT_GALLERY,
        COMMENT_MEDIA,
        COMMENT_UB_USER,
        AREA,
        ZONE,
        LOCATION,
        CHANNEL
    }

}
