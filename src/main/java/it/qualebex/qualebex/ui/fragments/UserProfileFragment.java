/*
 * Runs a profile-editing screen. It inflates the form, attaches the click, text, switch and
 * spinner listeners, shows a progress overlay and asks UserCtrl for the user's data through
 * ProfileLoadCallback. Address and image edits are recorded in dataChangeFlags, and each change
 * re-runs updateConfirmButton, which styles the confirm button as active when any flag is set or
 * when the screen is not in profile mode. The image can come from a captured file, a picked avatar
 * or a gallery photo. The address comes from a map screen opened through mapLauncher or from fused
 * location updates. collectFormData turns the fields into a map of strings, and the embedded
 * MapView has its lifecycle forwarded by hand from the fragment's callbacks.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.UserProfileClickListener;
import app.ui.listeners.UserProfileLocationListener;
import app.ui.listeners.UserProfileCheckedChangeListener;
import app.ui.listeners.BirthDateSetListener;
import app.ui.listeners.ProfileFieldWatcher;
import app.ui.listeners.YearOnlyDatePickerDialog;
import app.ui.listeners.ProfileLoadCallback;
import app.ui.listeners.LocationUpdateCallback;
import app.ui.listeners.GpsPermissionRequest;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.GenderSelectedListener;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ProgressTouchListener;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import it.qualebex.qualebex.MainAppLauncher;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.controllers.UserCtrl;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.ui.views.UserRowView;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.FilePicker;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.MapUtil;
import it.qualebex.network.uielements.CoreFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.adapter.listeners.MapReadyHandler;
import app.adapter.listeners.MapReadyListener;

public class UserProfileFragment extends CoreFragment implements FilePicker.NewFileCreated {
    public static final int NO_VALUE = 0;

    public QualeBexSession session;
    //---------------------USER CONTROLLER----------------
    public UserCtrl userCtrl;
    //-------------- HEADER VIEW------------------------
    public AppCompatImageView profileImageView;
    /**
     * Disabled in onCreateView, so it is display-only unless other code enables it again.
     */
    public AppCompatEditText infoField;
    /**
     * Set by selectAvatar and cleared by photoPicker. When non-null it is the only image value
     * that collectFormData adds.
     */
    public String avatarId;
    //---------------USER INFORMATIONS-------------------------
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText bioField;
    public Spinner genderSpinner;
    public EditText yearField;
    /**
     * Each switch feeds a "1"/"0" privacy value in collectFormData: show_last_name, show_year and
     * hide_zone.
     */
    public SwitchCompat lastNameSwitch, birthSwitch, zoneSwitch;
    //---------------USER ADDRESS-------------------------
    public QualeBexTextView mapAddressView;
    public QualeBexTextView bioMaxWordsView;
    public QualeBexTextView mapAddressErrorView;
    /**
     * showAddressOnMap hides addressContainer and mapButtonContainer and shows mapContainer,
     * swapping the address input for the map preview.
     */
    public View addressContainer, mapContainer, mapButtonContainer, confirmButtonContainer;
    public MapView mapView;
    public MarkerOptions markerOptions;
    public QualeBexTextView confirmButton;
    /**
     * Entries for the gender spinner, in spinner order. gender starts empty and collectFormData
     * sends it exactly as stored.
     */
    public final String[] genderOptions = {"Non mostrare", "Maschio", "Femmina"};
    public String gender = "";
    public View progressContainer;
    public ProgressBar progressBar;
    //---------------------PERMISSIONS------------------------------------
    public PermissionRequestListener permissionListener;
    public LocationUpdateCallback locationCallback;
    //---------------Filling with data---------------------------------
    public UserModel userModel;
    /**
     * Sent as-is by collectFormData. city is also the key used to look up the province through
     * cityHelper.
     */
    public String city, street, streetNumber;
    public CityHelper cityHelper;
    public FilePicker filePicker;
    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created. Results from MapActivity go to
     * UserProfileLocationListener, and onLocationPicker is what launches it.
     */
    public final ActivityResultLauncher mapLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UserProfileLocationListener(this));
    public Geocoder geocoder;
    public QualeBexTextView placeholderNameView;
    /**
     * Holds a local file path after capture or gallery selection. selectAvatar resets it to null
     * so that a path and an avatar are not both set by that flow.
     */
    public String imagePath = null;
    /**
     * Only hasPassword is initialised to true here. isProfile, isNavigation, isEditing and
     * hasAddress start false, following Java's default for boolean fields.
     */
    public boolean isProfile, isNavigation, isEditing, hasAddress, hasPassword = true;
    public boolean addressEnabled = true;
    // change flags per field; index 6 is the address, index 9 the image
    public final boolean[] dataChangeFlags = new boolean[10];


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_user_profile, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.showBack();
        }
        //--------------------------CHECK FROM OTHER FRAGMENT----------------------
        if (getArguments() != null) {
            isNavigation = getArguments().getBoolean("navigation_key");
            isProfile = getArguments().getBoolean("profile.key");
        }
        //--------------- INITIALIZE USER CONTROLLER---------
        userCtrl = new UserCtrl(UserProfileFragment.this);
        session = QualeBexSession.getInstance(getContext());
        // Uses an Italian locale, so addresses this geocoder resolves are formatted for Italy.
        geocoder = new Geocoder(getContext(), Locale.ITALY);
        markerOptions = new MarkerOptions();
        // cityHelper stays null when no activity is attached at this point, and collectFormData
        // calls it without a check.
        if (getActivity() != null)
            cityHelper = CityHelper.newInstance(getActivity());
        //-----HEADER--------------------------------------------------------
        profileImageView = view.findViewById(AppResources.id.user_profile_image);
        infoField = view.findViewById(AppResources.id.user_profile_info);
        placeholderNameView = view.findViewById(AppResources.id.profile_placeholder_name);
        //---------------INFORMATION INPUT------------------------
        firstNameField = view.findViewById(AppResources.id.profile_user_name);
        lastNameField = view.findViewById(AppResources.id.profile_user_last_name);
        genderSpinner = view.findViewById(AppResources.id.profile_user_gender);
        yearField = view.findViewById(AppResources.id.profile_user_year);
        //----------- ADDRESS -----------------------------
        EditText addressField = view.findViewById(AppResources.id.user_profile_address);
        mapAddressView = view.findViewById(AppResources.id.user_profile_map_address);
        addressContainer = view.findViewById(AppResources.id.user_profile_address_container);
        mapContainer = view.findViewById(AppResources.id.profile_map_container);
        mapButtonContainer = view.findViewById(AppResources.id.user_profile_map_btn_container);
        // If this fragment instance outlives its earlier view, the old MapView is stopped and
        // destroyed before the field points at the new one.
        if (mapView != null) {
            mapView.onStop();
            mapView.onDestroy();
        }
        mapView = view.findViewById(AppResources.id.map_view);
        AppCompatImageView addressClose = view.findViewById(AppResources.id.user_profile_address_close_btn);
        bioField = view.findViewById(AppResources.id.profile_user_bio);
        bioMaxWordsView = view.findViewById(AppResources.id.profile_user_bio_max_words);
        mapAddressErrorView = view.findViewById(AppResources.id.map_address_error);
        //-----------------PRIVACY SWITCHES-----------------------------
        lastNameSwitch = view.findViewById(AppResources.id.profile_user_last_ame_switch);
        birthSwitch = view.findViewById(AppResources.id.profile_user_birth_switch);
        zoneSwitch = view.findViewById(AppResources.id.profile_user_zone_switch);
        lastNameSwitch.setOnCheckedChangeListener(new UserProfileCheckedChangeListener(UserProfileFragment.this, 0));
        birthSwitch.setOnCheckedChangeListener(new UserProfileCheckedChangeListener(UserProfileFragment.this, 1));
        zoneSwitch.setOnCheckedChangeListener(new UserProfileCheckedChangeListener(UserProfileFragment.this, 2));
        // The map gets a fresh empty Bundle rather than savedInstanceState, and onStart follows
        // straight away. The remaining lifecycle events reach it through onResume, onPause,
        // onLowMemory and onDestroy.
        mapView.onCreate(new Bundle());
        mapView.onStart();
        mapView.getMapAsync(new MapReadyListener(UserProfileFragment.this, 5));
        infoField.setEnabled(false);
        //----------------LISTENERS----------------------------------
        addressField.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 3));
        mapButtonContainer.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 4));
        //---------------DELETE ACCOUNT REQUEST-----------------------------
        UserRowView rowDelete = view.findViewById(AppResources.id.row_delete_account);
        rowDelete.setTitleColor(ContextCompat.getColor(view.getContext(), AppResources.color.notification_alert));
        rowDelete.setOnSectionClickListener(new UserProfileClickListener(UserProfileFragment.this, 5));
        // The delete-account row appears only in profile mode, while its divider depends on
        // isNavigation. The two can therefore be shown or hidden independently.
        rowDelete.setVisibility(isProfile ? View.VISIBLE : View.GONE);
        view.findViewById(AppResources.id.profile_user_delete_div_line).setVisibility(!isNavigation ? View .VISIBLE : View.GONE);
        progressContainer = view.findViewById(AppResources.id.progress_container);
        progressBar = view.findViewById(AppResources.id.progress);
        progressContainer.setOnTouchListener(new ProgressTouchListener(UserProfileFragment.this, 11));
        // bioMaxWordsView starts showing 150.
        bioMaxWordsView.setText(String.valueOf(150));
        yearField.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 6));
        //--------------GENDER---------------------------------
        genderSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, genderOptions));
        genderSpinner.setOnItemSelectedListener(new GenderSelectedListener(UserProfileFragment.this, 3));
        //----------------BIO-----------------------
        bioField.addTextChangedListener(new ProfileFieldWatcher(UserProfileFragment.this, 0));
        CardView bkgBio = view.findViewById(AppResources.id.profile_user_bio_bkg);
        bkgBio.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 7));
        Typeface typeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
        firstNameField.setTypeface(typeface);
        lastNameField.setTypeface(typeface);
        yearField.setTypeface(typeface);
        mapAddressView.setTypeface(typeface);
        bioField.setTypeface(typeface);
        //-----------------Listeners------------------------
        firstNameField.addTextChangedListener(new ProfileFieldWatcher(UserProfileFragment.this, 1));
        lastNameField.addTextChangedListener(new ProfileFieldWatcher(UserProfileFragment.this, 2));
        //----------------BUTTON PICKER-----------------------
        AppCompatImageView yearPicker = view.findViewById(AppResources.id.profile_user_calendar_picker);
        yearPicker.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 0));
        confirmButton = view.findViewById(AppResources.id.user_profile_confirm_btn);
        confirmButtonContainer = view.findViewById(AppResources.id.user_profile_confirm_btn_container);
        confirmButtonContainer.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 1));
        //----------------------------BUTTONS UPLOAD TOGGLE--------------------
        ImageView imageUpload = view.findViewById(AppResources.id.user_profile_image_upload);
        imageUpload.setOnClickListener(new UserProfileClickListener(UserProfileFragment.this, 2));
        // The overlay is shown before the load request starts. Nothing in this method hides it
        // again.
        setProgressVisible(true);
        userCtrl.getUserData(new ProfileLoadCallback(UserProfileFragment.this));
        // Brings the profile view in front of its siblings while the feed wizard flag is set, so
        // it is not drawn beneath other content.
        if (MainAppLauncher.isShowFeedWizard()) {
            view.bringToFront();
        }
        return view;
    }

    /**
     * Returns on the first element that is true, or at the first element when not in profile mode.
     * For example, with isProfile true and only index 9 set, the loop reaches index 9 and applies
     * the active style. With all ten flags false it falls through to the deactivated style. An
     * empty array also gives the deactivated style, even when isProfile is false.
     */
    public final void updateConfirmButton(boolean[] dataState) {
        for (boolean vl : dataState) {
            if (vl || !isProfile) {
                //---------------------UPDATE BUTTON------------
                confirmButton.setTextColor(ContextCompat.getColor(confirmButton.getContext(), AppResources.color.buttonActiveTextColor));
                confirmButtonContainer.setBackground(ContextCompat.getDrawable(confirmButtonContainer.getContext(), AppResources.drawable.button_active));
                return;
            }
        }
        //------------------- DEACTIVATED------------------------
        confirmButton.setTextColor(ContextCompat.getColor(confirmButton.getContext(), AppResources.color.buttonDeactivatedTextColor));
        confirmButtonContainer.setBackground(ContextCompat.getDrawable(confirmButtonContainer.getContext(), AppResources.drawable.button_deactivated));
    }

    /**
     * Works only on the path already held in imagePath, such as one stored by onFileCreated. It
     * compresses that file and replaces imagePath with the compressed result before loading it
     * into the masked view.
     */
    public void captureImage() {
        if (getContext() != null && imagePath != null) {
            //-----------------COMPRESS--------------------
            imagePath = ImageLoader.compress(getContext(), Uri.parse(imagePath));
            ImageLoader.loadPathWithMask(imagePath, (ImageViewWithMask) profileImageView);
            if (userModel != null) {
                dataChangeFlags[9] = true;
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.GONE);
        } else {
            // With no path, the image flag falls back to whether the loaded user already has an
            // image. A user with an existing image therefore keeps flag 9 true.
            if (userModel != null) {
                dataChangeFlags[9] = userModel.isHasImage();
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An avatar and a local image path are kept apart here: imagePath is cleared and the avatar id
     * is taken from the AVATAR_ID extra. The AVATAR_LINK extra is only used for display, with
     * placeholder_mask_80 and default_user as its loading and fallback images.
     */
    public void selectAvatar(Intent data) {
        if (data != null) {
            imagePath = null;
            avatarId = data.getStringExtra("AVATAR_ID");
            //--------LOAD-------------------------------------
            ImageLoader.loadUrlWithMask(data.getStringExtra("AVATAR_LINK"), AppResources.drawable.placeholder_mask_80, AppResources.drawable.default_user, (ImageViewWithMask) profileImageView);
            if (userModel != null) {
                dataChangeFlags[9] = true;
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.GONE);
        } else {
            if (userModel != null) {
                dataChangeFlags[9] = userModel.isHasImage();
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The address is rendered as one line, and flag 6 is set only when that text differs from the
     * stored address, ignoring case. "Via Roma 1" against "via roma 1" leaves the flag false. The
     * map marker update is deferred to MapReadyHandler once the map is ready.
     */
    public final void showAddressOnMap(Address address) {
        addressContainer.setVisibility(View.GONE);
        mapButtonContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);
        mapAddressView.setText(MapUtil.getSingleLineAddress(mapAddressView.getContext(), address));
        if (userModel != null) {
            dataChangeFlags[6] = !mapAddressView.getText().toString().equalsIgnoreCase(userModel.getAddress());
            updateConfirmButton(dataChangeFlags);
        }
        mapView.getMapAsync(new MapReadyHandler(5, UserProfileFragment.this, address));
    }

    /**
     * Needs a context, an intent and a content Uri, or it takes the same fallback as the other
     * image methods. On success it clears avatarId, so collectFormData will not add an image id.
     */
    public void photoPicker(Intent data) {
        if (getContext() != null && data != null && data.getData() != null) {
            Uri uri = data.getData();
            avatarId = null;
            //-----------------COMPRESS------------
            imagePath = ImageLoader.compress(getContext(), uri);
            ImageLoader.loadPathWithMask(imagePath, (ImageViewWithMask) profileImageView);
            if (userModel != null) {
                dataChangeFlags[9] = true;
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.GONE);
        } else {
            if (userModel != null) {
                dataChangeFlags[9] = userModel.isHasImage();
                updateConfirmButton(dataChangeFlags);
            }
            placeholderNameView.setVisibility(View.VISIBLE);
        }
    }

    //---------------------CHECK ENABLED FILEDS
    public static void setFieldsEnabled(UserProfileFragment fragment, ArrayList<String> fieldsToSkip) {
        fragment.firstNameField.setEnabled(!fieldsToSkip.contains("first_name"));
        fragment.lastNameField.setEnabled(!fieldsToSkip.contains("last_name"));
        fragment.yearField.setEnabled(!fieldsToSkip.contains("year"));
        fragment.genderSpinner.setEnabled(!fieldsToSkip.contains("gender"));
        fragment.hasAddress = fieldsToSkip.contains("street") || fieldsToSkip.contains("street_number") || fieldsToSkip.contains("city");
        fragment.bioField.setEnabled(!fieldsToSkip.contains("biography"));
        fragment.lastNameSwitch.setEnabled(!fieldsToSkip.contains("show_last_name"));
        fragment.birthSwitch.setEnabled(!fieldsToSkip.contains("show_year"));
        fragment.zoneSwitch.setEnabled(!fieldsToSkip.contains("hide_zone"));
    }

    /**
     * Outside profile mode this always returns true. In profile mode it returns true only when
     * some change flag is set.
     */
    public boolean isDataUpdated() {
        if (isProfile) {
            for (boolean m : dataChangeFlags) {
                if (m) {
                    return true;
                }
            }
        }
        return !isProfile;
    }

    /**
     * Every value is a string and the privacy switches become "1" or "0". The null address fields
     * are put in unchanged. "image" is added only when an avatar id exists, so a local imagePath
     * never appears in this map.
     */
    public final HashMap<String, String> collectFormData() {
        HashMap<String, String> formData = new HashMap<>();
        formData.put("first_name", firstNameField.getText().toString());
        formData.put("last_name", lastNameField.getText().toString());
        formData.put("has_password", hasPassword ? "1": "0");
        //--------------ADDRESSES-------------------
        formData.put("city", city);
        // The province is derived from the current city through cityHelper rather than stored
        // separately.
        formData.put("province", cityHelper.getProvinceForCity(city));
        formData.put("street", street);
        formData.put("street_number", streetNumber);
        //----------------PRIVACY----------------
        formData.put("show_last_name", lastNameSwitch.isChecked() ? "1" : "0");
        formData.put("show_year", birthSwitch.isChecked() ? "1" : "0");
        formData.put("hide_zone", zoneSwitch.isChecked() ? "1" : "0");
        //-------------INFORMATION-----------------------
        formData.put("gender", gender);
        formData.put("year", yearField.getText().toString());
        formData.put("biography", bioField.getText().toString());
        //--------------IMAGE------------------------------
        if (avatarId != null) {
            formData.put("image", avatarId);
        }
        return formData;
    }

    /**
     * Opens the picker at today's date. The Calendar and the "yyyy" format are handed to
     * BirthDateSetListener, which receives the chosen date.
     */
    public final void showYearPicker() {
        Calendar birthdayCalendar = Calendar.getInstance();
        SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        YearOnlyDatePickerDialog datePickerDialog = new YearOnlyDatePickerDialog(UserProfileFragment.this, getActivity(), R.style.YearDialog, new BirthDateSetListener(UserProfileFragment.this, birthdayCalendar, birthdayFormat), birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH), birthdayCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public boolean isUserAddress() {
        return addressEnabled;
    }

    public final void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * permissionListener is set only when the host context implements PermissionRequestListener. A
     * failed cast leaves it null, and onGpsLocation then does nothing.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //--------------PERMISSIONS---------------------------
        try {
            permissionListener = (PermissionRequestListener) context;
        } catch (Exception ignored) {
            permissionListener = null;
        }
    }

    @Override
    public void onDestroy() {
        // Updates are removed with the same callback instance that was registered, before the
        // fragment and the map are torn down.
        if (getContext() != null && locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    /**
     * Only stores the path. Compression and display happen later in captureImage.
     */
    @Override
    public void onFileCreated(String newPath) {
        imagePath = newPath;
    }

    /**
     * Asks the host for ACCESS_FINE_LOCATION by passing a GpsPermissionRequest. What happens after
     * the grant is up to that request object.
     */
    public void onGpsLocation() {
        if (permissionListener != null)
            permissionListener.requestPermissionCallback(new GpsPermissionRequest(UserProfileFragment.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}));
    }

    public void onLocationPicker() {
        if (!hasAddress) {
            Intent mapIntent = new Intent(getContext(), MapActivity.class);
            mapLauncher.launch(mapIntent);
        }
    }

    /**
     * The builder's interval is replaced by setIntervalMillis, so updates are requested every 60 *
     * 1000 = 60000 ms. The priority that reaches build() is the balanced one set last, and updates
     * are delivered to the main looper because the looper argument is null.
     */
    @SuppressLint("MissingPermission")
    public void onLocationRequest() {
        //----------------LOCATION SET-----------------------------------------------
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, Long.MAX_VALUE).setWaitForAccurateLocation(false).setIntervalMillis(60 * 1000).setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY).build();
        // The callback is kept in a field so that onDestroy can pass the same instance to
        // removeLocationUpdates. A second call here first removes the previous callback and then
        // replaces the field.
        if (getContext() != null && locationCallback != null)
            LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
        locationCallback = new LocationUpdateCallback(UserProfileFragment.this);
        if (getContext() != null)
            LocationServices.getFusedLocationProviderClient(getContext()).requestLocationUpdates(locationRequest, locationCallback, null);
    }

    //----------------------MAP SOLUTION-------------------------------------------------
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    /**
     * Uses toggleSoftInput, so the call flips the keyboard's state rather than only opening it.
     * Any exception is swallowed, and without an activity nothing happens.
     */
    public void showKeyboard() {
        if (getActivity() != null) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } catch (Exception ignored) {
            }
        }
    }
}
