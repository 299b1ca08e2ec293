/*
 * Contract between the new-content forms and their host, covering media editing, place and
 * progress.
 */
package it.qualebex.qualebex.ui.listener;

import android.location.Address;

/**
 * Host of the new-content forms.
 */
public interface UploadListener {

    /**
     * Shows the editing controls for images (true) or for a video (false).
     */
    void onEditMediaType(boolean isImageType);

    /**
     * Shows the media editing controls, or hides them when there is no media.
     */
    void onShowEditMedia(boolean isEmpty);

    /**
     * The place of the content, picked on the map or read from the GPS.
     */
    void setPosition(Address address);

    /**
     * true shows the progress indicator while work runs; false hides it.
     */
    void showProgress(boolean show);
}
