/*
 * Turns one JSON notification into an immutable record for the notification list. Besides copying
 * plain fields, the constructor derives the item's article URL from its domain and object id
 * through APICtrl. It also flattens the optional nested "source" and "destination" objects into
 * plain strings. Every field is final and always set, so a reader never meets null from a missing
 * key.
 */
package it.qualebex.qualebex.core.models;

import java.util.Date;

import org.json.JSONObject;

import it.qualebex.qualebex.core.rest.APICtrl;

/**
 * One entry of the user's notification list. Its type picks the row layout: 0 a content
 * notification, 1 to 5 social actions (like, reply, follow, like on own content, message) made by
 * a source user on a destination item.
 */
public class Notification {

    public final String id;
    public final int type;
    public final String title;
    public final String description;
    public final String image;
    public final boolean hasPicture;
    public final ContentId contentId;
    public final String sourceUserId;
    public final String sourceUserName;
    public final String destinationCommentId;
    public final String destinationDescription;
    public final Date date;
    public final boolean read;

    /**
     * Keys: "id", "type" (int), "title", "description", "image", "read", "notified_at" (Unix
     * seconds), "object_id" and "object_domain" (the content, whose article URL is derived from them), "source" {"object_id", "title",
     * "has_picture"} (the user who acted) and "destination" {"object_id", "description"} (the
     * comment involved). Missing strings become "", a missing date the epoch.
     */
    public Notification(JSONObject json) {
        id = json.optString("id", "");
        type = json.optInt("type", 0);
        title = json.optString("title", "");
        description = json.optString("description", "");
        image = json.optString("image", "");
        read = json.optBoolean("read", false);
        // Converts seconds to the milliseconds Date expects, in long arithmetic: 1500000000
        // becomes 1500000000000. A missing key gives 0, which is the epoch.
        date = new Date(json.optLong("notified_at", 0) * 1000);
        String domain = json.optString("object_domain", "");
        // APICtrl picks the base from the domain and builds the URL from it and the object id; an
        // empty domain and id are still passed through.
        contentId = new ContentId(json.optString("object_id", ""), domain,
                APICtrl.getArticleUrl(APICtrl.getBaseUrlFromDomain(domain), json.optString("object_id", "")));
        // A missing "source" leaves the user id and name empty and hasPicture false, so the row
        // can still be drawn.
        JSONObject source = json.optJSONObject("source");
        sourceUserId = source != null ? source.optString("object_id", "") : "";
        sourceUserName = source != null ? source.optString("title", "") : "";
        hasPicture = source != null && source.optBoolean("has_picture", false);
        // A missing "destination" works the same way and leaves both comment fields empty.
        JSONObject destination = json.optJSONObject("destination");
        destinationCommentId = destination != null ? destination.optString("object_id", "") : "";
        destinationDescription = destination != null ? destination.optString("description", "") : "";
    }

    public ContentId getContentId() {
        return contentId;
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

    public String getImage() {
        return image;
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

    public int getType() {
        return type;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public boolean isRead() {
        return read;
    }
}
