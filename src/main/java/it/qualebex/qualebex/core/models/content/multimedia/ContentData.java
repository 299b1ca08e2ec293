/*
 * Carries playback and layout settings for a multimedia block: autoplay, mute, title visibility,
 * aspect ratio, one related item and a list of attachments. These are read from JSON and moved
 * through Android parcels. getRatio folds the ratio text into a two-value enum. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package it.qualebex.qualebex.core.models.content.multimedia;

import app.logging.StringHelpersKt;

import android.os.Parcel;
import android.os.Parcelable;

import it.qualebex.qualebex.core.models.usercontent.Attachment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parcelables.ParcelableCreatorFactory;

public class ContentData implements Parcelable {
    public static final Parcelable.Creator<ContentData> CREATOR = new ParcelableCreatorFactory(4);
    public boolean autoplay;
    public ArrayList<Attachment> attachments;
    public boolean mute;
    public JSONObject related;
    public String ratio;
    public boolean showTitle;

    public enum Ratio {
        SQUARE,
        VERTICAL
    }

    public int describeContents() {
        return 0;
    }

    public ContentData(JSONObject json) {
        // Defaults are set before the null check. A null json still yields autoplay true and an
        // empty related object, while mute and showTitle stay false and ratio and attachments stay
        // null.
        this.autoplay = true;
        this.related = new JSONObject();
        if (json != null) {
            this.autoplay = json.optBoolean("autoplay", true);
            // Missing keys fall back to autoplay true, mute true, show_title false and ratio
            // "Quadrata".
            this.mute = json.optBoolean("mute", true);
            this.showTitle = json.optBoolean("show_title", false);
            this.ratio = json.optString("ratio", "Quadrata");
            JSONArray relateds = json.optJSONArray("relateds");
            if (relateds != null) {
                // Keeps the first element of relateds that is a JSON object. Non-object entries
                // throw and are skipped, and an array with no object leaves related empty.
                for (int i = 0; i < relateds.length(); i++) {
                    try {
                        this.related = relateds.getJSONObject(i);
                        break;
                    } catch (JSONException ignored) {
                    }
                }
            }
            Integer index = 0;
            // attachments is created only when the array exists; otherwise it stays null rather
            // than empty.
            if (json != null && json.optJSONArray("attachments") != null) {
                this.attachments = new ArrayList();
                while (true) {
                    if (index.intValue() < json.optJSONArray("attachments").length()) {
                        try {
                            // Entries that are not JSON objects are skipped, so the list can be
                            // shorter than the array.
                            this.attachments.add(new Attachment(json.optJSONArray("attachments").getJSONObject(index.intValue())));
                        } catch (JSONException ignored) {
                        }
                        index = Integer.valueOf(index.intValue() + 1);
                    } else {
                        // Returns once every index has been tried. The index advances even after a
                        // skipped entry.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Read order must match writeToParcel: three flag bytes, then the related presence int with
     * its string, then attachments, then ratio.
     */
    public ContentData(Parcel parcel) {
        this.autoplay = true;
        this.related = new JSONObject();
        boolean showTitleFlag = true;
        this.autoplay = parcel.readByte() != 0;
        this.mute = parcel.readByte() != 0;
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        if (parcel.readByte() == 0) {
            showTitleFlag = false;
        }
        this.showTitle = showTitleFlag;
        // A zero flag means no related string follows. A string that fails to parse is logged, and
        // related stays the empty object.
        if (parcel.readInt() != 0) {
            try {
                this.related = new JSONObject(parcel.readString());
            } catch (JSONException e) {
                StringHelpersKt.logDebug("Failed to deserialize Block response ", e.getLocalizedMessage(), getClass().getSimpleName());
            }
        }
        // Reads the typed list written by writeTypedList; a null list written there reads back as
        // null.
        this.attachments = parcel.createTypedArrayList(Attachment.CREATOR);
        this.ratio = parcel.readString();
    }

    public boolean isAutoplay() {
        return this.autoplay;
    }

    public boolean isMute() {
        return this.mute;
    }

    public boolean isShowTitle() {
        return this.showTitle;
    }

    public List<Attachment> getAttachments() {
        return this.attachments;
    }

    public Ratio getRatio() {
        // Only the exact text "Quadrata" maps to SQUARE; any other ratio maps to VERTICAL. ratio
        // must be non-null.
        return this.ratio.equals("Quadrata") ? Ratio.SQUARE : Ratio.VERTICAL;
    }

    public JSONObject getRelated() {
        return this.related;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (this.autoplay ? 1 : 0));
        parcel.writeByte((byte) (this.mute ? 1 : 0));
        parcel.writeByte((byte) (this.showTitle ? 1 : 0));
        // The presence int tells the reader whether a string follows.
        if (this.related != null) {
            parcel.writeInt(1);
            parcel.writeString(this.related.toString());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeTypedList(this.attachments);
        parcel.writeString(this.ratio);
    }
}
