/*
 * Carries the text of a paywall screen, filled either from a JSON object or from a Parcel. Every
 * field is a String, written and read in one shared order, so both Parcel methods must change
 * together.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class PayWall implements Parcelable {
    private String header;
    private String title;
    private String kicker;
    private String description;
    private String cta;
    private String ctaCaption;
    private String mainDesc;
    private String subDesc;
    private String layout;

    public static final Creator<PayWall> CREATOR = new Creator<PayWall>() {
        @Override
        public PayWall createFromParcel(Parcel in) {
            return new PayWall(in);
        }

        @Override
        public PayWall[] newArray(int size) {
            return new PayWall[size];
        }
    };

    public PayWall(Parcel in) {
        header = in.readString();
        title = in.readString();
        kicker = in.readString();
        description = in.readString();
        cta = in.readString();
        ctaCaption = in.readString();
        mainDesc = in.readString();
        subDesc = in.readString();
        layout = in.readString();
    }

    /**
     * A null object leaves every field null. For a missing key, optString gives an empty string.
     */
    public PayWall(@Nullable JSONObject obj) {

        if (obj == null) return;

        header = obj.optString("header");
        title = obj.optString("title");
        kicker = obj.optString("kicker");
        // description and subDesc are both read from the "sub_text" key, so they hold the same
        // text.
        description = obj.optString("sub_text");
        cta = obj.optString("cta");
        ctaCaption = obj.optString("cta_caption");
        mainDesc = obj.optString("main_text");
        subDesc = obj.optString("sub_text");
        // layout is read and parcelled but has no getter in this class.
        layout = obj.optString("layout");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, which readString returns as null, so an instance built from a
        // null object round-trips unchanged.
        dest.writeString(header);
        dest.writeString(title);
        dest.writeString(kicker);
        dest.writeString(description);
        dest.writeString(cta);
        dest.writeString(ctaCaption);
        dest.writeString(mainDesc);
        dest.writeString(subDesc);
        dest.writeString(layout);

    }

    public String getHeader() {
        return header;
    }

    public String getTitle() {
        return title;
    }

    public String getKicker() {
        return kicker;
    }


    public String getCta() {
        return cta;
    }

    public String getMainDesc() {
        return mainDesc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public String getCtaCaption() {
        return ctaCaption;
    }


}
