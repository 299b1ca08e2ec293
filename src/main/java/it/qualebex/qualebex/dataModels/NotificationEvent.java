/*
 * Models a push notification's data in two levels: the event type, and a nested NotificationObject
 * that names what to open. fromJson builds both from the raw push text. Both classes are
 * Parcelable, so an event can be put in an Intent. The outer Parcel writes the nested object with
 * writeParcelable, which stores its class, and reads it back with that class's loader.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload of a push notification: its type (such as "news_published" or "scene_id") and the
 * object it points at, which says what to open.
 */
public class NotificationEvent implements Parcelable {

    public static final Parcelable.Creator<NotificationEvent> CREATOR = new Parcelable.Creator<NotificationEvent>() {
        @Override
        public NotificationEvent createFromParcel(Parcel source) {
            return new NotificationEvent(source);
        }

        @Override
        public NotificationEvent[] newArray(int size) {
            return new NotificationEvent[size];
        }
    };

    public final String type;
    public final NotificationObject notificationObject;

    public NotificationEvent(String type, NotificationObject notificationObject) {
        this.type = type;
        this.notificationObject = notificationObject;
    }

    /**
     * Fields are read in the order writeToParcel writes them; readParcelable needs
     * NotificationObject's class loader to find its CREATOR.
     */
    public NotificationEvent(Parcel in) {
        type = in.readString();
        notificationObject = in.readParcelable(NotificationObject.class.getClassLoader());
    }

    /**
     * Reads the push data: "type" and "object", which push data carries as JSON text (an object
     * is read as well). Without "object" the event has no object. Text that is not JSON throws.
     */
    public static NotificationEvent fromJson(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        // opt returns the raw value, so the code can tell a nested object from JSON text.
        Object object = data.opt("object");
        // For object text such as {"type":"item","type_id":"7"}, the nested text is parsed here,
        // giving type item, id 7 and a null URL. A number or array gives no object, and object
        // text that is not JSON throws JSONException.
        JSONObject objectJson = object instanceof JSONObject ? (JSONObject) object
                : object instanceof String ? new JSONObject((String) object) : null;
        // A missing type stays null rather than becoming empty.
        return new NotificationEvent(data.optString("type", null),
                objectJson != null ? new NotificationObject(objectJson) : null);
    }

    public NotificationObject getNotificationObject() {
        return notificationObject;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // writeParcelable also accepts a null object, which the Parcel constructor reads back as
        // null.
        dest.writeParcelable(notificationObject, flags);
    }

    /**
     * What a notification points at: its type ("item", "login", "signup"...), the id of that
     * object and, for content, the URL to open.
     */
    public static class NotificationObject implements Parcelable {

        public static final Parcelable.Creator<NotificationObject> CREATOR = new Parcelable.Creator<NotificationObject>() {
            @Override
            public NotificationObject createFromParcel(Parcel source) {
                return new NotificationObject(source);
            }

            @Override
            public NotificationObject[] newArray(int size) {
                return new NotificationObject[size];
            }
        };

        public final String type;
        public final String type_id;
        public final String type_url;

        /**
         * Keys: "type", "type_id" and "type_url"; missing ones give null.
         */
        public NotificationObject(JSONObject json) {
            // The null fallback lets callers tell a missing key from an empty one.
            type = json.optString("type", null);
            type_id = json.optString("type_id", null);
            type_url = json.optString("type_url", null);
        }

        public NotificationObject(Parcel in) {
            // Same order as writeToParcel below.
            type = in.readString();
            type_id = in.readString();
            type_url = in.readString();
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public String getType_url() {
            return type_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(type_id);
            dest.writeString(type_url);
        }
    }
}
