/*
 * Shows one advertisement block in a WebView through an AdWebViewCtrl, and gives the ad page a
 * JavaScript bridge to report context, lock swiping, open an alert screen and store a message. The
 * ad comes from the AD_KEY argument read in onCreate, or from an ADVERT block that the base class
 * passes to bind. Either bind or onViewCreated builds the controller, whichever runs first. Ads
 * that need preloading load at bind time and the others load in onShow. onShow and onHide focus
 * and blur the ad, toggle the host toolbar and set the hidden flag, which decides whether swipe
 * locking is allowed.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.service.DMPJSInterface;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.DmpActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.utils.QualeBexSession;

import runnables.ContextUpdateRunnable;

public class AdvertFragment extends BlockFragment {
    public static final int DEFAULT_INDEX = 0;
    public AdWebViewCtrl adWebViewCtrl;
    public AdResponse ad;
    public WebView webView;
    /**
     * Starts true, so the page cannot change swipe locking until onShow clears it; onHide sets it
     * again.
     */
    public boolean hidden = true;
    /**
     * Holds the host activity when it implements PermissionRequestListener, otherwise null. It is
     * set in onAttach, which runs before the view exists, so it is ready when the controller is
     * built.
     */
    public PermissionRequestListener permissionListener;

    /**
     * Only the ad is stored, with no block data, so the base onViewCreated skips bind and this
     * class's onViewCreated builds the controller instead.
     */
    public static AdvertFragment getInstance(AdResponse adData) {
        Bundle args = new Bundle();
        args.putParcelable("AD_KEY", adData);

        AdvertFragment instance = new AdvertFragment();
        instance.setArguments(args);

        return instance;
    }

    /**
     * Called from the base onViewCreated before this class's own onViewCreated body runs, so the
     * controller made here causes the later null check to skip building a second one. A null
     * block, or one whose type is not ADVERT, leaves ad as read from the arguments.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    public void bind(Block data) {
        if (getView() != null) {
            webView = getView().findViewById(R.id.advert_webview);
            adWebViewCtrl = new AdWebViewCtrl(
                    webView,
                    getView().findViewById(R.id.progress),
                    permissionListener);

            if (data != null) {
                if (data.getType().equals("ADVERT")) {
                    ad = data.getAdvertData();
                }
            }
            // The page reaches the bridge under this name, and it is added before any load so the
            // script can call it.
            webView.addJavascriptInterface(new AdvertJSInterface(), "__cn__web_app__");
            adWebViewCtrl.setAd(ad);

            // Preloading ads start loading now, while the block may still be off screen; the
            // others wait for onShow.
            if (ad.needsPreload()) {
                adWebViewCtrl.loadAd();
            }
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_block_advert;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The cast throws ClassCastException when the host does not implement the interface,
            // and the catch turns that into a null listener.
            permissionListener = (PermissionRequestListener) context;
        } catch (Exception e) {
            permissionListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection ConstantConditions
        if (getArguments() != null && getArguments().containsKey("AD_KEY")) {
            ad = getArguments().getParcelable("AD_KEY");
        }
    }

    @Override
    public void onHide() {
        // Set first so that bridge calls arriving during blur and clear can no longer change
        // scroll locking.
        hidden = true;

        adWebViewCtrl.onBlur();
        adWebViewCtrl.clear();

        // Gives the toolbar back to hosts that own one, undoing what onShow did.
        if (getActivity() instanceof BlockFragment.ToolbarActivity) {
            ((BlockFragment.ToolbarActivity) getActivity()).setToolbarVisibility(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Still null when no view has been created yet.
        if (adWebViewCtrl != null) {
            adWebViewCtrl.onResume();
        }
    }

    @Override
    public void onShow() {
        // Without an ad nothing is focused and hidden stays true, so the page's swipe lock calls
        // keep being ignored.
        if (ad == null) {
            return;
        }

        if (!ad.needsPreload()) {
            adWebViewCtrl.loadAd();
        }

        adWebViewCtrl.onFocus();
        hidden = false;

        // For a locked ad on the home screen this passes false and turns home swiping off until
        // the page unlocks it through setSwipeLock.
        if (ad.isLocked() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHomeScrollEnabled(!ad.isLocked());
        }

        if (getActivity() instanceof BlockFragment.ToolbarActivity) {
            ((BlockFragment.ToolbarActivity) getActivity()).setToolbarVisibility(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View listView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(listView, savedInstanceState);

        // Skipped when bind has already built the controller; this path serves instances made by
        // getInstance, which carry only AD_KEY.
        if (adWebViewCtrl == null && getView() != null) {
            webView = getView().findViewById(R.id.advert_webview);
            adWebViewCtrl = new AdWebViewCtrl(
                    webView,
                    getView().findViewById(R.id.progress),
                    permissionListener);

            if (ad != null) {
                adWebViewCtrl.setAd(ad);
            }
        }

        Button unlockButton = listView.findViewById(R.id.buttonUnlockScroll);

        if (ad != null && ad.isLocked()) {
        }
    }

    /**
     * The WebView calls methods marked JavascriptInterface on a background thread, not on the UI
     * thread.
     */
    public class AdvertJSInterface {
        @JavascriptInterface
        public void context(String firstValue, String secondValue, String thirdValue) {
            Log.d("DMPcontext", firstValue);
            Log.d("DMPcontext", secondValue);

            if (getActivity() != null) {
                // Posted to the UI thread because bridge calls do not arrive on it.
                getActivity().runOnUiThread(new ContextUpdateRunnable(21, AdvertFragment.this, firstValue, secondValue));
            }
        }

        @JavascriptInterface
        public void setSwipeLock(boolean locked) {
            // Ignored while the block is hidden or detached. Passing true turns scrolling off in
            // either host.
            if (getContext() != null && !hidden) {
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).setHomeScrollEnabled(!locked);
                }

                if (getContext() instanceof ChannelActivity) {
                    ((ChannelActivity) getContext()).setScrollEnabled(!locked);
                }
            }
        }

        @JavascriptInterface
        public boolean getSwipeLock() {
            // Returns the inverse of home scroll enabled; any other host, ChannelActivity
            // included, always reads as locked.
            if (getContext() instanceof MainActivity) {
                return !((MainActivity) getContext()).getHomeScrollEnabled();
            } else {
                return true;
            }
        }

        @JavascriptInterface
        public void showAlert(String alert) {
            // The intent carries the raw alert string under the DMP alert extra, and nothing
            // starts when the fragment has no context.
            Intent intent = new Intent(getContext(), DmpActivity.class);
            intent.putExtra(DMPJSInterface.ALERT_OBJECT_EXTRA, alert);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        }

        @JavascriptInterface
        public void postMessage(String dmp) {
            Log.d("AdvertFragment", dmp);
            // Hands the raw message to the session, which stores it.
            QualeBexSession.getInstance(getContext()).saveDmp(dmp, webView.getContext());
        }
    }
}
