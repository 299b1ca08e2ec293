/*
 * Builds and launches Android intents for three media actions: taking a photo, picking images from
 * the gallery and picking a video. Each start method launches through its matching
 * ActivityResultLauncher when one is set. Otherwise it falls back to
 * ActivityCompat.startActivityForResult on the activity, tagged with one of the REQUEST_ codes.
 * The camera path first creates an empty .jpg in the app's external files directory and reports
 * its path to the NewFileCreated listener. It then hands the camera a FileProvider content URI for
 * that file, so the captured image is written there.
 */
package it.qualebex.qualebex.utils;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilePicker {

    /**
     * Request codes passed to startActivityForResult on the fallback path; the receiving
     * onActivityResult tells the three flows apart by these values.
     */
    public static final int REQUEST_PHOTO_PICKER_ID = 0;
    public static final int REQUEST_CODE_CAPTURE_IMAGE = 1;
    public static final int REQUEST_PHOTO_PICK_VIDEO = 2;

    public final AppCompatActivity activity;
    public final Fragment fragment;
    public final NewFileCreated fileCreatedListener;

    /**
     * Stay null with the activity constructor unless assigned later, which routes every start
     * method to the request-code fallback.
     */
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher videoLauncher;

    /**
     * Activity-based picker: no launchers are stored, so results come back through the activity's
     * onActivityResult with the REQUEST_ codes above.
     */
    public FilePicker(AppCompatActivity activity, NewFileCreated fileCreatedListener) {
        this.activity = activity;
        this.fragment = null;
        this.fileCreatedListener = fileCreatedListener;
    }

    /**
     * Fragment-based picker: the given launchers deliver results to the fragment's registered
     * callbacks instead of request codes.
     */
    public FilePicker(Fragment fragment, NewFileCreated fileCreatedListener, ActivityResultLauncher<Intent> galleryLauncher, ActivityResultLauncher<Intent> cameraLauncher, ActivityResultLauncher<Intent> videoLauncher) {
        this.activity = null;
        this.fragment = fragment;
        this.fileCreatedListener = fileCreatedListener;
        this.galleryLauncher = galleryLauncher;
        this.cameraLauncher = cameraLauncher;
        this.videoLauncher = videoLauncher;
    }

    /**
     * Creates an empty image file and reports its absolute path to the listener before returning
     * it, so the caller can find the picture after the camera has written it.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ITALY).format(new Date());
        String newFileName = "JPEG_" + timeStamp + "_";

        File storageDir = fragment == null ? activity.getExternalFilesDir(null) : fragment.getContext().getExternalFilesDir(null);
        // createTempFile inserts a random part between the prefix and ".jpg", so two photos
        // started in the same second still get distinct files.
        File imageFile = File.createTempFile(newFileName, ".jpg", storageDir);

        String fileName = imageFile.getAbsolutePath();
        fileCreatedListener.onFileCreated(fileName);
        return imageFile;
    }

    /**
     * Launches nothing when the image file cannot be created, because the camera would have no
     * target to write to.
     */
    public void startPhotoShoot() {
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imageFile = null;
        try {
            imageFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (imageFile != null) {
            // The authority string must match a FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(fragment == null ? activity : fragment.getContext(),
                    "it.qualebex.cataniatoday", imageFile)
            );
            if (this.cameraLauncher != null) {
                cameraLauncher.launch(mIntent);
            } else {
                Bundle bundle = new Bundle();
                ActivityCompat.startActivityForResult(activity, mIntent, REQUEST_CODE_CAPTURE_IMAGE, bundle);
            }
        }
    }

    public void startPickFromGallery(boolean multiSelection) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (multiSelection) {
            // The extra is added only on request, so by default the picker returns a single image.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (this.galleryLauncher != null) {
            galleryLauncher.launch(intent);
        } else {
            Bundle bundle = new Bundle();
            ActivityCompat.startActivityForResult(activity, intent, REQUEST_PHOTO_PICKER_ID, bundle);
        }
    }

    public void startPickVideo() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        // Data and type are set in one call because setData alone clears the type and setType
        // alone clears the data.
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        if (this.videoLauncher != null) {
            videoLauncher.launch(intent);
        } else {
            Bundle bundle = new Bundle();
            ActivityCompat.startActivityForResult(activity, intent, REQUEST_PHOTO_PICK_VIDEO, bundle);
        }
    }

    public interface NewFileCreated {
        void onFileCreated(String filePath);
    }
}
