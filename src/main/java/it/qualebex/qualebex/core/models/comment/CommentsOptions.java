/*
 * Holds the per-item comment permissions together with the API base and item id that comment calls
 * need, and carries them as a Parcel. The JSON constructor is given the base and id by the caller
 * and reads only the two flags.
 */
package it.qualebex.qualebex.core.models.comment;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The comment settings of one content item: the API base its comments live on, the item id, and
 * whether the user may write comments and answer other comments.
 */
public class CommentsOptions implements Parcelable {

    public static final Parcelable.Creator<CommentsOptions> CREATOR = new Parcelable.Creator<CommentsOptions>() {
        @Override
        public CommentsOptions createFromParcel(Parcel source) {
            return new CommentsOptions(source);
        }

        @Override
        public CommentsOptions[] newArray(int size) {
            return new CommentsOptions[size];
        }
    };

    public final String baseUrl;
    public final String contentId;
    public final boolean write;
    public final boolean answer;

    /**
     * Reads "can_write" and "can_answer" from the reply's "response" object; both default to true
     * when absent, since the reply itself already said comments are available.
     */
    public CommentsOptions(String baseUrl, String contentId, JSONObject json) {
        this.baseUrl = baseUrl;
        this.contentId = contentId;
        JSONObject response = json.optJSONObject("response");
        // With no "response", both flags are true. {"response":{"can_write":false}} gives write
        // false and answer true.
        this.write = response == null || response.optBoolean("can_write", true);
        this.answer = response == null || response.optBoolean("can_answer", true);
    }

    /**
     * Reads in the order writeToParcel writes: base, id, write, answer.
     */
    public CommentsOptions(Parcel in) {
        baseUrl = in.readString();
        contentId = in.readString();
        write = in.readByte() != 0;
        answer = in.readByte() != 0;
    }

    public boolean canAnswer() {
        return answer;
    }

    public boolean canWrite() {
        return write;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getContentId() {
        return contentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baseUrl);
        dest.writeString(contentId);
        dest.writeByte((byte) (write ? 1 : 0));
        dest.writeByte((byte) (answer ? 1 : 0));
    }
}
