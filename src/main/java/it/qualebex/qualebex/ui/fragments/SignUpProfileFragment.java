/*
 * Collects the profile details that finish a sign-up. It reads the contact, pin, password and
 * sign-up type from arguments and shows the contact in a disabled email field. It gathers first
 * and last name, a photo (captured, picked or an avatar) and an address from GPS, geocoding or a
 * map screen. The two activity-result launchers are created in field initializers because
 * registerForActivityResult must be called before the fragment is created. The launcher results
 * and the Facebook graph request all go to SignUpProfileCallbacks, with indexes 0, 1 and 2. The
 * embedded MapView is driven by hand from this fragment's lifecycle methods.
 * buildRegistrationParams reads the fields at submit time.
 */
package it.qualebex.qualebex.ui.fragments;

import app.ui.listeners.SignUpProfileCallbacks;
import app.ui.listeners.SignUpProfileClickListener;
import app.ui.listeners.InitialsTextWatcher;
import app.ui.listeners.GeocodeLocationCallback;
import app.ui.listeners.GpsPermissionRequest2;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.TouchBlockingListener;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.analytics.QualeBexAnalytics;
import it.qualebex.qualebex.dataControllers.PremiumUserCtrl;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.listener.PermissionRequestListener;
import it.qualebex.qualebex.ui.listener.ProfileEventListener;
import it.qualebex.qualebex.ui.map.MapActivity;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.CityHelper;
import it.qualebex.qualebex.utils.QualeBexSession;
import it.qualebex.qualebex.utils.FilePicker;
import it.qualebex.qualebex.utils.GCloudApp;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.qualebex.utils.KeyboardUtil;
import it.qualebex.qualebex.utils.MapUtil;
import it.qualebex.network.uielements.CoreFragment;

import java.util.HashMap;
import java.util.Locale;

import app.adapter.listeners.MapReadyHandler;
import app.adapter.listeners.MapReadyListener;

public class SignUpProfileFragment extends CoreFragment implements FilePicker.NewFileCreated {
    public static final int DEFAULT_VALUE = 0;

    // User data (Sign up required)
    public String dataKey;
    public String pin;
    public String password;
    /**
     * city, street and streetNumber feed buildRegistrationParams; this class never assigns them,
     * so they start out null.
     */
    public String city;
    public String street;
    public String streetNumber;
    public String extraValue;
    public String extraValueTwo;
    /**
     * Path of the chosen or captured image; selectAvatar resets it to null, so an avatar and a
     * local image do not both stay selected.
     */
    public String imagePath = null;
    /**
     * Set only by selectAvatar from the "AVATAR_ID" extra.
     */
    public String avatarId;
    /**
     * Parsed from "data.type.key"; it selects the Facebook or Google prefill branch in
     * onCreateView and is converted by UserController for the "type" parameter.
     */
    public SignActivity.SignUpType signUpType;

    // Utility
    public FilePicker filePicker;

    public Geocoder geocoder;

    public KeyboardUtil keyboardUtil;

    // Utils
    public CityHelper cityHelper;

    public MarkerOptions markerOptions;

    public QualeBexAnalytics analytics;

    public QualeBexSession session;

    // Controllers
    public UserController userController;
    public PremiumUserCtrl premiumUserController;

    // Ui components
    public AppCompatEditText emailField;
    
    public EditText firstNameField;
    
    public EditText lastNameField;
    
    public EditText addressField;
    public View mapButtonContainer;
    public QualeBexTextView mapAddressView;
    public View addressContainer;
    public View mapContainer;
    public View addressInfo;
    public ProgressBar progressBar;
    public AppCompatImageView profileImage;
    public TextView profilePlaceholderName;
    public MapView mapView;

    // Listeners
    public ProfileEventListener profileListener;
    public PermissionRequestListener permissionListener;
    public boolean pendingFlag;

    public QualeBexTextView mapAddressError;

    public View progressContainer;


    // Activity result caller
    public final ActivityResultLauncher signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SignUpProfileCallbacks(this, 0)
    );

    /**
     * Like signInLauncher, it is registered during construction; onLocationPicker starts the map
     * screen through it and the result goes to SignUpProfileCallbacks index 1.
     */
    public final ActivityResultLauncher mapLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new SignUpProfileCallbacks(this, 1)
    );


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the data
     * travels in the arguments Bundle instead.
     */
    public SignUpProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts share one try block: a host that implements ProfileEventListener but not
        // PermissionRequestListener makes the second cast throw, and both listeners end up null.
        try {
            profileListener = (ProfileEventListener) context;
            permissionListener = (PermissionRequestListener) context;
        } catch (Exception e) {
            profileListener = null;
            permissionListener = null;
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.fragment_sign_up_profile, container, false);
        CNToolbar toolbar = CNToolbar.build(getActivity(), view);
        if (toolbar != null) {
            toolbar.setTitle(R.string.profile, CNToolbar.GRAVITY_CENTER).showBack();
        }

        profileImage = view.findViewById(AppResources.id.profile_image);
        profilePlaceholderName = view.findViewById(AppResources.id.profile_placeholder_name);

        emailField = view.findViewById(AppResources.id.profile_email);
        firstNameField = view.findViewById(AppResources.id.profile_user_name);
        lastNameField = view.findViewById(AppResources.id.profile_user_last_name);

        addressField = view.findViewById(AppResources.id.profile_user_address);
        mapButtonContainer = view.findViewById(AppResources.id.profile_map_btn_container);
        mapAddressView = view.findViewById(AppResources.id.map_address);
        addressContainer = view.findViewById(AppResources.id.profile_user_address_container);
        addressInfo = view.findViewById(AppResources.id.profile_address_info);
        mapContainer = view.findViewById(AppResources.id.profile_user_map_container);

        AppCompatImageView closeMapAddressBtn = view.findViewById(AppResources.id.map_address_close_btn);
        mapAddressError = view.findViewById(AppResources.id.map_address_error);
        mapView = view.findViewById(AppResources.id.map_view);

        progressContainer = view.findViewById(AppResources.id.progress_container);
        progressBar = view.findViewById(AppResources.id.progress);

        // The contact is shown read-only.
        emailField.setEnabled(false);

        addressField.setOnClickListener(new SignUpProfileClickListener(this, 2));
        mapButtonContainer.setOnClickListener(new SignUpProfileClickListener(this, 3));
        mapContainer.setOnClickListener(new SignUpProfileClickListener(this, 4));

        // Map
        mapContainer.setVisibility(View.GONE);
        // MapView needs its lifecycle forwarded by hand: it is created with an empty Bundle, so no
        // saved map state is restored, and started at once. Resume, pause, low-memory and destroy
        // are forwarded in the overrides below.
        mapView.onCreate(new Bundle());
        mapView.onStart();
        mapView.getMapAsync(new MapReadyListener(this, 4));

        progressContainer.setOnTouchListener(new TouchBlockingListener(this, 10));

        // One typeface instance is shared by the three editable text fields.
        Typeface figTreeTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/Figtree-Regular.ttf");
        firstNameField.setTypeface(figTreeTypeface);
        lastNameField.setTypeface(figTreeTypeface);
        addressField.setTypeface(figTreeTypeface);

        if (getArguments() != null) {
            dataKey = getArguments().getString("data.key");
            pin = getArguments().getString("pin.key");
            password = getArguments().getString("pass.key");
            String type = getArguments().getString("data.type.key");
            // Enum.valueOf throws IllegalArgumentException for an unknown name and
            // NullPointerException when the key is missing, so "data.type.key" must hold a valid
            // SignUpType name.
            signUpType = SignActivity.SignUpType.valueOf(type);
        }

        analytics = QualeBexAnalytics.getInstance(getContext());
        session = QualeBexSession.getInstance(getContext());

        userController = new UserController(this);
        premiumUserController = new PremiumUserCtrl(this);

        // Geocoder results are formatted for the Italian locale.
        geocoder = new Geocoder(getContext(), Locale.ITALY);
        markerOptions = new MarkerOptions();

        if (getActivity() != null) {
            keyboardUtil = new KeyboardUtil(getActivity());
            // cityHelper stays null without an activity, and buildRegistrationParams calls it to
            // look up the province.
            cityHelper = CityHelper.newInstance(getActivity());
        }

        // Index 0 marks the first-name watcher and index 1 the last-name watcher.
        firstNameField.addTextChangedListener(new InitialsTextWatcher(this, 0));
        lastNameField.addTextChangedListener(new InitialsTextWatcher(this, 1));

        // Prefilled only when a contact was passed.
        if (dataKey != null) {
            emailField.setText(dataKey);
        }
        
        ImageView imageUpload = view.findViewById(AppResources.id.profile_image_upload);
        imageUpload.setOnClickListener(new SignUpProfileClickListener(this, 0));

        View profileConfirmBtnContainer = view.findViewById(AppResources.id.profile_confirm_btn_container);
        profileConfirmBtnContainer.setOnClickListener(new SignUpProfileClickListener(this, 1));

        // The Facebook graph "me" request runs only when a current profile exists. It asks for id,
        // email and name asynchronously, and its response goes to SignUpProfileCallbacks index 2.
        if (signUpType == SignActivity.SignUpType.FACEBOOK) {
            Profile facebookProfile = Profile.getCurrentProfile();
            if (facebookProfile != null) {
                final AccessToken accessToken = AccessToken.getCurrentAccessToken();
                GraphRequest request = GraphRequest
                        .newMeRequest(accessToken, new SignUpProfileCallbacks(this, 2));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, email, name");
                request.setParameters(parameters);
                request.executeAsync();
            }
        } else if (signUpType == SignActivity.SignUpType.GOOGLE) {
            // For Google, the sign-in screen is launched each time the view is created. It
            // requests an ID token for the server client id plus profile, id and email, and the
            // result arrives through signInLauncher (callback index 0).
            if (getContext() != null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(GCloudApp.getServerClientId(getContext()))
                        .requestProfile()
                        .requestId().requestEmail()
                        .build();

                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
            }
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each MapView forward is null-guarded because mapView is assigned only in onCreateView.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Screen tracking
        if (getActivity() != null) {
            // The screen is tracked as "Registration" on every resume, not just the first.
            analytics.trackScreen(getActivity(), "Registration");
        }

        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onFileCreated(String filePath) {
        imagePath = filePath;
    }

    /**
     * imagePath is replaced by the compressed result, so afterwards it refers to the compressed
     * file. With no context or no stored path, the name placeholder is shown instead of an image.
     */
    public void captureImage() {
        if (getContext() != null && imagePath != null) {
            imagePath = ImageLoader.compress(getContext(), Uri.parse(imagePath));
            ImageLoader.loadPathWithMask(imagePath,
                    (ImageViewWithMask) profileImage);

            profilePlaceholderName.setVisibility(View.GONE);
        } else {
            profilePlaceholderName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as captureImage, but the source URI comes from the picker result; a null intent or null
     * data shows the placeholder.
     */
    public void photoPicker(Intent data) {
        if (getContext() != null && data != null && data.getData() != null) {
            imagePath = ImageLoader.compress(getContext(), data.getData());

            ImageLoader.loadPathWithMask(imagePath,
                    (ImageViewWithMask) profileImage);

            profilePlaceholderName.setVisibility(View.GONE);
        } else {
            profilePlaceholderName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An avatar replaces any local image, so imagePath is cleared. The avatar is loaded from the
     * "AVATAR_LINK" extra, with a placeholder while loading and the default user drawable as
     * fallback.
     */
    public void selectAvatar(Intent data) {
        if (data != null) {
            imagePath = null;
            avatarId = data.getStringExtra("AVATAR_ID");

            ImageLoader.loadUrlWithMask(data.getStringExtra("AVATAR_LINK"),
                    AppResources.drawable.placeholder_mask_80,
                    AppResources.drawable.default_user,
                    (ImageViewWithMask) profileImage);
            profilePlaceholderName.setVisibility(View.GONE);
        } else {
            profilePlaceholderName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing happens without a PermissionRequestListener. Otherwise the host is asked for fine
     * location through a GpsPermissionRequest2 built with this fragment.
     */
    public void onGpsLocation() {
        if (permissionListener != null) {
            final GpsPermissionRequest2 request = new GpsPermissionRequest2(this,
                    new String[]{"android.permission.ACCESS_FINE_LOCATION"});

            permissionListener.requestPermissionCallback(request);
        }
    }

    public void onLocationPicker() {
        Intent mapIntent = new Intent(getContext(), MapActivity.class);
        mapLauncher.launch(mapIntent);
    }

    public void onLocationRequest() {
        // Later builder calls override the constructor values: the final request is balanced-power
        // priority with a 60000 ms interval instead of high accuracy with a Long.MAX_VALUE
        // interval, and it does not wait for an accurate fix.
        LocationRequest locationRequest = new LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, Long.MAX_VALUE)
                .setWaitForAccurateLocation(false)
                .setIntervalMillis(60000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .build();

        GeocodeLocationCallback mLocationCallback = new GeocodeLocationCallback(this);

        if (getContext() != null) {
            FusedLocationProviderClient locationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
            // A null Looper makes the fused provider deliver callbacks on the calling thread's
            // looper; the updates go to GeocodeLocationCallback.
            locationProviderClient.requestLocationUpdates(locationRequest, mLocationCallback, null);
        }
    }

    /**
     * It switches from manual entry to the map card: the address input, its info and the map
     * button are hidden, and the single-line address is shown. MapReadyHandler receives this
     * fragment and the address once the map is ready.
     */
    public final void showSelectedAddress(Address location) {
        addressContainer.setVisibility(View.GONE);
        addressInfo.setVisibility(View.GONE);
        mapButtonContainer.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);
        mapAddressView.setText(MapUtil.getSingleLineAddress(addressField.getContext(), location));
        mapView.getMapAsync(new MapReadyHandler(4, this, location));
    }

    public final void setProgressVisible(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The form is assembled at submit time. The names are read live from the fields, the type
     * comes from UserController, and the province is looked up from city through cityHelper. The
     * password is the one passed in the arguments.
     */
    public final HashMap buildRegistrationParams() {
        HashMap params = new HashMap<>();

        params.put("image", imagePath);
        params.put("type", userController.getSignUpType(signUpType));
        params.put("first_name", firstNameField.getText().toString());
        params.put("last_name", lastNameField.getText().toString());
        params.put("city", city);
        params.put("street", street);
        params.put("street_number", streetNumber);
        params.put("province", cityHelper.getProvinceForCity(city));
        params.put("password", password);

        return params;
    }
}
