/*
 * Shows the form for creating a new product: the rows come from NewContent.getProductItemList, are
 * held in contents and are drawn by a NewProductAdapter in a vertical RecyclerView. The fragment
 * is the adapter's form listener, so text edits, row taps and the zone pop-up all report back here
 * and update the shared contents list, zoneSelection and coordinates. checkEnableConfirmBtn
 * recomputes whether the action row is enabled from the title and description rows, and
 * checkIsFormError copies error messages onto the matching rows. sendData checks the required
 * fields, builds the upload parameters from every row and hands them to uploadNewContent as a
 * PRODUCT upload.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.ProductSelectionClickListener;
import app.ui.listeners.NewProductContentTextWatcher;
import app.feed.listeners2.DispatchClickListener;
import app.tasks.DeferredCallback;
import app.ui.clicks2.KeyboardActionHandler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.dataAdapters.NewProductAdapter;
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

/**
 * Questa classe rappresenta il fragment che presenta il form per l'inserimento di una nuova risorsa
 */
public class NewProductUploadFragment extends UploadFragment implements NewProductAdapter.NewProductFormListener {

    /**
     * Parametri
     */
    public ArrayList contents;
    /**
     * Rows of the zone pop-up; both are looked up again from a newly inflated dialog view each
     * time the POP_UP row is selected.
     */
    public UserRowView zoneRowOne;
    public UserRowView zoneRowTwo;
    public RecyclerView newContentRecycler;
    /**
     * Assigned only when the fragment has an activity during onCreateView; sendData uses it to
     * record that an upload is in progress.
     */
    public QualeBexSession citySession;
    public KeyboardUtil keyboardUtil;
    /**
     * Set through setCoordinates; sendData adds latitude and longitude to the parameters only when
     * this is non-null.
     */
    public LatLng coordinates;
    /**
     * Zone choice shown in the pop-up: 0 checks the first row, 1 the second and 2 neither. It
     * starts at 0, so the first row is checked the first time the dialog opens.
     */
    public AtomicInteger zoneSelection;
    public ProgressBar progressBar;
    public View progressContainer;
    /**
     * When true, onHideKeyboard opens the keyboard again as soon as it is hidden.
     */
    public boolean showKeyboardOnHide;
    /**
     * Sent as the "type" upload parameter.
     */
    public String typeId;

    /**
     * Argument key for the type id; TITLE_KEY below is the argument key for the toolbar title.
     */
    public static final String ID_KEY = "ID_KEY";
    public static final String TITLE_KEY = "TITLE";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, both the title and typeId fall back to the typology string; with
        // arguments but no matching key, Bundle.getString gives null.
        View root = inflater.inflate(AppResources.layout.fragment_new_content_upload, container, false);
        // Titolo
        String title = getArguments() != null ? getArguments().getString(TITLE_KEY) : getString(R.string.typology);
        // Recupero typology id
        typeId = getArguments() != null ? getArguments().getString(ID_KEY) : getString(R.string.typology);
        // Setup toolbar
        CNToolbar toolbar = CNToolbar.build(getActivity(), root);
        // The toolbar is configured only when CNToolbar.build returns one.
        if (toolbar != null) {
            toolbar.setTitle(title, CNToolbar.GRAVITY_CENTER).showBack();
        }
        // Container caricamento
        progressContainer = root.findViewById(AppResources.id.progress_container);
        progressBar = root.findViewById(AppResources.id.progress);
        // Recycler
        newContentRecycler = root.findViewById(AppResources.id.new_content_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        newContentRecycler.setLayoutManager(layoutManager);
        // Adapter
        contents = NewContent.getProductItemList(getContext());
        super.setNewProductAdapter(new NewProductAdapter(contents, this));
        newContentRecycler.setAdapter(super.getNewProductAdapter());
        // A new AtomicInteger holds 0, which selects the first zone row.
        zoneSelection = new AtomicInteger();
        // Keyboard
        if (getActivity() != null) {
            citySession = QualeBexSession.getInstance(getActivity());
            keyboardUtil = new KeyboardUtil(getActivity());
            // The handler is given this fragment and the value 5.
            keyboardUtil.addOnKeyboardActionListener(new KeyboardActionHandler(this, 5));
        }
        // Analytics
        MainAppLauncher app = (MainAppLauncher) root.getContext().getApplicationContext();
        app.getAnalytics().trackScreen("UGC creation");
        return root;
    }

    /**
     * Checked se abilitare il bottone
     */
    @SuppressLint("NotifyDataSetChanged")
    public void checkEnableConfirmBtn() {
        // Index i is kept because it is passed to the deferred callback for each ACTION row.
        for (int i = 0; i < contents.size(); i++) {
            NewContent content = (NewContent) contents.get(i);
            // Controllo se il pulsante è abilitato
            if (content.getContentType().equals(NewContent.ContentType.ACTION)) {
                NewProductAdapter newContentAdapter = super.getNewProductAdapter();
                ArrayList<Boolean> values = new ArrayList<>();
                // Only TITLE and DESCRIPTION rows are checked; each adds true when its value is
                // non-empty and it has no error. Example: title "Bike" with no error and an empty
                // description give [true, false], so enable is false.
                for (NewContent s : (ArrayList<NewContent>) contents) {
                    if (s.getContentId().equals(NewContent.ContentId.TITLE) || s.getContentId().equals(NewContent.ContentId.DESCRIPTION)) {
                        values.add(!s.getValue().isEmpty() && s.getError().isEmpty());
                    }
                }
                // If the list has no title or description rows, values stays empty and enable is
                // true.
                boolean enable = !values.contains(false);
                newContentAdapter.setAction(enable);
                int finalI = i;
                // The refresh is posted to the RecyclerView with the row index and 12, so it runs
                // on a later pass of the UI thread rather than inside the current one.
                newContentRecycler.post(new DeferredCallback(finalI, 12, this));
            }
        }
    }

    public RecyclerView getNewContentRecycler() {
        return newContentRecycler;
    }

    @Override
    public void onTextChange(EditText editText, NewContent.ContentId id) {
        // Each call attaches one more watcher, tied to this fragment and the row id, to the given
        // field.
        editText.addTextChangedListener(new NewProductContentTextWatcher(this, id));
    }

    @Override
    public void onItemSelected(NewContent.ContentType innerType) {
        switch (innerType) {
            case MEDIA:
                // Hides the keyboard, then flips the editing mode of the media adapter held by the
                // superclass.
                keyboardUtil.hideKeyboard();
                super.getNewContentMediaAdapter().setEditing(!super.getNewContentMediaAdapter().isEditing());
                return;
            case GPS:
                keyboardUtil.hideKeyboard();
                // GPS and POSITION both hide the keyboard before handing off to superclass
                // location handlers.
                onGpsLocation();
                return;
            case POSITION:
                keyboardUtil.hideKeyboard();
                onLocationPicker();
                return;
            case POP_UP:
                // The dialog is shown first, and its window's content is then replaced with the
                // inflated zone layout.
                Dialog zonePop = new AlertDialog.Builder(getContext()).create();
                zonePop.show();
                View popView = getLayoutInflater().inflate(AppResources.layout.view_zone_dialog, null);
                zoneRowOne = popView.findViewById(AppResources.id.edit_zone_item_1);
                // Index 0 and 1 in the two click listeners match the zoneSelection values handled
                // below.
                zoneRowOne.setOnSectionClickListener(new ProductSelectionClickListener(this, 0));
                zoneRowTwo = popView.findViewById(AppResources.id.edit_zone_item_2);
                zoneRowTwo.setOnSectionClickListener(new ProductSelectionClickListener(this, 1));
                // Set
                switch (zoneSelection.get()) {
                    case 0:
                        zoneRowOne.setRadioChecked(true);
                        zoneRowTwo.setRadioChecked(false);
                        break;
                    case 1:
                        zoneRowTwo.setRadioChecked(true);
                        zoneRowOne.setRadioChecked(false);
                        break;
                    case 2:
                        zoneRowTwo.setRadioChecked(false);
                        zoneRowOne.setRadioChecked(false);
                        break;
                }
                zonePop.getWindow().setContentView(popView);
                QualeBexTextView confirmBtn = popView.findViewById(AppResources.id.dialog_confirm_btn);
                // The confirm button is given the code 7, this fragment and the dialog.
                confirmBtn.setOnClickListener(new DispatchClickListener(7, this, zonePop));
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void checkIsFormError(NewContentError error) {
        for (NewContent c : (ArrayList<NewContent>) contents) {
            switch (c.getContentId()) {
                case PRICE:
                    if (error != null && error.getPrice() != null && !error.getPrice().isEmpty()) {
                        c.setError(error.getPrice());
                    }
                    break;
                case TITLE:
                    if (error != null && error.getTitle() != null && !error.getTitle().isEmpty()) {
                        c.setError(error.getTitle());
                    }
                    break;
                case POSITION:
                    // The four address checks run in order and each overwrites the last, so with
                    // both a street name error and a city error the row shows the city error.
                    if (error != null && error.getStreetName() != null && !error.getStreetName().isEmpty()) {
                        c.setError(error.getStreetName());
                    }
                    if (error != null && error.getStreetNumber() != null && !error.getStreetNumber().isEmpty()) {
                        c.setError(error.getStreetNumber());
                    }
                    if (error != null && error.getCity() != null && !error.getCity().isEmpty()) {
                        c.setError(error.getCity());
                    }
                    if (error != null && error.getProvince() != null && !error.getProvince().isEmpty()) {
                        c.setError(error.getProvince());
                    }
                    break;
                case MEDIA:
                    if (error != null && error.getMedia() != null && !error.getMedia().isEmpty()) {
                        c.setError(error.getMedia());
                    }
                    break;
                case DESCRIPTION:
                    if (error != null && error.getDescription() != null && !error.getDescription().isEmpty()) {
                        c.setError(error.getDescription());
                    }
                    break;
            }
        }
        // All rows are redrawn so that the new error texts appear.
        super.getNewProductAdapter().notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void sendData() {
        // Holds the content type name of the last empty required field and is used only as a
        // non-empty flag. Example: title "Bike" and an empty description set the description
        // error, then refresh the rows and return without uploading.
        String missingError = "";
        // Controllo
        for (NewContent c : (ArrayList<NewContent>) contents) {
            switch (c.getContentId()) {
                case TITLE:
                    if (c.getValue().isEmpty()) {
                        missingError = c.getContentType().toString();
                        c.setError(getString(AppResources.string.new_content_title_missing));
                    } else
                        c.setError("");
                    break;
                case DESCRIPTION:
                    if (c.getValue().isEmpty()) {
                        missingError = c.getContentType().toString();
                        c.setError(getString(AppResources.string.new_content_desc_missing));
                    } else
                        c.setError("");
                    break;
            }
        }
        if (!missingError.isEmpty()) {
            super.getNewProductAdapter().notifyDataSetChanged();
            return;
        }
        // Salvo lo stato di caricamento in corso
        if (getContext() != null) {
            // The in-progress flag is saved before the upload starts.
            citySession.saveUploadNewContentInProgress(true, getContext());
        }
        // Intent
        Intent nextIntent = new Intent(getContext(), NewContentUploadFragment.class);
        // videoPath is a superclass field and is added only when set; the media list is always
        // added under "media".
        if (videoPath != null) {
            nextIntent.putExtra("video", videoPath);
        }
        nextIntent.putParcelableArrayListExtra("media", super.getNewMediaList());
        // Parametri
        HashMap<String, String> uploadParams = new HashMap<>();
        uploadParams.put("type", typeId);
        for (NewContent c : (ArrayList<NewContent>) contents) {
            String key;
            String value;
            switch (c.getContentId()) {
                case POP_UP:
                    Feed.FeedGeoVisibility visibility;
                    // Only a value equal to the second zone label gives ZONE; any other value,
                    // empty included, gives CITY. The enum name is lower-cased, for example "zone"
                    // or "city".
                    if (c.getValue().equals(getString(R.string.upload_edit_zone_2))) {
                        visibility = Feed.FeedGeoVisibility.ZONE;
                    } else {
                        getString(R.string.upload_edit_zone_1);
                        visibility = Feed.FeedGeoVisibility.CITY;
                    }
                    key = "geo_visibility";
                    value = visibility.name().toLowerCase(Locale.ROOT);
                    break;
                case DESCRIPTION:
                    key = "description";
                    value = c.getValue();
                    break;
                case TITLE:
                    key = "title";
                    value = c.getValue();
                    break;
                case PRICE:
                    try {
                        // Boolean.parseBoolean returns true only for "true" in any case and false
                        // for anything else. Examples: "true" gives price "0" and free "1";
                        // "12.50" gives price "12.50" and free "0"; "" gives price "0" and free
                        // "0".
                        boolean free = Boolean.parseBoolean(c.getValue());
                        if (free) {
                            uploadParams.put("price", "0");
                            uploadParams.put("free", "1");
                        } else {
                            if (c.getValue().isEmpty()) {
                                uploadParams.put("price", "0");
                            } else {
                                uploadParams.put("price", c.getValue());
                            }
                            uploadParams.put("free", "0");
                        }
                    } catch (Exception e) {
                        if (c.getValue().isEmpty()) {
                            uploadParams.put("price", "0");
                        } else {
                            uploadParams.put("price", c.getValue());
                        }
                        uploadParams.put("free", "1");
                    }
                    // The price parameters are already put directly, so continue skips the shared
                    // key/value put at the end of the loop.
                    continue;
                case POSITION:
                    // The address is split on "-". Example: "Via Roma - 12, - Milano - (MI)" gives
                    // street name "Via Roma", number "12", city "Milano" and province "MI".
                    // Missing parts leave their keys out, and a hyphen inside the street name
                    // shifts every later part.
                    String[] splitter = c.getValue().split("-");
                    uploadParams.put("address_street_name", splitter[0].trim());
                    if (splitter.length >= 2) {
                        uploadParams.put("address_street_number", splitter[1].replace(",", "").trim());
                    }
                    if (splitter.length >= 3) {
                        uploadParams.put("address_city", splitter[2].trim());
                    }
                    if (splitter.length >= 4) {
                        uploadParams.put("address_province", splitter[3].replace("(", "").replace(")", "").trim());
                    }
                    // Coordinates are added only if setCoordinates was called with a non-null
                    // value.
                    if (coordinates != null) {
                        try {
                            uploadParams.put("address_latitude", String.valueOf(coordinates.latitude));
                            uploadParams.put("address_longitude", String.valueOf(coordinates.longitude));
                        } catch (Exception e) {
                        }
                    }
                    continue;
                // Rows without a mapping, such as MEDIA, GPS or ACTION, add nothing because their
                // key stays null.
                default:
                    key = null;
                    value = null;
            }
            if (key != null) {
                uploadParams.put(key, value);
            }
        }
        // Upload
        this.uploadNewContent(uploadParams, nextIntent, UploadType.PRODUCT);
    }

    /**
     * Update coordinates for position
     *
     * @param latLng To set
     */
    public void setCoordinates(LatLng latLng) {
        // The value is kept until sendData reads it when it builds the address parameters.
        this.coordinates = latLng;
    }

    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden progress views take no layout space.
        progressContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.showKeyboard();
        }
    }

    @Override
    public void onHideKeyboard() {
        // Reopens the keyboard on hide only when showKeyboardOnHide is set.
        if (keyboardUtil != null && showKeyboardOnHide) {
            keyboardUtil.showKeyboard();
        }
    }

    @Override
    public NewContentMediaAdapter onContentMediaAdapter() {
        // Returns the media adapter that the superclass creates when called with false.
        return super.setNewContentMediaAdapter(false);
    }
}
