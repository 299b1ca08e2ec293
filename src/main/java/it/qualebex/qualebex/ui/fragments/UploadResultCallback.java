/*
 * Receives upload events from the upload service and records them on an UploadFragment. Progress
 * byte counts go into the fragment's uploadResultIntent and are delivered at once. onSuccess and
 * onError fill slot 0 of two one-element arrays, a failure message and the rejected form fields,
 * which the caller passes in and can therefore read too. When the upload completes, the outcome is
 * stored on the fragment, delivered, and the form fields are marked; when it completes while not
 * observed, it is only stored.
 */
package it.qualebex.qualebex.ui.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import it.qualebex.qualebex.dataModels.NewContentError;

/**
 * Follows the upload of a new content, event, product or discussion. Progress goes to the upload
 * dialog as it arrives. The server's answer is kept: "success" "false" is a failure, whose
 * "description" is the message shown and whose "errors" object, when present, marks the fields of
 * the form that were rejected. When the upload ends the outcome is stored on the screen and shown
 * as soon as the screen is in front.
 */
public final class UploadResultCallback implements RequestObserverDelegate {

    /**
     * Receives every result; its form is the one marked.
     */
    public final UploadFragment fragment;
    /**
     * The failure message of this upload, or null while it has not failed.
     */
    public final String[] memorizedError;
    /**
     * The rejected form fields of this upload, or null when the server sent none.
     */
    public final NewContentError[] memorizedJsonError;

    /**
     * Only slot 0 of each array is used; the arrays are kept as given, so writes here are seen by
     * anyone else holding them.
     */
    public UploadResultCallback(UploadFragment fragment, String[] memorizedError, NewContentError[] memorizedJsonError) {
        this.fragment = fragment;
        this.memorizedError = memorizedError;
        this.memorizedJsonError = memorizedJsonError;
    }

    @Override
    public void onProgress(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        // The keys "written" and "total" carry uploadedBytes and totalBytes, such as 512 and 2048
        // for a quarter done; each event overwrites the previous values.
        fragment.uploadResultIntent.putExtra("written", uploadInfo.uploadedBytes);
        fragment.uploadResultIntent.putExtra("total", uploadInfo.totalBytes);
        UploadFragment.deliverUploadResult(fragment);
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull ServerResponse serverResponse) {
        try {
            // A body that is not a JSON object throws and becomes the failure message in the
            // catch.
            JSONObject reply = new JSONObject(serverResponse.getBodyString());
            // Only a "success" of "false", in any case, is a failure; a missing key gives "" and
            // counts as success.
            if (reply.optString("success").equalsIgnoreCase("false")) {
                // A missing "description" gives "", which is still non-null, so the upload counts
                // as failed with an empty message.
                memorizedError[0] = reply.optString("description");
                JSONObject errors = reply.optJSONObject("errors");
                if (errors != null)
                    memorizedJsonError[0] = new NewContentError(errors);
            }
        } catch (JSONException e) {
            // The parse error's text becomes the message, so an unreadable reply counts as a
            // failure.
            memorizedError[0] = e.getLocalizedMessage();
        }
    }

    @Override
    public void onError(@NonNull Context context, @NonNull UploadInfo uploadInfo, @NonNull Throwable exception) {
        // Failures of the request itself arrive here instead of in onSuccess.
        memorizedError[0] = exception.getLocalizedMessage();
    }

    @Override
    public void onCompleted(@NonNull Context context, @NonNull UploadInfo uploadInfo) {
        // Success means no message was stored, so any message, even "", is a failure; it is stored
        // before delivery so the delivery carries the final result.
        UploadFragment.storeUploadResult(fragment, memorizedError[0], memorizedError[0] == null);
        UploadFragment.deliverUploadResult(fragment);
        // Form marks come last, after the result has been delivered.
        showFormErrors();
    }

    /**
     * Nothing is delivered and no fields are marked here.
     */
    @Override
    public void onCompletedWhileNotObserving() {
        // The screen shows the stored outcome when it comes back to the front.
        UploadFragment.storeUploadResult(fragment, memorizedError[0], memorizedError[0] == null);
    }

    /**
     * Marks the rejected fields on the form of the screen that sent the upload.
     */
    public void showFormErrors() {
        NewContentError errors = memorizedJsonError[0];
        // Nothing to mark when the upload did not fail or the server sent no "errors" object.
        if (errors == null)
            return;

        // Each form type has its own checkIsFormError; an UploadFragment of any other type gets no
        // marks.
        if (fragment instanceof NewContentUploadFragment)
            ((NewContentUploadFragment) fragment).checkIsFormError(errors);
        else if (fragment instanceof NewEventUploadFragment)
            ((NewEventUploadFragment) fragment).checkIsFormError(errors);
        else if (fragment instanceof NewProductUploadFragment)
            ((NewProductUploadFragment) fragment).checkIsFormError(errors);
        else if (fragment instanceof NewDiscussionUploadFragment)
            ((NewDiscussionUploadFragment) fragment).checkIsFormError(errors);
    }
}
