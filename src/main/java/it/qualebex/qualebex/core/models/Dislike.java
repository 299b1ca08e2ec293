/*
 * Parses one dislike or follow topic from JSON; every field is fixed except enabled, which
 * setEnabled can flip locally.
 */
package it.qualebex.qualebex.core.models;

import org.json.JSONObject;

/**
 * A topic the user can dislike or follow (a category, channel, tag...). It names the object it is
 * attached to (object_id, object_domain, object_type) and itself (id, name, type, title), which
 * are the same keys the add and remove calls send back; enabled tells whether it is active.
 */
public class Dislike {

    /**
     * Built with no URL, so getUrl on it returns null; equality still works on id and domain.
     */
    public final ContentId contentId;
    public final String contentType;
    public final String id;
    public final String name;
    public final String type;
    public final String title;
    /**
     * Not final, unlike the other fields, so the state can change without parsing the topic again.
     */
    public boolean enabled;

    /**
     * Missing keys become "" and a missing "enabled" false.
     */
    public Dislike(JSONObject json) {
        // object_id and object_domain identify the target; the topic's own id stays separate, in
        // id.
        contentId = new ContentId(json.optString("object_id", ""), json.optString("object_domain", ""));
        contentType = json.optString("object_type", "");
        id = json.optString("id", "");
        name = json.optString("name", "");
        type = json.optString("type", "");
        title = json.optString("title", "");
        enabled = json.optBoolean("enabled", false);
    }

    public ContentId getContentId() {
        return contentId;
    }

    /**
     * The domain of the object the dislike is attached to.
     */
    public String getDomain() {
        return contentId.getDomain();
    }

    public String getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Changes only this object; nothing is saved or sent from here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
