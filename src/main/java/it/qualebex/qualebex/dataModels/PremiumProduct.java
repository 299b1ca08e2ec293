/*
 * Represents one purchasable product offer: identity, display texts, store offer token, prices and
 * promotion ids. The JSON constructor flattens the nested "parent", "store", "price", "promotions"
 * and "parameters" objects into flat fields, each left at its default when its object is missing.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order.
 * A few setters let callers replace display texts after parsing.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumProduct implements Parcelable {

    public static final Parcelable.Creator<PremiumProduct> CREATOR = new Parcelable.Creator<PremiumProduct>() {
      @Override
      public PremiumProduct createFromParcel(Parcel in) {
        return new PremiumProduct(in);
      }

      @Override
      public PremiumProduct[] newArray(int size) {
        return new PremiumProduct[size];
      }
    };
    /**
     * Strings read with optString are empty, not null, when a key is missing inside an object that
     * is present; they stay null when the whole enclosing object is missing.
     */
    private String domain, id, name, title, description, image, productId, flag, main;
    private String cta, ctaCaption, header, kicker, footer, action, template;
    private String offerIdToken;
    private boolean isOnPaywall;
    private int time;
    private double currentPrice, originalPrice;
    private List<String> promotionsIdToken;

    public PremiumProduct(Parcel in) {
        domain = in.readString();
        id = in.readString();
        name = in.readString();
        title = in.readString();
        description = in.readString();
        image = in.readString();
        productId = in.readString();
        flag = in.readString();
        main = in.readString();
        cta = in.readString();
        ctaCaption = in.readString();
        header = in.readString();
        kicker = in.readString();
        footer = in.readString();
        action = in.readString();
        template = in.readString();
        // The primitives follow the strings in the order writeToParcel uses; swapping any two
        // reads would shift every later value.
        time = in.readInt();
        currentPrice = in.readDouble();
        originalPrice = in.readDouble();
        // The boolean travels as a byte: 1 for true, 0 for false.
        isOnPaywall = in.readByte() != 0;
        offerIdToken = in.readString();
        // A null list written by writeStringList comes back as null here, so promotionsIdToken can
        // also be null after unparcelling.
        promotionsIdToken = in.createStringArrayList();
    }

    public PremiumProduct(JSONObject jsonObject) {
        // A null object leaves all fields at Java defaults: null strings, zero prices and time,
        // and false.
        if (jsonObject == null) return;
        domain = jsonObject.optString("domain");
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        image = jsonObject.optString("image");
        time = jsonObject.optInt("time");
        JSONObject parent = jsonObject.optJSONObject("parent");
        if (parent != null) {
            // productId comes from the parent object's id, not from this product's own id field.
            productId = parent.optString("id");
        }
        JSONObject store = jsonObject.optJSONObject("store");
        if (store != null)  {
            // Only the android entry of the store object is kept, and it becomes the offer token.
            offerIdToken = store.optString("android");
        }
        JSONObject price = jsonObject.optJSONObject("price");
        if (price != null) {
            currentPrice = price.optDouble("current");
            originalPrice = price.optDouble("original");
        }
        JSONArray promotions = jsonObject.optJSONArray("promotions");
        if (promotions != null) {
            // The list exists only when a promotions array is present. Each element adds its id,
            // so two entries with the same id give a duplicate.
            promotionsIdToken = new ArrayList<>();
            for (int i = 0; i < promotions.length(); ++i) {
                promotionsIdToken.add(promotions.optJSONObject(i).optString("id"));
            }
        }
        JSONObject parameters = jsonObject.optJSONObject("parameters");
        if (parameters != null) {
            flag = parameters.optString("flag_text");
            main = parameters.optString("main_text");
            cta = parameters.optString("cta");
            ctaCaption = parameters.optString("cta_caption");
            header = parameters.optString("header");
            kicker = parameters.optString("kicker");
            footer = parameters.optString("footer");
            action = parameters.optString("action");
            template = parameters.optString("template");
            isOnPaywall = parameters.optBoolean("on_paywall");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return action;
    }

    public String getCta() {
        return cta;
    }

    public String getCtaCaption() {
        return ctaCaption;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getKicker() {
        return kicker;
    }

    public String getName() {
        return name;
    }

    public String getOfferIdToken() {
        return offerIdToken;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Prefers the original price whenever it is non-zero. Original 9.99 and current 4.99 give
     * 9.99; original 0 and current 4.99 give 4.99.
     */
    public double getPrice() {
        return originalPrice != 0 ? originalPrice : currentPrice;
    }

    public String getProductId() {
        return productId;
    }

    public List<String> getPromotionIdToken() {
        return promotionsIdToken;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOnPaywall() {
        return isOnPaywall;
    }

    /**
     * Replaces the call-to-action text parsed from JSON; the new value is the one writeToParcel
     * carries.
     */
    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setCtaCaption(String ctaCaption) {
        this.ctaCaption = ctaCaption;
    }

    public void setKicker(String kicker) {
        this.kicker = kicker;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(productId);
        dest.writeString(flag);
        dest.writeString(main);
        dest.writeString(cta);
        dest.writeString(ctaCaption);
        dest.writeString(header);
        dest.writeString(kicker);
        dest.writeString(footer);
        dest.writeString(action);
        dest.writeString(template);
        dest.writeInt(time);
        dest.writeDouble(currentPrice);
        dest.writeDouble(originalPrice);
        dest.writeByte((byte) (isOnPaywall ? 1 : 0));
        dest.writeString(offerIdToken);
        dest.writeStringList(promotionsIdToken);
    }

}
