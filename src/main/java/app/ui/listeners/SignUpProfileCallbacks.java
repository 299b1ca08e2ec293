/*
 * Gathers the external callbacks of the sign-up profile screen and writes their results into the
 * fragment's fields. As an activity-result callback it works in one of two ways. In mode 0 it
 * reads a Google sign-in result into the email, name, token and photo fields. In any other mode it
 * reverse-geocodes the coordinates returned by the location picker into city, street and street
 * number. As a Facebook Graph callback it fills email and names from the returned JSON, and map or
 * marker taps reopen the location picker.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;

import app.logging.StringHelpersKt;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignUpProfileCallbacks implements
        ActivityResultCallback,
        GraphRequest.GraphJSONObjectCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener {
    /**
     * Chooses the activity-result branch: 0 handles a Google sign-in result, and every other value
     * handles a location-picker result.
     */
    public final int mode;
    public final SignUpProfileFragment fragment;
    public SignUpProfileCallbacks(final SignUpProfileFragment fragment, final int mode){
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object output) {
        int defaultValue;
        switch(this.mode){
            case 0:
                defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
                ActivityResult result = (ActivityResult) output;

                // A cancelled or failed sign-in screen is ignored silently.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

                    try {
                        // getResult throws ApiException when sign-in failed. The exception is
                        // caught below and only logged, before any field is changed.
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        if (account == null) {
                            return;
                        }

                        // The ID token is kept on the fragment; the Google branch of the submit
                        // listener sends it as the registration value.
                        fragment.extraValueTwo = account.getIdToken();
                        fragment.emailField.setText(account.getEmail());

                        if (account.getDisplayName() == null) {
                            //do nothing
                        } else {
                            try {
                                // Only the first two space-separated words are used. For example,
                                // "Ann Marie Rossi" gives first name "Ann" and last name "Marie",
                                // while a single word fills only the first name.
                                String name_info[] = account.getDisplayName().split(" ");
                                if (name_info.length > 1) {
                                    fragment.firstNameField.setText(name_info[0]);
                                    fragment.lastNameField.setText(name_info[1]);
                                } else {
                                    fragment.firstNameField.setText(account.getDisplayName());
                                }
                            } catch (Exception ex) {
                                fragment.firstNameField.setText(account.getDisplayName());
                            }

                            // A field filled from the account is locked, while an empty one stays
                            // editable so the user can complete it.
                            fragment.firstNameField.setEnabled(fragment.firstNameField.getText().toString().isEmpty());
                            fragment.lastNameField.setEnabled(fragment.lastNameField.getText().toString().isEmpty());

                        }

                        if (account.getPhotoUrl() != null) {
                            // The photo is downloaded into the masked profile image and its file
                            // path is stored. A non-null imagePath later makes submit take the
                            // upload route.
                            fragment.imagePath = ImageLoader.loadUrlToFileWithMask(account.getPhotoUrl().toString(), AppResources.drawable.placeholder_mask_80, AppResources.drawable.default_user, (ImageViewWithMask) fragment.profileImage);
                            fragment.profilePlaceholderName.setVisibility(View.GONE);
                        } else {
                            fragment.profilePlaceholderName.setVisibility(View.VISIBLE);
                        }

                    } catch (ApiException e) {
                        Log.e(fragment.getClass().getSimpleName(), "signInResult:failed code= " + e.getStatusCode());
                    }

                }
                return;
            default:
                defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
                ActivityResult activityResult = (ActivityResult) output;

                if (activityResult.getResultCode() == Activity.RESULT_OK) {

                    Intent data = activityResult.getData();
                    if (data != null) {
                        // Missing extras default to 0, so a result without coordinates geocodes
                        // the point 0,0.
                        double latitude = data.getDoubleExtra("activity.loc.picker.latitude", 0);
                        double longitude = data.getDoubleExtra("activity.loc.picker.longitude", 0);
                        List<Address> address = null;
                        try {
                            // Only one match is requested. On IOException, address stays null and
                            // none of the fragment's fields change.
                            address = fragment.geocoder.getFromLocation(latitude, longitude, 1);
                        } catch (IOException e) {
                            StringHelpersKt.logError("Failed to get geocode position ", e.getLocalizedMessage(), fragment.getClass().getSimpleName());
                        }

                        if (address != null && address.size() > 0) {

                            Address locationAddress = address.get(0);

                            if (locationAddress != null) {
                                fragment.city = locationAddress.getLocality();
                                fragment.street = locationAddress.getThoroughfare();
                                fragment.streetNumber = locationAddress.getSubThoroughfare();
                                // The error text is reset and then overwritten by each failing
                                // check. When both street and number are missing, the
                                // street-number message wins because it is set last.
                                fragment.mapAddressError.setText("");

                                if (fragment.street == null || fragment.street.isEmpty()) {
                                    fragment.mapAddressError.setText(fragment.getString(AppResources.string.new_content_street_missing));
                                }

                                if (fragment.streetNumber == null || fragment.streetNumber.isEmpty()) {
                                    fragment.mapAddressError.setText(fragment.getString(AppResources.string.new_content_street_code_missing));
                                }

                                // A city is required to show the address. Without one, the manual
                                // address inputs appear, the map hides and the address text is
                                // cleared, which then fails the address check on submit.
                                if (fragment.city != null) {
                                    fragment.showSelectedAddress(locationAddress);

                                } else {
                                    Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.new_content_location_missing), Toast.LENGTH_SHORT).show();
                                    fragment.addressContainer.setVisibility(View.VISIBLE);
                                    fragment.addressInfo.setVisibility(View.VISIBLE);
                                    fragment.mapButtonContainer.setVisibility(View.VISIBLE);
                                    fragment.mapContainer.setVisibility(View.GONE);
                                    fragment.mapAddressView.setText("");
                                }
                            }
                        }
                    }

                }
        }
    }

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // A null object, as from a failed Graph request, leaves the form untouched.
        if (object != null) {

            try {
                String email = object.getString("email");
                String name = object.getString("name");
                // Names split the same way as the Google branch: first word, second word, or the
                // whole name when it has no space.
                String[] nameParts = name.split(" ");
                fragment.emailField.setText(email);
                if (nameParts.length > 1) {
                    fragment.firstNameField.setText(nameParts[0]);
                    fragment.lastNameField.setText(nameParts[1]);
                } else {
                    fragment.firstNameField.setText(name);
                }
            } catch (JSONException e) {
                // A missing email or name makes getString throw; email is read first, so a missing
                // email means no field is set from this response.
                fragment.emailField.clearComposingText();
                fragment.firstNameField.clearComposingText();
                fragment.lastNameField.clearComposingText();
            }

            // Filled name fields are locked and empty ones stay editable, matching the Google
            // branch.
            fragment.firstNameField.setEnabled(fragment.firstNameField.getText().toString().isEmpty());
            fragment.lastNameField.setEnabled(fragment.lastNameField.getText().toString().isEmpty());

            try {
                // The Graph id is applied as the profile image view's id; a missing or non-integer
                // id is ignored.
                int id = object.getInt("id");
                fragment.profileImage.setId(id);
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        int defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
        this.fragment.onLocationPicker();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        int defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
        this.fragment.onLocationPicker();
        // Returning true consumes the marker click, so the map skips its default marker behaviour.
        return true;
    }
}
