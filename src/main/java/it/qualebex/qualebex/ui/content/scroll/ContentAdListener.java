/*
 * AdMob listener that overrides only the load failure, writing the error to the debug log under
 * the ContentAdListener tag. Other ad events keep AdListener's default behaviour.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to the AdMob native ad request of a full article. When no ad comes the article simply
 * has no ad row, so the failure is only logged.
 */
public final class ContentAdListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.d("ContentAdListener", "article native ad not loaded: " + error);
    }
}
