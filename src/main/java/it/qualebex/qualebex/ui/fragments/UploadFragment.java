/*
 * Collects media, location and form data for a new post and uploads it as one of four kinds:
 * event, content, product or discussion. uploadNewContent shows a progress dialog, creates
 * uploadResultIntent and hands the media and parameters to ContentController. Progress and the
 * final outcome are written into that intent, with storeUploadResult recording the outcome, and
 * deliverUploadResult shows them and reports an analytics event. Media are picked through
 * FilePicker using activity-result launchers registered at construction, and addMediaFiles appends
 * them to newMediaList with a cap of five photos. onStart must run before an upload because it
 * creates the dialog, session, analytics and controller; onDestroy deletes the app's external
 * files directory and stops location updates.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.GpsLocationCallback;
import app.ui.listeners.LocationPermissionRequest;
import app.ui.listeners.UploadActivityResultCallback;
import app.ui.listeners.UploadMediaDataProvider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.UploadMediaChoiceListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataAdapters.NewDiscussionAdapter;
import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
import it.qualebex.qualebex.dataControllers.ContentController;
import it.qualebex.qualebex.dataModels.NewContentError;
import it.qualebex.qualebex.dialog.DialogUpload;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.listener.UploadListener;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.FilePicker;
import it.qualebex.network.uielements.CoreFragment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UploadFragment extends CoreFragment implements NewContentMediaAdapter.NewContentUploadListener, FilePicker.NewFileCreated {

    /**
     * Selects which ContentController upload method runs and which analytics action and label
     * deliverUploadResult reports.
     */
    public enum UploadType implements Serializable {
        EVENT,
        CONTENT,
        PRODUCT,
        DISCUSSION
    }

    /**
     * Final, so whatever holds a reference to it keeps seeing the same list; entries with type 0
     * count as photos toward the five-photo limit in addMediaFiles.
     */
    public final ArrayList<NewContentMediaAdapter.NewMedia> newMediaList = new ArrayList<>();
    public NewContentMediaAdapter mediaAdapter;
    /**
     * Created on the first picker dialog and reused after that.
     */
    public FilePicker filePicker = null;
    public NewContentAdapter contentAdapter;
    public UploadType uploadType;
    public DialogUpload uploadDialog;
    public String takePhotoLabel;
    public String choosePhotoLabel;
    public String chooseVideoLabel;
    public String cancelLabel;
    // Holds the progress or the final outcome of the running upload
    public Intent uploadResultIntent = null;
    public UploadListener uploadListener;
    public PermissionRequestListener permissionListener;
    public Geocoder geocoder;
    public static final String LOCATION_PICK_LATITUDE = "activity.loc.picker.latitude";
    public static final String LOCATION_PICK_LONGITUDE = "activity.loc.picker.longitude";
    public QualeBexSession session;
    public QualeBexAnalytics analytics;
    public String createdFilePath;
    /**
     * Null while no video has been added; onAddContentMediaClick uses this to decide whether to
     * offer the video choice.
     */
    public String videoPath;
    public NewEventAdapter eventAdapter;
    public NewProductAdapter productAdapter;
    public NewDiscussionAdapter discussionAdapter;
    /**
     * Decides between the external (category 13) and internal (category 12) failure analytics in
     * deliverUploadResult.
     */
    public boolean isExternal;
    public ContentController contentController;
    /**
     * Set from the "type" post parameter for CONTENT and PRODUCT uploads only, because only their
     * analytics labels embed it.
     */
    public String typeName;
    /**
     * Kept in a field so onDestroy can unregister the same callback that onLocationRequest
     * registered.
     */
    public GpsLocationCallback locationCallback;
    public boolean hasPendingUpload;

    /**
     * Launchers are registered as field initializers because AndroidX requires registration before
     * the fragment is created. The index 0 to 3 passed to UploadActivityResultCallback tells the
     * shared callback which launcher a result came from; index 0 belongs to the launcher used for
     * MapActivity.
     */
    public final ActivityResultLauncher mapLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadActivityResultCallback(this, 0));
    public final ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadActivityResultCallback(this, 1));
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadActivityResultCallback(this, 2));
    public final ActivityResultLauncher videoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UploadActivityResultCallback(this, 3));

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts run inside one try, so if the host implements UploadListener but not
        // PermissionRequestListener, the second cast fails and both listeners end up null.
        try {
            uploadListener = (UploadListener) context;
            permissionListener = (PermissionRequestListener) context;
        } catch (Exception ex) {
            uploadListener = null;
            permissionListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is built from the fragment's view, so it exists only when a view is present;
        // uploadNewContent and deliverUploadResult both rely on it.
        if (getView() != null) {
            uploadDialog = new DialogUpload(getView());
        }

        session = QualeBexSession.getInstance(getActivity());

        analytics = QualeBexAnalytics.getInstance(getContext());

        contentController = new ContentController(this);
        // The Geocoder uses the Italian locale for the results it returns.
        geocoder = new Geocoder(getContext(), Locale.ITALY);
    }

    @Override
    public void onStop() {
        cancelAllRequests();
        super.onStop();
    }


    /**
     * Each call replaces the previous mediaAdapter; the flag decides whether several items can be
     * selected at once.
     */
    public NewContentMediaAdapter setNewContentMediaAdapter(boolean isMultipleItemsSelection) {
        mediaAdapter = new NewContentMediaAdapter(new UploadMediaDataProvider(this), this, isMultipleItemsSelection, true);
        return mediaAdapter;
    }

    public NewContentAdapter getNewContentAdapter() {
        return contentAdapter;
    }

    public void setNewContentAdapter(NewContentAdapter newContentAdapter) {
        contentAdapter = newContentAdapter;
    }

    public NewDiscussionAdapter getNewDiscussionAdapter() {
        return discussionAdapter;
    }

    public void setNewDiscussionAdapter(NewDiscussionAdapter newDiscussionAdapter) {
        discussionAdapter = newDiscussionAdapter;
    }

    public NewContentMediaAdapter getNewContentMediaAdapter() {
        return mediaAdapter;
    }

    public NewEventAdapter getNewEventAdapter() {
        return eventAdapter;
    }

    public void setNewEventAdapter(NewEventAdapter newEventAdapter) {
        eventAdapter = newEventAdapter;
    }

    public NewProductAdapter getNewProductAdapter() {
        return productAdapter;
    }

    public void setNewProductAdapter(NewProductAdapter newProductAdapter) {
        productAdapter = newProductAdapter;
    }

    public ArrayList<NewContentMediaAdapter.NewMedia> getNewMediaList() {
        return newMediaList;
    }

    @Override
    public void onDestroy() {
        // Deletes the whole app-specific external files directory, the directory itself included,
        // so files created for this upload do not remain after the fragment is destroyed.
        if (getContext() != null) {
            deleteRecursively(getContext().getExternalFilesDir(null));
        }
        if (getContext() != null) {
            // Only a callback registered by onLocationRequest is removed; if no location was
            // requested, the field is null and nothing happens.
            if (locationCallback != null)
                LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Deletes depth-first, children before their parent, because a non-empty directory cannot be
     * deleted. listFiles returns null for a plain file, so a file skips the loop and is deleted
     * directly. The result of delete is ignored, so anything that cannot be removed is left in
     * place without notice.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        File[] directoryFiles = file.listFiles();
        if (directoryFiles != null && file.isDirectory()) {
            for (File mediaFile : directoryFiles) {
                deleteRecursively(mediaFile);
            }
        }
        file.delete();
    }

    /**
     * Records the final outcome without showing it: it clears the session's in-progress flag and
     * adds "success" (plus "reason" on failure) to uploadResultIntent, which uploadNewContent must
     * already have created; deliverUploadResult shows it later.
     */
    public static void storeUploadResult(UploadFragment fragment, String errorMessage, boolean success) {
        if (fragment.getContext() != null) {
            fragment.session.saveUploadNewContentInProgress(false, fragment.getContext());
        }
        fragment.uploadResultIntent.putExtra("success", success);
        if (!success) {
            fragment.uploadResultIntent.putExtra("reason", errorMessage);
        }
    }

    public static void deliverUploadResult(UploadFragment fragment) {
        // Nothing happens unless the fragment is resumed and an upload intent exists, so an
        // outcome stored while the fragment is paused waits in uploadResultIntent until a later
        // call.
        if (fragment.isResumed() && fragment.uploadResultIntent != null) {
            // The "success" extra marks a final outcome; without it the intent holds only
            // progress.
            if (fragment.uploadResultIntent.hasExtra("success")) {
                String label = "published";
                // These defaults stay in effect when uploadType is null: label "published" and
                // action 0.
                int action = 0;
                if (!fragment.uploadResultIntent.getBooleanExtra("success", true)) {
                    fragment.uploadDialog.showDialogError(fragment.uploadResultIntent.getStringExtra("reason"));
                    if (fragment.getContext() != null) {
                        int category;
                        QualeBexWebAnalytics analytics;
                        // Failures are reported under category 13 for external uploads and 12 for
                        // internal ones, and each of the two branches has its own action number
                        // per upload type.
                        if (fragment.isExternal) {
                            analytics = ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics();
                            category = 13;
                            if (fragment.uploadType != null) {
                                switch (fragment.uploadType) {
                                    case CONTENT:
                                        action = 39;
                                        break;
                                    case EVENT:
                                        action = 41;
                                        break;
                                    case DISCUSSION:
                                        action = 38;
                                        break;
                                    case PRODUCT:
                                        action = 40;
                                        break;
                                }
                            }
                            if (fragment.uploadType != null) {
                                switch (fragment.uploadType) {
                                    case CONTENT:
                                        // Type-based labels lower-case typeName with Locale.ROOT
                                        // and replace each space with an underscore before the
                                        // suffix is added, so a type "Road Works" contributes
                                        // "road_works" ahead of "_reports_external_errors".
                                        label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_reports_external_errors");
                                        break;
                                    case EVENT:
                                        label = "general_events_external_errors";
                                        break;
                                    case DISCUSSION:
                                        label = "general_discussions_external_errors";
                                        break;
                                    case PRODUCT:
                                        label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_ads_and_deals_external_errors");
                                        break;
                                }
                            }
                        } else {
                            analytics = ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics();
                            category = 12;
                            if (fragment.uploadType != null) {
                                switch (fragment.uploadType) {
                                    case CONTENT:
                                        action = 35;
                                        break;
                                    case EVENT:
                                        action = 37;
                                        break;
                                    case DISCUSSION:
                                        action = 34;
                                        break;
                                    case PRODUCT:
                                        action = 36;
                                        break;
                                }
                            }
                            if (fragment.uploadType != null) {
                                switch (fragment.uploadType) {
                                    case CONTENT:
                                        label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_reports_internal_errors");
                                        break;
                                    case EVENT:
                                        label = "general_events_internal_errors";
                                        break;
                                    case DISCUSSION:
                                        label = "general_discussions_internal_errors";
                                        break;
                                    case PRODUCT:
                                        label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_ads_and_deals_internal_errors");
                                        break;
                                }
                            }
                        }
                        analytics.trackEvent(category, action, label);
                    }
                } else {
                    // On success the event uses category 10 and the host activity's result is set
                    // to RESULT_OK with an empty intent, which requires the fragment's context to
                    // be an Activity.
                    fragment.uploadDialog.showDialogSuccess(fragment.getString(AppResources.string.content_upload_ok));
                    if (fragment.getContext() != null) {
                        QualeBexWebAnalytics analytics = ((MainAppLauncher) fragment.getContext().getApplicationContext()).getAnalytics();
                        if (fragment.uploadType != null) {
                            switch (fragment.uploadType) {
                                case CONTENT:
                                    action = 31;
                                    break;
                                case EVENT:
                                    action = 33;
                                    break;
                                case DISCUSSION:
                                    action = 30;
                                    break;
                                case PRODUCT:
                                    action = 32;
                                    break;
                            }
                        }
                        if (fragment.uploadType != null) {
                            switch (fragment.uploadType) {
                                case CONTENT:
                                    label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_reports_published");
                                    break;
                                case EVENT:
                                    label = "general_events_published";
                                    break;
                                case DISCUSSION:
                                    label = "general_discussion_published";
                                    break;
                                case PRODUCT:
                                    label = StringHelpersKt.concat(fragment.typeName.toLowerCase(Locale.ROOT).replaceAll(" ", "_"), "_ads_and_deals_published");
                                    break;
                            }
                        }
                        analytics.trackEvent(10, action, label);
                        Activity uploadActivity = (Activity) fragment.getContext();
                        uploadActivity.setResult(Activity.RESULT_OK, new Intent());
                    }
                }
                // Clearing the intent after a final outcome means the dialog and the analytics
                // event happen only once per upload.
                fragment.uploadResultIntent = null;
            } else {
                // Progress case: the percentage is written times 100 divided by total using
                // integer division, so 250 written of 1000 total gives 25 and 999 of 1000 gives
                // 99.
                long written = fragment.uploadResultIntent.getLongExtra("written", 0);
                long total = fragment.uploadResultIntent.getLongExtra("total", 0);
                long percentage = written * 100 / total;
                fragment.uploadDialog.setProgress(percentage);
            }
        }
    }

    public void uploadNewContent(HashMap<String, String> postParameters, @NonNull Intent i, UploadType uploadType) {
        // Each upload starts with a fresh intent that has no "success" extra, so
        // deliverUploadResult treats it as progress until storeUploadResult adds the outcome.
        uploadResultIntent = new Intent("it.qualebex.app.upload.content");
        this.uploadType = uploadType;
        // One-element arrays give UploadResultCallback shared, writable slots for an error string
        // and a NewContentError.
        final String[] memorizedError = new String[1];
        final NewContentError[] memorizedJsonError = new NewContentError[1];
        // Needs the uploadDialog created in onStart; the dialog is shown before the request
        // starts.
        uploadDialog.showDialog(getString(AppResources.string.content_uploading));

        switch (uploadType) {
            case CONTENT:
                contentController.uploadNewContent(this, i.getParcelableArrayListExtra("media"), postParameters, new UploadResultCallback(this, memorizedError, memorizedJsonError));
                // deliverUploadResult reads typeName to build the CONTENT and PRODUCT analytics
                // labels.
                typeName = postParameters.get("type");
                break;
            case EVENT:
                contentController.uploadNewEvent(this, i.getParcelableArrayListExtra("media"), postParameters, new UploadResultCallback(this, memorizedError, memorizedJsonError));
                break;
            case PRODUCT:
                contentController.uploadNewProduct(this, i.getParcelableArrayListExtra("media"), postParameters, new UploadResultCallback(this, memorizedError, memorizedJsonError));
                typeName = postParameters.get("type");
                break;
            case DISCUSSION:
                contentController.uploadNewDiscussion(this, i.getParcelableArrayListExtra("media"), postParameters, new UploadResultCallback(this, memorizedError, memorizedJsonError));
                break;
        }

    }

    @Override
    public void onEditContent(boolean isImageType) {
        // Forwards the edit request to the host activity, which must implement UploadListener.
        uploadListener.onEditMediaType(isImageType);
    }

    @Override
    public void onFileCreated(String filePath) {
        // Remembers the path that FilePicker reports for the file it just created.
        createdFilePath = filePath;
    }

    /**
     * Opens the media picker; the video entry is offered only while no video has been added,
     * since an upload holds at most one.
     */
    @Override
    public void onAddContentMediaClick() {
        onDialogPicker(videoPath == null);
    }

    @Override
    public void onDialogPicker(boolean showVideoMenuItem) {
        // A single FilePicker is kept and wired to this fragment and to the camera, video and
        // gallery launchers.
        if (filePicker == null) {
            filePicker = new FilePicker(this, this, cameraLauncher, videoLauncher, galleryLauncher);
        }
        //Dialog picker
        takePhotoLabel = getString(R.string.take_photo);
        choosePhotoLabel = getString(AppResources.string.choose_photo_from_lib);
        chooseVideoLabel = getString(AppResources.string.choose_video_from_gal);
        cancelLabel = getString(AppResources.string.cancel);
        // With the video entry there are four items, otherwise three; the item array is passed to
        // the choice listener so it can map the chosen position back to its label.
        CharSequence[] items = showVideoMenuItem ? new CharSequence[]{takePhotoLabel, choosePhotoLabel, chooseVideoLabel, cancelLabel} : new CharSequence[]{takePhotoLabel, choosePhotoLabel, cancelLabel};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(AppResources.string.content_add_new_media);
        builder.setItems(items, new UploadMediaChoiceListener(2, this, items));
        builder.show();
    }

    public final void addMediaFiles(List<String> mediaFilePaths) {
        int photoCounter = 0;
        boolean limitReached = false;

        // Only entries already in the list with type 0 are counted as photos.
        for (int i = 0; i < newMediaList.size(); i++) {
            if (newMediaList.get(i).type == 0) {
                photoCounter++;
            }
        }

        // Each new path counts toward the limit of five. For example, with 3 photos already
        // present and 4 new paths, two paths are added, then the toast appears, the loop stops and
        // the remaining paths are dropped.
        for (int j = 0; j < mediaFilePaths.size(); j++) {
            if (photoCounter == 5) {
                Toast.makeText(getContext(), AppResources.string.max_images_upload, Toast.LENGTH_LONG).show();
                limitReached = true;
                break;
            }

            photoCounter++;
            newMediaList.add(new NewContentMediaAdapter.NewMedia(mediaFilePaths.get(j)));
        }
        // When the limit stopped the loop, the edit view is not shown; otherwise the host is told
        // whether the list is empty.
        if (!limitReached) {
            uploadListener.onShowEditMedia(newMediaList.isEmpty());
        }
        // Items from position 0 up to the new size are refreshed, which covers the newly appended
        // entries.
        mediaAdapter.notifyItemRangeChanged(0, newMediaList.size());
    }

    public void onGpsLocation() {
        // Hands the fine-location permission request to the host activity, together with a
        // LocationPermissionRequest bound to this fragment.
        permissionListener.requestPermissionCallback(new LocationPermissionRequest(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}));
    }

    public void onLocationPicker() {
        Intent mapActivity = new Intent(getContext(), MapActivity.class);
        // The picked location comes back through UploadActivityResultCallback with index 0.
        mapLauncher.launch(mapActivity);
    }

    public void onLocationRequest() {
        // Later builder calls override the constructor arguments, so the interval becomes 60000 ms
        // and the priority becomes balanced power accuracy instead of high accuracy and
        // Long.MAX_VALUE.
        LocationRequest request = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, Long.MAX_VALUE)
                .setWaitForAccurateLocation(false)
                .setIntervalMillis(60 * 1000)
                .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                .build();
        locationCallback = new GpsLocationCallback(this);
        if (getContext() != null) {
            // A null Looper makes the fused provider deliver updates on the calling thread's
            // looper; the callback is stored in a field first so onDestroy can remove it.
            LocationServices.getFusedLocationProviderClient(getContext()).requestLocationUpdates(request, locationCallback, null);
        }
    }
}
