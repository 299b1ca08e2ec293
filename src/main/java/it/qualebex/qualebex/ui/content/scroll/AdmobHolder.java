/*
 * Shows a native ad row in a scrolling content list. The row type id comes from ItemHolder.newType
 * when the class loads. bind takes the ad from an AdmobItem and then either collapses the row to
 * zero height and hides it, or sizes it to its content and shows it. AdmobItem holds the ad only
 * in memory and its Parcel form writes nothing. A read-back item therefore always has a null ad
 * and binds as a collapsed row.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import it.qualebex.qualebex.AppResources;

/**
 * Row of an AdMob native ad placed in a content list once the ad has loaded. The row keeps no
 * space when it has no ad.
 */
public class AdmobHolder extends ItemHolder {

    /**
     * Distinct view type id, so the list can pick this holder for ad rows.
     */
    public static int ADMOB_TYPE = ItemHolder.newType();

    /**
     * The ad shown by the row, null while the row shows none.
     */
    public NativeAd nativeAd;

    public AdmobHolder(ViewGroup parent) {
        super(parent, AppResources.layout.ad_unified);
    }

    public void bind(AdmobItem item) {
        nativeAd = item.nativeAd;

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (nativeAd == null) {
            // A list restored from a Parcel has lost its ads, so their rows collapse.
            lp.height = 0;
            itemView.setVisibility(View.GONE);
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        }
        // Setting the params again makes the changed height take effect on the next layout.
        itemView.setLayoutParams(lp);
    }

    /**
     * A loaded native ad. The ad cannot be put in a Parcel, so a restored item has none.
     */
    public static class AdmobItem extends ScrollPresenter.ScrollItem implements Parcelable {

        /**
         * Lets ad rows be read back from a list Parcel, always without their ad.
         */
        public static final Creator<AdmobItem> CREATOR = new Creator<AdmobItem>() {
            @Override
            public AdmobItem createFromParcel(Parcel in) {
                return new AdmobItem(in);
            }

            @Override
            public AdmobItem[] newArray(int size) {
                return new AdmobItem[size];
            }
        };

        public final NativeAd nativeAd;

        public AdmobItem(NativeAd nativeAd) {
            this.nativeAd = nativeAd;
        }

        public AdmobItem(Parcel in) {
            // Nothing is read, because writeToParcel writes nothing.
            this.nativeAd = null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ad itself stays in memory only; see the class comment.
        }
    }
}
