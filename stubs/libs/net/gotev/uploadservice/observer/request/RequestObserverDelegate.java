// Stands in for net.gotev.uploadservice.observer.request.RequestObserverDelegate of Android Upload Service (net.gotev:uploadservice).
package net.gotev.uploadservice.observer.request;

import android.content.Context;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;

/**
 * Receives the events of one upload on the main thread.
 */
public interface RequestObserverDelegate {

    void onProgress(Context context, UploadInfo uploadInfo);

    void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse);

    void onError(Context context, UploadInfo uploadInfo, Throwable exception);

    void onCompleted(Context context, UploadInfo uploadInfo);

    /**
     * Called instead of the other events when the upload ends after its observer's lifecycle
     * owner has been destroyed.
     */
    void onCompletedWhileNotObserving();
}
