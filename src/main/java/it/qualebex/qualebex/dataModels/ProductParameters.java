/*
 * Holds a paywall screen description: texts, a layout name, a PayWall, a ProductInside block and
 * the list of PremiumProduct offers. The JSON constructor reads the texts and nested blocks from
 * "parameters" and the offers from a top-level "products" array. Parcelling writes the nested
 * Parcelables and the typed product list in a fixed order that the Parcel constructor mirrors.
 */
package it.qualebex.qualebex.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductParameters implements Parcelable {

    public static final Parcelable.Creator<ProductParameters> CREATOR = new Parcelable.Creator<ProductParameters>() {
      @Override
      public ProductParameters createFromParcel(Parcel in) {
        return new ProductParameters(in);
      }

      @Override
      public ProductParameters[] newArray(int size) {
        return new ProductParameters[size];
      }
    };
    private String title, description, content, footer, layout;
    private PayWall payWall;
    private ProductInside productInside;
    private List<PremiumProduct> productList;

    public ProductParameters(Parcel in) {
        title = in.readString();
        description = in.readString();
        content = in.readString();
        footer = in.readString();
        layout = in.readString();
        // readParcelable needs each class's loader to find its CREATOR. The two reads must stay in
        // the order writeToParcel uses.
        payWall = in.readParcelable(PayWall.class.getClassLoader());
        productInside = in.readParcelable(ProductInside.class.getClassLoader());
        // Pairs with writeTypedList, and rebuilds each product through PremiumProduct.CREATOR.
        productList = in.createTypedArrayList(PremiumProduct.CREATOR);
    }

    public ProductParameters(@Nullable JSONObject jsonObject) {
        if (jsonObject == null) return;
        JSONObject parameters = jsonObject.optJSONObject("parameters");
        if (parameters != null) {
            title = parameters.optString("title");
            description = parameters.optString("description");
            content = parameters.optString("content");
            footer = parameters.optString("footer");
            layout = parameters.optString("layout");
            // Both nested objects are created even when paywall or whats_inside is absent, with
            // null passed in; ProductInside then keeps all its fields null. They stay null only
            // when parameters itself is missing.
            payWall = new PayWall(parameters.optJSONObject("paywall"));
            productInside = new ProductInside(parameters.optJSONObject("whats_inside"));
        }
        JSONArray products = jsonObject.optJSONArray("products");
        if (products != null) {
            productList = new ArrayList<>();
            for (int i = 0; i < products.length(); ++i) {
                // A non-object array element yields null from optJSONObject, and PremiumProduct
                // then returns an empty product, so the list keeps one entry per array slot.
                productList.add(new PremiumProduct(products.optJSONObject(i)));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getLayout() {
        return layout;
    }

    public PayWall getPayWall() {
        return payWall;
    }

    public ProductInside getProductInside() {
        return productInside;
    }

    public List<PremiumProduct> getProductList() {
        return productList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Lets callers use a different layout from the one the server sent.
     */
    public void setLayout(String layout) {
        this.layout = layout;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(footer);
        dest.writeString(layout);
        dest.writeParcelable(payWall, flags);
        dest.writeParcelable(productInside, flags);
        dest.writeTypedList(productList);
    }

}
