// Stands in for com.google.android.gms.ads.AdLoader of Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads for one ad unit. No ad network is reachable, so every request ends with a
 * "no fill" error reported to the ad listener on the main thread and no ad is delivered.
 */
public final class AdLoader {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        adListener = builder.adListener;
    }

    /**
     * Always reports a no-fill error (code 3) on the main thread and never calls the native ad
     * listener. The SDK's loader requests an ad from the network instead.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL,
                "No ad for unit " + adUnitId + " and content " + request.contentUrl);
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(error));
    }

    /**
     * Collects the ad unit, the native ad and ad listeners and the native ad options.
     */
    public static final class Builder {

        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
