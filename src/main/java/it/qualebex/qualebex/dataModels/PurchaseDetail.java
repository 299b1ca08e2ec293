/*
 * Captures one store purchase: order, product and package ids, purchase token, account id, time,
 * numeric state, quantity and two flags. All fields are final and set once, by either the JSON
 * constructor or the Parcel constructor. writeToParcel writes them in the order the Parcel
 * constructor reads them. getPurchaseState maps the raw state number onto a small enum.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Date;

import org.json.JSONObject;

public class PurchaseDetail implements Parcelable {

    public static final Parcelable.Creator<PurchaseDetail> CREATOR = new Parcelable.Creator<PurchaseDetail>() {
      @Override
      public PurchaseDetail createFromParcel(Parcel in) {
        return new PurchaseDetail(in);
      }

      @Override
      public PurchaseDetail[] newArray(int size) {
        return new PurchaseDetail[size];
      }
    };
    private final String orderId;
    private final String productId, packageName;
    private final String token, accountUUID;
    private final Date purchaseTime;
    private final int state, quantity;
    private final boolean isAutoRenewing;
    private final boolean isAcknowledged;

    public PurchaseDetail(Parcel in) {
        orderId = in.readString();
        productId = in.readString();
        packageName = in.readString();
        token = in.readString();
        accountUUID = in.readString();
        // purchaseTime is never null here, because a Date is always built from the stored
        // millisecond value.
        purchaseTime = new Date(in.readLong());
        state = in.readInt();
        quantity = in.readInt();
        isAutoRenewing = in.readByte() != 0;
        isAcknowledged = in.readByte() != 0;
    }

    public PurchaseDetail(@Nullable JSONObject jsonObject) {
        // Every field has a fallback for a null object or an absent key: empty strings, state 1,
        // quantity 0 and false flags.
        orderId = jsonObject != null ? jsonObject.optString("orderId", "") : "";
        packageName = jsonObject != null ? jsonObject.optString("packageName", "") : "";
        productId = jsonObject != null ? jsonObject.optString("productId", "") : "";
        token = jsonObject != null ? jsonObject.optString("purchaseToken", "") : "";
        accountUUID = jsonObject != null ? jsonObject.optString("obfuscatedAccountId","") : "";
        // purchaseTime is used as milliseconds with no scaling. A missing value gives Date(0),
        // while a null object gives the current time.
        purchaseTime = jsonObject != null ? new Date(jsonObject.optLong("purchaseTime")) : new Date();
        // With a null object or no purchaseState key, state defaults to 1, which getPurchaseState
        // reports as PURCHASED.
        state = jsonObject != null ? jsonObject.optInt("purchaseState", 1) : 1;
        quantity = jsonObject != null ? jsonObject.optInt("quantity", 0) : 0;
        isAutoRenewing = jsonObject != null && jsonObject.optBoolean("autoRenewing", false);
        isAcknowledged = jsonObject != null && jsonObject.optBoolean("acknowledged", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseState getPurchaseState() {
        // States 2 and 4 both count as PENDING. Any value other than 1, 2 or 4, for example 0 or
        // 3, gives UNSPECIFIED_STATE.
        switch (this.state) {
            case 1:
                return PurchaseState.PURCHASED;
            case 2:
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public Date getPurchaseTime() {
        return purchaseTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getToken() {
        return token;
    }

    public String getUUID() {
        return accountUUID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(productId);
        dest.writeString(packageName);
        dest.writeString(token);
        dest.writeString(accountUUID);
        dest.writeLong(purchaseTime.getTime());
        dest.writeInt(state);
        dest.writeInt(quantity);
        dest.writeByte((byte) (isAutoRenewing ? 1 : 0));
        dest.writeByte((byte) (isAcknowledged ? 1 : 0));
    }

    public enum PurchaseState {

        UNSPECIFIED_STATE, PURCHASED, PENDING

    }

}
