// Stands in for com.google.android.gms.ads.nativead.NativeAd of Google Mobile Ads (play-services-ads).
package com.google.android.gms.ads.nativead;

/**
 * A native ad delivered by an ad loader.
 */
public abstract class NativeAd {

    /**
     * Receives each native ad an ad loader delivers.
     */
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
