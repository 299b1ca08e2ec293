/*
 * Describes a "what's inside" block: a title, an image URL and a list of bullet-point strings,
 * parsed from JSON or restored from a Parcel.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductInside implements Parcelable {

    public static final Parcelable.Creator<ProductInside> CREATOR = new Parcelable.Creator<ProductInside>() {
      @Override
      public ProductInside createFromParcel(Parcel in) {
        return new ProductInside(in);
      }

      @Override
      public ProductInside[] newArray(int size) {
        return new ProductInside[size];
      }
    };
    private String title, image;
    private List<String> bulletPoints;

    /**
     * Reads title, then bullets, then image, the same order writeToParcel writes, which differs
     * from the order the fields are declared in.
     */
    public ProductInside(Parcel in) {
        title = in.readString();
        bulletPoints = in.createStringArrayList();
        image = in.readString();
    }

    public ProductInside(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) return;
        title = jsonObject.optString("title");
        image = jsonObject.optString("image_url");
        // When built from a non-null object, bulletPoints is never null: a missing bullet_points
        // array yields an empty list. A null object leaves it null.
        bulletPoints = new ArrayList<>();
        JSONArray bullets = jsonObject.optJSONArray("bullet_points");
        if (bullets != null) {
            for (int i = 0; i < bullets.length(); ++i) {
                // Each array element is taken as a string, in array order.
                bulletPoints.add(bullets.optString(i));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getBulletPoints() {
        return bulletPoints;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(bulletPoints);
        dest.writeString(image);
    }

}
