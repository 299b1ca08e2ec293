/*
 * Drives a content-upload form: it fills a RecyclerView with NewContent rows, reacts to row taps
 * (location picker, GPS, media editing, a zone dialog), checks the required rows and turns the row
 * values into request parameters for uploadNewContent in UploadFragment. contentItems is the
 * single list shared by the adapter, the validation passes and the parameter builder, so errors
 * written onto items show up once the adapter is refreshed. onCreateView must run first, because
 * it creates that list, the adapter, keyboardUtil, session2 and selectedZoneIndex that the other
 * methods read. Coordinates arrive separately through setCoordinates and are read only when the
 * request is built.
 */
package it.qualebex.qualebex.ui.fragments;

import app.feed.listeners2.DispatchClickListener;

import app.ui.listeners.RadioRowClickListener;
import app.ui.listeners.ContentValueTextWatcher;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.feed.Feed;
import it.qualebex.qualebex.dataAdapters.NewContentAdapter;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.dataModels.NewContentError;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.tasks.DeferredCallback;

public class NewContentUploadFragment extends UploadFragment implements NewContentAdapter.NewContentFormListener {

    public static final int DEFAULT_SELECTION = 0;

    /**
     * The same list object is handed to NewContentAdapter, so setError calls here change what the
     * adapter draws after notifyDataSetChanged.
     */
    public ArrayList<NewContent> contentItems;
    public KeyboardUtil keyboardUtil;

    public RecyclerView newContentRecycler;
    public View progressContainer;
    public ProgressBar progressBar;

    /**
     * Null until setCoordinates is called; while null, sendData leaves out the latitude and
     * longitude keys.
     */
    public LatLng coordinates;
    public UserRowView cityZoneRow, zoneRow;
    /**
     * Read each time the zone dialog opens to decide which radio row starts checked.
     */
    public AtomicInteger selectedZoneIndex;

    public QualeBexSession session2;

    /**
     * Sent as the "type" request parameter in sendData.
     */
    public String typeId;


    public RecyclerView getNewContentRecycler() {
        return newContentRecycler;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_new_content_upload, container, false);

        // Without arguments the title falls back to the typology string.
        String titleToolbar = getArguments() != null ? getArguments().getString("TITLE") : getString(R.string.typology);

        // Without arguments the id falls back to the same typology string as the title.
        typeId = getArguments() != null ? getArguments().getString("ID_KEY") : getString(R.string.typology);

        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.setTitle(titleToolbar, CNToolbar.GRAVITY_CENTER).showBack();
        }

        progressContainer = view.findViewById(AppResources.id.progress_container);
        progressBar = view.findViewById(AppResources.id.progress);

        newContentRecycler = view.findViewById(AppResources.id.new_content_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        newContentRecycler.setLayoutManager(manager);

        contentItems = NewContent.getContentItemList(getContext());
        setNewContentAdapter(new NewContentAdapter(contentItems, this));
        newContentRecycler.setAdapter(getNewContentAdapter());

        // Both fields stay null when the fragment has no activity; onShowKeyboard guards against
        // that, and sendData only uses session2 when a context exists.
        if (getActivity() != null) {
            session2 = QualeBexSession.getInstance(getActivity());
            keyboardUtil = new KeyboardUtil(getActivity());
        }

        // A new AtomicInteger starts at 0, so the first dialog opens with the city row checked.
        selectedZoneIndex = new AtomicInteger();

        ((MainAppLauncher) view.getContext().getApplicationContext()).getAnalytics().trackScreen("UGC creation");

        return view;
    }

    @Override
    public void onShowKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();
        }
    }

    @Override
    public void onTextChange(EditText editText, NewContent.ContentType contentType) {
        // Every call attaches another watcher, so calling it twice for the same field leaves two
        // watchers reporting to this fragment.
        editText.addTextChangedListener(new ContentValueTextWatcher(this, contentType));
    }

    @Override
    public void onItemSelected(NewContent.ContentType type) {
        // Only these four types do anything; any other type falls through the switch with no
        // effect.
        switch (type) {
            case POSITION:
                keyboardUtil.hideKeyboard();
                onLocationPicker();
                break;

            case GPS:
                keyboardUtil.hideKeyboard();
                onGpsLocation();
                break;

            case MEDIA:
                keyboardUtil.hideKeyboard();
                // Flips the media adapter between editing and not editing on each tap.
                getNewContentMediaAdapter().setEditing(!getNewContentMediaAdapter().isEditing());
                break;

            case POP_UP:
                // The dialog is shown before its window content is replaced, because AlertDialog
                // installs its own layout when first shown and would overwrite a view set earlier.
                AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.show();

                LayoutInflater li = getLayoutInflater();
                View v = li.inflate(AppResources.layout.view_zone_dialog, null);

                cityZoneRow = v.findViewById(AppResources.id.edit_zone_item_1);
                // Each row gets its own listener built with index 0 for the city row and 1 for the
                // zone row.
                cityZoneRow.setOnSectionClickListener(new RadioRowClickListener(this, 0));
                zoneRow = v.findViewById(AppResources.id.edit_zone_item_2);
                zoneRow.setOnSectionClickListener(new RadioRowClickListener(this,1));

                // Index 2 only unchecks the city row and leaves the zone row as inflated; any
                // other value leaves both rows as inflated.
                switch (selectedZoneIndex.get()) {
                    case 0:
                        cityZoneRow.setRadioChecked(true);
                        zoneRow.setRadioChecked(false);
                        break;
                    case 1:
                        zoneRow.setRadioChecked(true);
                        cityZoneRow.setRadioChecked(false);
                        break;
                    case 2:
                        cityZoneRow.setRadioChecked(false);
                        break;
                }

                dialog.getWindow().setContentView(v);
                QualeBexTextView confirmBtn = v.findViewById(AppResources.id.dialog_confirm_btn);
                // The confirm button gets a DispatchClickListener built with code 4, this fragment
                // and the dialog.
                confirmBtn.setOnClickListener(new DispatchClickListener(4, this, dialog));
                break;
        }
    }

    public void setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void sendData() {
        // Used only as a flag: any non-empty value means a required row failed and stops the
        // upload.
        String errorText = "";

        for (NewContent content : contentItems) {
            switch (content.getContentId()) {
                case DESCRIPTION:
                    // An empty description sets the missing-description error; a filled one clears
                    // any earlier error on that row.
                    if (content.getValue().isEmpty()) {
                        errorText = content.getContentType().toString();
                        content.setError(getString(AppResources.string.new_content_desc_missing));
                    } else {
                        content.setError("");
                    }
                    break;

                case POSITION:
                    // The missing-location error is set only when the row has no error yet; if the
                    // value is empty but an error is already present, errorText stays empty, so
                    // this row alone does not stop the upload.
                    if (content.getValue().isEmpty() && content.getError().isEmpty()) {
                        errorText = content.getContentType().toString();
                        content.setError(getString(AppResources.string.new_content_location_missing));
                    }
                    break;
            }
        }

        // Refreshes the adapter so the new error texts appear, then returns without saving state
        // or uploading.
        if (!errorText.isEmpty()) {
            getNewContentAdapter().notifyDataSetChanged();
            return;
        }

        if (getContext() != null) {
            // Records in the session that an upload is in progress before the request is started.
            session2.saveUploadNewContentInProgress(true, getContext());
        }

        // The intent carries the video path, only when videoPath is set, and the media list, both
        // taken from UploadFragment.
        Intent intent = new Intent(getContext(), NewContentUploadFragment.class);
        if (videoPath != null) {
            intent.putExtra("video", videoPath);
        }

        intent.putParcelableArrayListExtra("media", getNewMediaList());

        HashMap<String, String> requestParams = new HashMap<>();
        // "type" is added for every request, before any row values.
        requestParams.put("type", typeId);

        // Second pass: each row either sets one key through the shared put at the bottom or adds
        // its own keys and skips it.
        for (NewContent content : contentItems) {
            String key = "";
            String val = "";

            switch (content.getContentId()) {
                case TITLE:
                    key = "title";
                    val = content.getValue();
                    break;
                case DESCRIPTION:
                    key = "description";
                    val = content.getValue();
                    break;
                case POSITION:
                    String positionValue = content.getValue();
                    // Example: "Via Roma - 12, - Milano - (MI)" splits into four parts giving
                    // street "Via Roma", number "12", city "Milano" and province "MI"; with fewer
                    // parts the later keys are left out, and an empty value still yields an empty
                    // street name.
                    String[] locationInfo = positionValue.split("-");
                    requestParams.put("address_street_name", locationInfo[0].trim());
                    if (locationInfo.length >= 2) {
                        requestParams.put("address_street_number", locationInfo[1].replace(",", "").trim());
                    }

                    if (locationInfo.length >= 3) {
                        requestParams.put("address_city", locationInfo[2].trim());
                    }

                    if (locationInfo.length >= 4) {
                        requestParams.put("address_province", locationInfo[3]
                                .replace("(", "")
                                .replace(")", "")
                                .trim());
                    }

                    if (coordinates != null) {
                        try {
                            requestParams.put("address_latitude", String.valueOf(coordinates.latitude));
                            requestParams.put("address_longitude", String.valueOf(coordinates.longitude));
                        } catch (Exception e) {
                        }
                    }
                    // Skips the shared put below because the address keys were already added
                    // directly.
                    continue;
                case POP_UP:
                    key = "geo_visibility";
                    // Only a value equal to the upload_edit_zone_2 text maps to "zone"; any other
                    // value, empty included, maps to "city".
                    if (content.getValue().equals(getString(R.string.upload_edit_zone_2))) {
                        val = Feed.FeedGeoVisibility.ZONE.name().toLowerCase(Locale.ROOT);
                    } else {
                        val = Feed.FeedGeoVisibility.CITY.name().toLowerCase(Locale.ROOT);
                    }
                    break;
                // Rows with any other content id add nothing to the request.
                default:
                    continue;
            }

            // A later row with the same key overwrites the earlier value.
            requestParams.put(key, val);
        }

        // Hands the parameters and intent to UploadFragment, tagged as a CONTENT upload.
        uploadNewContent(requestParams, intent, UploadType.CONTENT);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void checkEnableConfirmBtn() {
        // For each ACTION row, the action is enabled only when every DESCRIPTION and POSITION row
        // has a non-empty value and no error; with no such rows the list stays empty and the
        // action is enabled.
        for (int index = 0; index < contentItems.size(); index++) {
            if (contentItems.get(index).getContentType().equals(NewContent.ContentType.ACTION)) {
                NewContentAdapter adapter = getNewContentAdapter();
                ArrayList<Boolean> boolList = new ArrayList<>();

                for (NewContent newContent : contentItems) {
                    if (newContent.getContentId().equals(NewContent.ContentId.DESCRIPTION)
                            || newContent.getContentId().equals(NewContent.ContentId.POSITION)) {
                        // A row counts as valid only when it has a value and its error text is
                        // empty, so an error from the server keeps the action disabled until
                        // something clears it.
                        boolList.add(!newContent.getValue().isEmpty() && newContent.getError().isEmpty());
                    }
                }

                boolean actionEnable = true;
                for (Boolean aBoolean : boolList) {
                    if (!aBoolean) {
                        actionEnable = false;
                        break;
                    }
                }

                adapter.setAction(actionEnable);
                // Posts a DeferredCallback built with the row index, 10 and this fragment to the
                // recycler's message queue instead of running it at once.
                newContentRecycler.post(new DeferredCallback(index, 10, this));
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void checkIsFormError(NewContentError contentError) {
        for (NewContent newContent : contentItems) {
            switch (newContent.getContentId()) {
                case TITLE:
                    if (contentError != null && contentError.getTitle() != null
                            && !contentError.getTitle().isEmpty()) {
                        String error = contentError.getTitle();
                        newContent.setError(error);
                    }
                    break;

                case DESCRIPTION:
                    if (contentError != null && contentError.getDescription() != null
                            && !contentError.getDescription().isEmpty()) {
                        String error = contentError.getDescription();
                        newContent.setError(error);
                    }
                    break;

                case POSITION:
                    if (contentError != null && contentError.getStreetName() != null
                            && !contentError.getStreetName().isEmpty()) {
                        String error = contentError.getStreetName();
                        newContent.setError(error);
                    }

                    if (contentError != null && contentError.getStreetNumber() != null
                            && !contentError.getStreetNumber().isEmpty()) {
                        String error = contentError.getStreetNumber();
                        newContent.setError(error);
                    }

                    if (contentError != null && contentError.getCity() != null
                            && !contentError.getCity().isEmpty()) {
                        String error = contentError.getCity();
                        newContent.setError(error);
                    }

                    if (contentError != null && contentError.getProvince() != null
                            && !contentError.getProvince().isEmpty()) {
                        String error = contentError.getProvince();
                        newContent.setError(error);
                    }
                    break;

                case MEDIA:
                    if (contentError != null && contentError.getMedia() != null
                            && !contentError.getMedia().isEmpty()) {
                        String error = contentError.getMedia();
                        newContent.setError(error);
                    }
                    break;
            }
        }

        // One full refresh after all rows are updated, rather than one per changed row.
        getNewContentAdapter().notifyDataSetChanged();
    }

    @Override
    public NewContentMediaAdapter onContentMediaAdapter() {
        // Delegates to UploadFragment, passing true.
        return setNewContentMediaAdapter(true);
    }

    /**
     * Relies on onCreateView having bound both views; the container and the bar always share the
     * same visibility.
     */
    public void showProgress(boolean isShow) {
        progressContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
