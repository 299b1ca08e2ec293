/*
 * Keeps a past purchase record with product id, time, token and quantity. It is parsed from JSON,
 * passed through a Parcel in a fixed field order, or written out as JSON by Gson.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Date;

import org.json.JSONObject;

public class PurchaseHistory implements Parcelable {

    public static final Parcelable.Creator<PurchaseHistory> CREATOR = new Parcelable.Creator<PurchaseHistory>() {
      @Override
      public PurchaseHistory createFromParcel(Parcel in) {
        return new PurchaseHistory(in);
      }

      @Override
      public PurchaseHistory[] newArray(int size) {
        return new PurchaseHistory[size];
      }
    };
    private final String productId;
    private final Date purchaseTime;
    private final String purchaseToken;
    private final int quantity;

    public PurchaseHistory(Parcel in) {
        productId = in.readString();
        purchaseTime = new Date(in.readLong());
        purchaseToken = in.readString();
        quantity = in.readInt();
    }

    public PurchaseHistory(@Nullable JSONObject jsonObject) {
        productId = jsonObject != null ? jsonObject.optString("productId", "") : "";
        // A null object yields empty strings, zero quantity and the current time; an object that
        // is present but lacks purchaseTime yields Date(0).
        purchaseTime = jsonObject != null ? new Date(jsonObject.optLong("purchaseTime")) : new Date();
        purchaseToken = jsonObject != null ? jsonObject.optString("purchaseToken", "") : "";
        quantity = jsonObject != null ? jsonObject.optInt("quantity", 0) : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Gson names output keys after the Java fields, so the result uses productId, purchaseTime,
     * purchaseToken and quantity, with the Date in Gson's default date format.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeLong(purchaseTime.getTime());
        dest.writeString(purchaseToken);
        dest.writeInt(quantity);
    }

}
