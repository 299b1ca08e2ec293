/*
 * Logs an AdMob native ad load failure at debug level under the FeedAdListener tag; every other
 * AdListener callback keeps its default behaviour.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to the AdMob native ad request of a community post. When no ad comes the post simply
 * has no ad row, so the failure is only logged.
 */
public final class FeedAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("FeedAdListener", "feed native ad not loaded: " + error);
    }
}
