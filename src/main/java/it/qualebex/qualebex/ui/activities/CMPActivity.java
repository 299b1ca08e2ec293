/*
 * Shows a consent screen with the domain logo and drives the Iubenda CMP consent flow. On each
 * resume it asks for consent if the CMP is initialized and still needs it. Otherwise, and whenever
 * consent changes, it restarts the app through restartApp. The activity registers as a change
 * listener after creation and unregisters in onDestroy, so onConsentChanged can only reach it
 * while it exists.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.iubenda.iab.IubendaCMP;
import com.iubenda.iab.IubendaCMPChangeListener;

import app.callbacks2.CommentsScrollTask;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreActivity;

/**
 * Consent screen showing the domain logo; relaunches the app once consent no longer has to be asked
 */
public class CMPActivity extends CoreActivity implements IubendaCMPChangeListener
{
    /**
     * Starts consent-dependent analytics only once the CMP says consent no longer has to be asked.
     * It then starts the package's launch intent and posts a CommentsScrollTask for this activity
     * to the main looper 300 ms later.
     */
    public final void restartApp() {
        if(!IubendaCMP.shouldGetConsent()) {
            MainAppLauncher mainAppLauncher =
                    (MainAppLauncher) getContext().getApplicationContext();
            mainAppLauncher.initConsentAnalytics();
        }
        Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName() );
        startActivity(restartIntent);

        new Handler(Looper.getMainLooper()).postDelayed(new CommentsScrollTask(this, 13),300);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onConsentChanged()
    {
        restartApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmp);
        ImageLoader.load(APICtrl.getDomainLogo(), (ImageView) findViewById(R.id.headline_logo));
    }

    @Override
    public void onDestroy() {
        IubendaCMP.unregisterChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        IubendaCMP.registerChangeListener(this);
    }

    @Override
    public void onResume()
    {
        // An uninitialized CMP does not make the screen wait: it restarts immediately, just as
        // when consent is already settled. Only an initialized CMP that still needs consent keeps
        // the user here via askConsent.
        if(IubendaCMP.isInitialized()) {
            if (IubendaCMP.shouldGetConsent())
                IubendaCMP.askConsent(this);
            else
                restartApp();
        } else
            restartApp();

        super.onResume();
    }
}
