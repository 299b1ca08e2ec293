/*
 * Handles the clicks on the profile screen, with one instance per control, chosen by the action
 * code. Codes cover the year picker, saving, the photo source dialog, location picking, the GPS
 * location, account deletion and, by default, editing the bio. Saving checks the fields in order
 * and sends the update either with an image and an upload observer or without one and with a
 * callback.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.activities.DeleteAccountActivity;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.utils.FilePicker;

import java.util.HashMap;

public final class UserProfileClickListener implements View.OnClickListener {

    private final int                 action;
    private final UserProfileFragment fragment;

    public UserProfileClickListener(final UserProfileFragment aFragment, final int anAction) {
        action   = anAction;
        fragment = aFragment;
    }

    @Override
    public final void onClick(View aView) {
        switch (action) {
            case 0:
                // Code 0 opens the picker only when the year field is enabled; code 6 below opens
                // it unconditionally.
                if (fragment.yearField.isEnabled()) {
                    fragment.showYearPicker();
                }
                break;
            case 1:
                // Runs only when the fragment reports changed data. The checks go first name, last
                // name, street, street number, city, and the first failing check reports its
                // message and stops the save.
                if (fragment.isDataUpdated()) {
                    if (fragment.firstNameField.getText().toString().length() < 1) {
                        Toast.makeText(fragment.getContext(), AppResources.string.name_empty, Toast.LENGTH_SHORT).show();
                    } else if (fragment.lastNameField.getText().toString().length() < 1) {
                        Toast.makeText(fragment.getContext(), R.string.surname_empty, Toast.LENGTH_SHORT).show();
                    } else if (fragment.street == null || fragment.street.isEmpty()) {
                        // The toast appears only while the map is hidden; the error view text is
                        // set in both cases, so with the map visible the message shows only there.
                        if (fragment.mapContainer.getVisibility() == View.GONE) {
                            Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.new_content_street_missing), Toast.LENGTH_SHORT).show();
                        }
                        fragment.mapAddressErrorView.setText(fragment.getString(AppResources.string.new_content_street_missing));
                    } else if (fragment.streetNumber == null || fragment.streetNumber.isEmpty()) {
                        if (fragment.mapContainer.getVisibility() == View.GONE) {
                            Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.new_content_street_code_missing), Toast.LENGTH_SHORT).show();
                        }
                        fragment.mapAddressErrorView.setText(fragment.getString(AppResources.string.new_content_street_code_missing));
                    } else if (fragment.city == null || fragment.city.isEmpty()) {
                        if (fragment.mapContainer.getVisibility() == View.GONE) {
                            Toast.makeText(fragment.getContext(), fragment.getString(AppResources.string.new_content_location_missing), Toast.LENGTH_SHORT).show();
                        }
                        fragment.mapAddressErrorView.setText(fragment.getString(AppResources.string.new_content_location_missing));
                    } else {
                        String imagePath = fragment.imagePath;
                        // The progress is shown before either request is sent.
                        fragment.setProgressVisible(true);
                        if (imagePath != null) {
                            // The image path is added under the "image" key, and the request goes
                            // through the overload that also takes the fragment, with a
                            // ProfileUploadObserver.
                            HashMap<String, String> formData = fragment.collectFormData();
                            formData.put("image", fragment.imagePath);
                            fragment.userCtrl.updateUserData(formData, fragment, new ProfileUploadObserver(fragment));
                        } else {
                            HashMap<String, String> formData = fragment.collectFormData();
                            // Without an image, the bar is set straight to 30 and a
                            // ProfileUpdateCallback receives the result.
                            fragment.progressBar.setProgress(30);
                            fragment.userCtrl.updateUserData(formData, new ProfileUpdateCallback(fragment));
                        }
                    }
                }
                break;
            case 2:
                // The FilePicker is created once and then reused. The cast throws
                // ClassCastException if the fragment's activity is not a ProfileActivity.
                if (fragment.filePicker == null) {
                    fragment.filePicker = new FilePicker(((ProfileActivity) fragment.getActivity()), fragment);
                }

                // The dialog passes the index of the chosen item to its listener, so this order
                // (avatar, camera, library, cancel) must match that listener.
                final CharSequence[] pickerOptions = {fragment.getString(AppResources.string.choose_avatar), fragment.getString(R.string.take_photo), fragment.getString(AppResources.string.choose_photo_from_lib), fragment.getString(AppResources.string.cancel)};

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle(AppResources.string.content_add_new_media);
                builder.setItems(pickerOptions, new com.facebook.login.ProfilePictureChoiceListener(fragment, 3));
                builder.show();
                break;
            case 3:
                fragment.onLocationPicker();
                break;
            case 4:
                fragment.onGpsLocation();
                break;
            case 5:
                fragment.startActivity(new Intent(fragment.getContext(), DeleteAccountActivity.class));
                break;
            case 6:
                fragment.showYearPicker();
                break;
            default:
                // The bio gets focus and the keyboard only while the bio field is enabled.
                if (fragment.bioField.isEnabled()) {
                    fragment.bioField.requestFocus();
                    fragment.showKeyboard();
                }
                break;
        }
    }
}
