/*
 * Handles clicks on the sign-up profile screen, with the action fixed by the mode given at
 * construction. Mode 0 opens a picture-source dialog and mode 1 validates the form and submits the
 * registration. Mode 3 asks for a GPS location, while mode 2 and any other value open the location
 * picker. Submission follows Facebook, Google or the fragment's own sign-up type. Each either
 * uploads the chosen image with the registration parameters through signUpAndUpload and an upload
 * observer, or, when there is no image, makes the matching plain sign-up call with a response
 * handler.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.dataControllers.UserController;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.activities.SignActivity;
import it.qualebex.qualebex.ui.fragments.SignUpProfileFragment;
import it.qualebex.qualebex.utils.FilePicker;

import java.util.HashMap;

public final class SignUpProfileClickListener implements View.OnClickListener {
    public final int mode;
    public final SignUpProfileFragment fragment;

    public SignUpProfileClickListener(SignUpProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final SignUpProfileFragment profileFragment;
        int defaultValue;
        switch (this.mode) {
            case 0:
                profileFragment = this.fragment;

                // The FilePicker is created on first use and kept on the fragment. The cast
                // requires the fragment to be hosted by ProfileActivity.
                if (profileFragment.filePicker == null) {
                    profileFragment.filePicker = new FilePicker((ProfileActivity) profileFragment.getActivity(), profileFragment);
                }

                // The four entries are handed to the choice listener below by index, so reordering
                // them changes which action each tap triggers.
                CharSequence[] options = new CharSequence[]{
                        profileFragment.getString(AppResources.string.choose_avatar),
                        profileFragment.getString(R.string.take_photo),
                        profileFragment.getString(AppResources.string.choose_photo_from_lib),
                        profileFragment.getString(AppResources.string.cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(profileFragment.getContext());
                builder.setTitle(AppResources.string.content_add_new_media);
                builder.setItems(options, new com.facebook.login.ProfilePictureChoiceListener(profileFragment, 2));
                builder.show();
                return;
            case 1:
                profileFragment = this.fragment;
                // Validation runs in order: first name, last name, address text, then city, street
                // and street number. The first three failures show a toast. An empty city, street
                // or number after a non-empty address returns silently, with no message shown
                // here.
                if (profileFragment.firstNameField.getText() != null && !profileFragment.firstNameField.getText().toString().isEmpty()) {
                    if (profileFragment.lastNameField.getText() != null && !profileFragment.lastNameField.getText().toString().isEmpty()) {
                        if (profileFragment.mapAddressView.getText() != null && !profileFragment.mapAddressView.getText().toString().isEmpty()) {
                            if (profileFragment.city != null && !profileFragment.city.isEmpty()) {
                                if (profileFragment.street != null && !profileFragment.street.isEmpty()) {
                                    if (profileFragment.streetNumber != null && !profileFragment.streetNumber.isEmpty()) {
                                        // The keyboard is hidden before any request is sent.
                                        if (profileFragment.keyboardUtil != null) {
                                            profileFragment.keyboardUtil.hideKeyboard();
                                        }

                                        HashMap params;
                                        // Upload branches leave progress display to their
                                        // observer, while the no-image branches show progress here
                                        // before the plain call.
                                        if (profileFragment.signUpType == SignActivity.SignUpType.FACEBOOK) {

                                            if (profileFragment.imagePath != null) {
                                                String[] errorHolder = new String[1];
                                                params = profileFragment.buildRegistrationParams();
                                                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                                                // Without a current Facebook access token, nothing
                                                // is sent.
                                                if (accessToken != null) {
                                                    // The Facebook token goes in the "value" parameter
                                                    // alongside the fields from buildRegistrationParams.
                                                    params.put("value", accessToken.getToken());
                                                    profileFragment.userController.signUpAndUpload(profileFragment, params, new FacebookProfileUploadObserver(profileFragment, errorHolder));
                                                }

                                            } else {
                                                profileFragment.setProgressVisible(true);
                                                AccessToken accessToken = AccessToken.getCurrentAccessToken();

                                                if (accessToken != null) {
                                                    profileFragment.userController.signupWithFacebook(accessToken.getToken(), profileFragment.password,
                                                            profileFragment.firstNameField.getText().toString(),
                                                            profileFragment.lastNameField.getText().toString(),
                                                            profileFragment.cityHelper.getProvinceForCity(profileFragment.city),
                                                            profileFragment.city,
                                                            profileFragment.street,
                                                            profileFragment.streetNumber,
                                                            profileFragment.avatarId, new SignUpFacebookResponse(profileFragment));
                                                }
                                            }

                                        } else if (profileFragment.signUpType == SignActivity.SignUpType.GOOGLE) {

                                            if (profileFragment.imagePath != null) {
                                                String[] errorHolder = new String[1];
                                                params = profileFragment.buildRegistrationParams();
                                                // For Google, "value" is the ID token that the
                                                // sign-in callback stored in extraValueTwo.
                                                params.put("value", profileFragment.extraValueTwo);
                                                profileFragment.userController.signUpAndUpload(profileFragment, params, new GoogleProfileUploadObserver(profileFragment, errorHolder));
                                            } else {
                                                profileFragment.setProgressVisible(true);
                                                profileFragment.userController.signupWithGoogle(profileFragment.extraValueTwo, profileFragment.password,
                                                        profileFragment.firstNameField.getText().toString(),
                                                        profileFragment.lastNameField.getText().toString(),
                                                        profileFragment.cityHelper.getProvinceForCity(profileFragment.city),
                                                        profileFragment.city,
                                                        profileFragment.street,
                                                        profileFragment.streetNumber,
                                                        profileFragment.avatarId, new SignUpFacebookRegisterResponse(profileFragment));
                                            }

                                        } else if (profileFragment.imagePath != null) {
                                            // Other sign-up types send the pin and dataKey.
                                            // SignUpUploadDelegate writes the server description
                                            // into this one-slot errorHolder so the message
                                            // survives until the upload completes.
                                            String[] errorHolder = new String[1];
                                            params = profileFragment.buildRegistrationParams();
                                            params.put("pin", profileFragment.pin);
                                            params.put("value", profileFragment.dataKey);
                                            profileFragment.userController.signUpAndUpload(profileFragment, params, new SignUpUploadDelegate(profileFragment, errorHolder));
                                        } else {
                                            profileFragment.setProgressVisible(true);
                                            UserController controller = profileFragment.userController;
                                            // The plain sign-up call takes the password after the
                                            // street number. The Facebook and Google calls take it
                                            // second, so argument order differs between the three.
                                            controller.signUp(controller.getSignUpType(profileFragment.signUpType), profileFragment.dataKey, profileFragment.pin,
                                                    profileFragment.firstNameField.getText().toString(),
                                                    profileFragment.lastNameField.getText().toString(),
                                                    profileFragment.cityHelper.getProvinceForCity(profileFragment.city),
                                                    profileFragment.city, profileFragment.street, profileFragment.streetNumber, profileFragment.password, profileFragment.avatarId,
                                                    new SignUpLoginResponse(profileFragment));
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(profileFragment.getContext(), profileFragment.getString(AppResources.string.new_content_location_missing), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(profileFragment.getContext(), R.string.surname_empty, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(profileFragment.getContext(), AppResources.string.name_empty, Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
                profileFragment = this.fragment;
                profileFragment.onLocationPicker();
                return;
            case 3:
                defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
                profileFragment = this.fragment;
                // Mode 3 uses the device location instead of the map picker.
                profileFragment.onGpsLocation();
                return;
            // Any unknown mode falls back to the location picker, the same as mode 2.
            default:
                defaultValue = SignUpProfileFragment.DEFAULT_VALUE;
                profileFragment = this.fragment;
                profileFragment.onLocationPicker();
        }
    }
}
