/*
 * Handles the outcome of a storage permission request for files picked by the user. When the
 * request is denied it shows a dialog whose confirm button opens the app's system settings. When
 * it is granted it collects every picked URI, turns on the fragment's progress indicator and hands
 * the URIs to a UriResolver. A MultiCallbackListener built around the same fragment and an empty
 * path list receives the resolver's results.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.Intent;

import it.qualebex.qualebex.ui.activities.MultiCallbackListener;
import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.utils.UriResolver;

import java.util.ArrayList;

/**
 * Request for permissions to read the files picked by the user
 */
public final class PickedFilesPermissionRequest extends PermissionsActivity.PermissionRequest {

    /** A reference to the fragment */
    public final UploadFragment fragment;

    /** The intent related to the user selection */
    public final Intent intent;

    public PickedFilesPermissionRequest(final UploadFragment fragment, final String[] permissions, final Intent intent) {
        super(permissions);
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onPermissionsResult(boolean permitted) {
        if (!permitted)
            fragment.permissionListener.showStoragePermissionDialog(new StorageSettingsListener(this));
        else {
            // A multi-selection arrives as ClipData with one item per file, while a single pick
            // comes only as getData; if neither is set the list stays empty and the resolver still
            // runs with no URIs.
            ArrayList<UriResolver.UriContent> uris = new ArrayList<>();

            if (intent.getClipData() != null) {
                ClipData clipData = intent.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris.add(new UriResolver.UriContent(false, item.getUri()));
                }
            }
            else if (intent.getData() != null)
                uris.add(new UriResolver.UriContent(false, intent.getData()));

            // Progress is shown before resolution starts, so it stays visible until the resolver's
            // callback finishes.
            fragment.uploadListener.showProgress(true);

            // This list starts empty and is shared with the callback, which gets the resolved
            // paths.
            final ArrayList<String> paths = new ArrayList<>();
            UriResolver resolver = new UriResolver(fragment.getContext(), new MultiCallbackListener(4, fragment, paths));
            resolver.addUri(uris.toArray(new UriResolver.UriContent[0]));
            resolver.execute();
        }
    }
}
