/*
 * Starts uploads of new content, discussions, events and products, and fetches the content type
 * categories, all through the inherited rest client cast to APICtrl. Each upload method passes the
 * view's context, the session token, the chosen media, the form options and a notification config
 * to the matching APICtrl call. The four upload methods differ only in which call they make. The
 * LifecycleOwner and RequestObserverDelegate go through unchanged, so upload progress and results
 * reach the caller by that delegate, not by this class.
 */
package it.qualebex.qualebex.dataControllers;

import androidx.lifecycle.LifecycleOwner;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UICtrl;
import it.qualebex.qualebex.core.rest.APICtrl;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataModels.ContentTypeCategoryModel;
import it.qualebex.network.CoreController;
import it.qualebex.network.uielements.VolleyUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.gotev.uploadservice.data.UploadNotificationConfig;
import net.gotev.uploadservice.data.UploadNotificationStatusConfig;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import app.account.ContentCategoriesListener;

public class ContentController  extends UICtrl {

    /**
     * Builds a fresh config on every call, so each upload gets its own; getView() must have a
     * context, because every text comes from string resources. The four status configs are given
     * in the library's progress, success, error and cancelled order. Each one is titled with the
     * app name, shows the launcher icon and differs only in its message.
     */
    public final UploadNotificationConfig getUploadNotificationConfig () {
        return new UploadNotificationConfig(
                "UPLOAD_NOTIFICATION_ID",
                false,
                new UploadNotificationStatusConfig(
                        getView().getContext().getString(AppResources.string.app_name),
                        getView().getContext().getString(R.string.upload_in_progress),
                        AppResources.mipmap.ic_launcher
                ),
                new UploadNotificationStatusConfig(
                        getView().getContext().getString(AppResources.string.app_name),
                        getView().getContext().getString(R.string.upload_completed),
                        AppResources.mipmap.ic_launcher
                ),
                new UploadNotificationStatusConfig(
                        getView().getContext().getString(AppResources.string.app_name),
                        getView().getContext().getString(R.string.upload_failed),
                        AppResources.mipmap.ic_launcher
                ),
                new UploadNotificationStatusConfig(
                        getView().getContext().getString(AppResources.string.app_name),
                        getView().getContext().getString(R.string.upload_canceled),
                        AppResources.mipmap.ic_launcher
                )
        );
    }

    public ContentController(VolleyUi vui) {
        super(vui);
    }

    public void getContentTypes(String baseUrl, CoreController.ParsedResponse<List<ContentTypeCategoryModel>> listener) {

        ((APICtrl) rest).getContentTypes(baseUrl, new ContentCategoriesListener(this, listener, listener));
    }

    public void uploadNewContent(final LifecycleOwner lifecycleOwner, ArrayList<NewContentMediaAdapter.NewMedia> imagesUri, HashMap<String, String> options, RequestObserverDelegate requestObserverDelegate) {
        ((APICtrl) rest).uploadNewContent(getView().getContext(), lifecycleOwner, getToken(), imagesUri, options, getUploadNotificationConfig(), requestObserverDelegate);
    }

    public void uploadNewDiscussion(final LifecycleOwner lifecycleOwner, ArrayList<NewContentMediaAdapter.NewMedia> imagesUri, HashMap<String, String> options, RequestObserverDelegate requestObserverDelegate) {
        ((APICtrl) rest).uploadNewDiscussion(getView().getContext(), lifecycleOwner, getToken(), imagesUri, options, getUploadNotificationConfig(), requestObserverDelegate);
    }

    public void uploadNewEvent(final LifecycleOwner lifecycleOwner, ArrayList<NewContentMediaAdapter.NewMedia> imagesUri, HashMap<String, String> options, RequestObserverDelegate requestObserverDelegate) {
        ((APICtrl) rest).uploadNewEvent(getView().getContext(), lifecycleOwner, getToken(), imagesUri, options, getUploadNotificationConfig(), requestObserverDelegate);
    }

    public void uploadNewProduct(final LifecycleOwner lifecycleOwner, ArrayList<NewContentMediaAdapter.NewMedia> imagesUri, HashMap<String, String> options, RequestObserverDelegate requestObserverDelegate) {
        ((APICtrl) rest).uploadNewProduct(getView().getContext(), lifecycleOwner, getToken(), imagesUri, options, getUploadNotificationConfig(), requestObserverDelegate);
    }
}
