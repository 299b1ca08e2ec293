/*
 * A scrolling-list row that shows an ad in a WebView and sizes its frame from the ad's format. The
 * constructor builds an AdWebViewCtrl around the web view and its progress bar, and exposes
 * AdvertJSInterface to the page's scripts. bind hands the row's AdResponse to that controller,
 * picks the frame's visibility from its fill state, starts loading and then sets the frame size.
 * onShow and onHide pass focus and blur to the controller. AdvItem carries the AdResponse through
 * a Parcel.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.core.models.AdResponse;
import it.qualebex.qualebex.service.DMPJSInterface;
import it.qualebex.qualebex.ui.common.AdWebViewCtrl;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.utils.DragSupportChromeClient;
import it.qualebex.qualebex.utils.QualeBexSession;

import java.util.List;

import runnables.ContextUpdateRunnable;

public class AdvHolder extends ItemHolder {

    public static int ADV_TYPE = ItemHolder.newType();
    public final Context appContext;
    public final AdWebViewCtrl webViewCtrl;
    public final FrameLayout advFrame;
    public final WebView advWebView;

    @SuppressLint("AddJavascriptInterface")
    public AdvHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_adv);

        appContext = parent.getContext();

        advFrame = itemView.findViewById(AppResources.id.advert_frame);
        // The frame stays hidden until the ad is known to be filled.
        advFrame.setVisibility(View.GONE);

        ProgressBar progressBar = itemView.findViewById(AppResources.id.progress);

        advWebView = itemView.findViewById(AppResources.id.advert_webview);
        advWebView.setBackgroundColor(Color.TRANSPARENT);

        webViewCtrl = new AdWebViewCtrl(advWebView, progressBar, null);

        // The page's scripts reach AdvertJSInterface's annotated methods under this object name.
        advWebView.addJavascriptInterface(new AdvertJSInterface(), "__cn__web_app__");
    }

    public void bind(final AdvItem item) {
        AdResponse adResponse = item.getAdResponse();

        webViewCtrl.setAd(adResponse);
        advFrame.setVisibility(View.GONE);

        // isFilled is a Boolean with three states. Null means the result is not yet known, so a
        // web view client is attached to handle it; true shows the frame at once; false leaves it
        // hidden.
        if(webViewCtrl.isFilled() == null)
            advWebView.setWebViewClient(new AdvWebViewClient(this));
        else if(webViewCtrl.isFilled())
            advFrame.setVisibility(View.VISIBLE);

        webViewCtrl.loadAd();

       adResponse = item.getAdResponse();

        int widthValue = 0;
        int heightValue = 0;

        // The first format entry is the width and the second is the height. An Integer is taken as
        // dp and converted to pixels, so 300 at density 2.0 gives 600 px. Anything else is read as
        // a percentage of the screen, so "50%" on a 1080 px wide screen gives 540 px. When
        // isRender is false or the list is empty, both sizes stay 0.
        List<Object> format = adResponse.getFormat();

        if(!format.isEmpty()) {
            try {

                if(format.get(0) instanceof Integer) {
                    if(adResponse.isRender()){
                        widthValue = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, (Integer) format.get(0), advFrame.getResources().getDisplayMetrics());
                    }
                }else{
                    if(adResponse.isRender()){
                        widthValue = getWidthPercentage(format.get(0).toString().replace("%", ""));
                    }

                }

                if(format.get(1) instanceof Integer) {
                    if(adResponse.isRender()){
                        heightValue = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, (Integer) format.get(1), advFrame.getResources().getDisplayMetrics());
                    }
                }else{
                    if(adResponse.isRender()){
                        heightValue = getHeightPercentage(format.get(1).toString().replace("%", ""));
                    }

                }

            } catch (NumberFormatException e) {
                // Text that is not an integer stops the sizing here; the failed size and any not
                // yet computed stay 0.
                Log.d(getClass().getSimpleName(), e.getLocalizedMessage());
            }
        }

        // Applied on every bind, so a recycled row does not keep the previous ad's size.
        advFrame.setLayoutParams(new LinearLayout.LayoutParams(widthValue, heightValue));

    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The float product is truncated to an int; Integer.parseInt rejects text such as "50.5", and
     * bind catches that.
     */
    public Integer getWidthPercentage(String number){
        return (int) (((float) getScreenWidth(appContext) * Integer.parseInt(number)) / 100.0f);
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public Integer getHeightPercentage(String number){
        return (int) (((float) getScreenHeight(appContext) * Integer.parseInt(number)) / 100.0f);
    }

    @Override
    public void onShow() {
        webViewCtrl.onFocus();
    }

    @Override
    public void onHide() {
        webViewCtrl.onBlur();
    }

    public void setDragSupportListener(DragSupportChromeClient.ScrollListener value) {
        webViewCtrl.setDragSupportListener(value);
    }
    /**
     * Row model for an ad. The Parcel constructor reads back the single AdResponse that
     * writeToParcel writes.
     */
    public static class AdvItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Creator<AdvItem> CREATOR = new AdvItemCreator();

        public final AdResponse adResponse;

        public AdvItem(AdResponse adResponse) {
            this.adResponse = adResponse;
        }

        public AdvItem(Parcel parcel) {
            this.adResponse = parcel.readParcelable(AdResponse.class.getClassLoader());
        }

        public AdResponse getAdResponse() {
            return this.adResponse;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flag) {
            parcel.writeParcelable(this.adResponse, flag);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }



    /**
     * Its annotated methods are called from the ad page's JavaScript, which Android runs off the
     * UI thread.
     */
    public class AdvertJSInterface {

        @JavascriptInterface
        public void showAlert(String globalGeoEntityId) {
            // The DMP service comes from the application object, which must be a MainAppLauncher;
            // when the service is null, the alert is dropped.
            DMPJSInterface dmpService = ((MainAppLauncher) appContext.getApplicationContext()).getDMP();
            if (dmpService != null) {
                dmpService.showAlert(globalGeoEntityId);
            }
        }

        @JavascriptInterface
        public void postMessage(String eventType) {
            Log.d("AdvHolder", eventType);
            QualeBexSession.getInstance(appContext).saveDmp(eventType, appContext);
        }

        /**
         * Moves to the UI thread before running ContextUpdateRunnable. This cast requires the
         * row's context to be a ContentActivity.
         */
        @JavascriptInterface
        public void context(String domain, String subdomain, String params) {
            ((ContentActivity) appContext).runOnUiThread(new ContextUpdateRunnable(20, AdvHolder.this, domain, subdomain));
        }
    }



}
