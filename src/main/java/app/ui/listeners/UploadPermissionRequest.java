package app.ui.listeners;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.ui.activities.PermissionsActivity;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.utils.UriResolver;

import java.util.List;

/**
 * Request for the storage permission needed to attach a picked video
 */
public final class UploadPermissionRequest extends PermissionsActivity.PermissionRequest {
    /**
     * A reference to the fragment that creates the new content
     */
    public final UploadFragment fragment;

    /**
     * The result of the media picker
     */
    public final ActivityResult result;

    public UploadPermissionRequest(final UploadFragment fragment, final String[] permissions, final ActivityResult result) {
        super(permissions);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onPermissionsResult(boolean permitted) {
        // A denial shows the storage dialog and performs no resolution.
        if(!permitted)
            fragment.permissionListener.showStoragePermissionDialog(new OpenUploadSettingsListener(this));
        else {
            fragment.uploadListener.showProgress(true);
            // Resolution runs through the ResolveCallback with type 0, which passes the results
            // back to handleResolves.
            UriResolver resolver = new UriResolver(fragment.getContext(), new ResolveCallback(this, 0));
            // The picker result is assumed to carry data with a URI.
            resolver.addUri(new UriResolver.UriContent(true, result.getData().getData()));
            resolver.execute();
        }
    }

    public void handleResolves(List<String> uris) {
        //la verifica del tipo di file non avviene se si lascia il permesso ma in questo punto
        if(uris.toString().equalsIgnoreCase("FILE_NOT_SUPPORTED"))
            Toast.makeText(fragment.getContext(), R.string.error_generic_file_type, Toast.LENGTH_LONG).show();
        else if(uris.size() != 0) {
            // The first resolved path becomes the upload's video only once it is added below.
            String videoPath = uris.get(0);
            boolean videoAlreadyAdded = false;
            // Only one video is allowed, so an existing media entry of type 1 blocks this one from
            // being added.
            for(int index = 0; index < fragment.newMediaList.size(); index++) {
                // type 1 marks a video; only one video may be attached
                if(fragment.newMediaList.get(index).type == 1) {
                    Toast.makeText(fragment.getContext(), R.string.max_video_upload, Toast.LENGTH_LONG).show();
                    fragment.mediaAdapter.notifyItemChanged(fragment.newMediaList.size());
                    videoAlreadyAdded = true;
                    break;
                }
            }

            if(!videoAlreadyAdded) {
                if(!videoPath.equalsIgnoreCase("FILE_NOT_SUPPORTED")) {
                    fragment.videoPath = videoPath;
                    fragment.newMediaList.add(new NewContentMediaAdapter.NewMedia(videoPath, 1));
                    fragment.uploadListener.onShowEditMedia(fragment.newMediaList.isEmpty());
                    fragment.mediaAdapter.notifyItemChanged(fragment.newMediaList.size());
                }
                else
                    Toast.makeText(fragment.getContext(), R.string.error_generic_file_type, Toast.LENGTH_LONG).show();
            }
        }

        // Progress is hidden on every path, including an empty result.
        fragment.uploadListener.showProgress(false);
    }
}
