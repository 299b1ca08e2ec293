/*
 * Fills UserProfileFragment from the loaded profile JSON. The read-only field list locks fields
 * first. The JSON then becomes a UserModel stored on the fragment, and text fields, switches, the
 * gender spinner and the stored edit state are set from it. A map appears only when all four
 * address parts exist and the coordinates parse; otherwise manual address entry is shown. The
 * profile picture or the initials follow. A load error shows a toast and closes the activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import app.adapter.listeners.MapReadyHandler;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.dataModels.UserModel;
import it.qualebex.qualebex.ui.activities.ProfileActivity;
import it.qualebex.qualebex.ui.fragments.UserProfileFragment;
import it.qualebex.qualebex.ui.views.ImageViewWithMask;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.CoreController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileLoadCallback implements CoreController.ParsedResponse {

	public final UserProfileFragment profileFragment;

	public ProfileLoadCallback(final UserProfileFragment fragment) {
		profileFragment = fragment;
	}

	@Override
	public void onError(String errorMessage) {
		// The progress indicator is hidden even when the fragment is detached.
		profileFragment.setProgressVisible(false);
		// The fragment may already be detached when the reply arrives, so the message and finish
		// are only used when an activity is attached.
		if (profileFragment.getActivity() != null) {
			Toast.makeText(profileFragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
			profileFragment.getActivity().finish();
		}
	}

	@Override
	public void onSuccess(Object response) {
		final JSONObject jsonObject = (JSONObject) response;

		profileFragment.setProgressVisible(false);
		ArrayList<String> listValues = new ArrayList<>();
		try {
			// A missing or malformed read_only_fields array is swallowed, setFieldsEnabled is
			// skipped, and the profile still loads.
			JSONArray array = jsonObject.getJSONArray("read_only_fields");
			// String.valueOf turns numbers or other JSON values into their string form.
			for (int i = 0; i < array.length(); i++)
				listValues.add(String.valueOf(array.get(i)));
			UserProfileFragment.setFieldsEnabled(profileFragment, listValues);
		} catch (JSONException ignored) {
		}
		// The whole object is reparsed as text into the model, and every step below reads that
		// model from the fragment.
		profileFragment.userModel = UserModel.fromJson(jsonObject.toString());
		profileFragment.infoField.setText(profileFragment.userModel.getUserName());
		profileFragment.firstNameField.setText(profileFragment.userModel.getFirstName());
		profileFragment.lastNameField.setText(profileFragment.userModel.getLastName());
		// City, street, street number or province being null or empty is each enough to treat the
		// address as missing.
		if (profileFragment.userModel.getCity() == null || profileFragment.userModel.getCity().isEmpty() ||
				profileFragment.userModel.getAddress() == null || profileFragment.userModel.getAddress().isEmpty() ||
				profileFragment.userModel.getStreetNumber() == null || profileFragment.userModel.getStreetNumber().isEmpty() ||
				profileFragment.userModel.getProvince() == null || profileFragment.userModel.getProvince().isEmpty()) {
			profileFragment.mapContainer.setVisibility(View.GONE);
			profileFragment.addressContainer.setVisibility(View.VISIBLE);
			profileFragment.mapButtonContainer.setVisibility(View.VISIBLE);
			profileFragment.mapAddressView.setText("");
			// Only a ProfileActivity host is also asked to open its address dialog; other hosts
			// just see the entry form.
			profileFragment.addressEnabled = false;
			if (profileFragment.getActivity() instanceof ProfileActivity) {
				((ProfileActivity) profileFragment.getActivity()).showEditAddressDialog();
			}
		} else {
			try {
				// A null gps object, or coordinates that are null or not numeric, throw here; the
				// catch then shows manual entry and leaves addressEnabled unchanged.
				LatLng location = new LatLng(Double.parseDouble(profileFragment.userModel.getGps().getLatitude()), Double.parseDouble(profileFragment.userModel.getGps().getLongitude()));
				profileFragment.addressContainer.setVisibility(View.GONE);
				profileFragment.mapButtonContainer.setVisibility(View.GONE);
				profileFragment.mapContainer.setVisibility(View.VISIBLE);
				profileFragment.mapView.getMapAsync(new MapReadyHandler(6, profileFragment, location));
				profileFragment.mapContainer.setVisibility(View.VISIBLE);
				profileFragment.addressContainer.setVisibility(View.GONE);
				profileFragment.mapButtonContainer.setVisibility(View.GONE);
				profileFragment.city = profileFragment.userModel.getCity();
				profileFragment.street = profileFragment.userModel.getAddress();
				profileFragment.streetNumber = profileFragment.userModel.getStreetNumber();
				// Label order is street, number, city, then province in brackets, e.g. "Via Roma 5
				// Milano (MI)".
				profileFragment.mapAddressView.setText(profileFragment.userModel.getAddress() + " " + profileFragment.userModel.getStreetNumber() + " " + profileFragment.userModel.getCity() + " (" + profileFragment.userModel.getProvince() + ")");

			} catch (Exception e) {
				profileFragment.mapContainer.setVisibility(View.GONE);
				profileFragment.addressContainer.setVisibility(View.VISIBLE);
				profileFragment.mapButtonContainer.setVisibility(View.VISIBLE);
				profileFragment.mapAddressView.setText("");
			}
		}

		// A year of "0" is shown as empty, and any other value is shown as it is.
		profileFragment.yearField.setText(profileFragment.userModel.getYear().equals("0") ? "" : profileFragment.userModel.getYear());
		profileFragment.lastNameSwitch.setChecked(profileFragment.userModel.isShowLastName());
		profileFragment.birthSwitch.setChecked(profileFragment.userModel.isShowYear());
		profileFragment.zoneSwitch.setChecked(profileFragment.userModel.isHideZone());

		// Gender "0", "m" or "f" in any case selects spinner positions 0, 1 and 2; other values
		// leave the spinner unchanged, though the gender is still copied below.
		if (profileFragment.userModel.getGender().equalsIgnoreCase("0")) {
			profileFragment.genderSpinner.setSelection(0);
		} else if (profileFragment.userModel.getGender().equalsIgnoreCase("m")) {
			profileFragment.genderSpinner.setSelection(1);
		} else if (profileFragment.userModel.getGender().equalsIgnoreCase("f")) {
			profileFragment.genderSpinner.setSelection(2);
		}

		profileFragment.gender = profileFragment.userModel.getGender();
		profileFragment.hasPassword = profileFragment.userModel.isHasPassword();
		// isEditing copies the show-last-name flag, which decides below whether the initials
		// include the last name.
		profileFragment.isEditing = (profileFragment.userModel.isShowLastName());
		profileFragment.bioField.setText(profileFragment.userModel.getBiography());

		if (profileFragment.userModel.isHasImage()) {

			ImageLoader.loadUrlWithMask(profileFragment.userModel.getImage(), AppResources.drawable.placeholder_mask_80,
					AppResources.drawable.default_user, (ImageViewWithMask) profileFragment.profileImageView);

			profileFragment.placeholderNameView.setVisibility(View.GONE);

		} else if (profileFragment.userModel.getFirstName() != null && profileFragment.userModel.getLastName() != null) {

			// Initials shown instead of the missing profile picture
			String initials = "";
			try {
				// An empty first name throws on charAt and is caught, leaving the initials empty.
				// First name "ada" and last name "lee" give "AL" when isEditing is true, and "A"
				// when it is false.
				initials = String.valueOf(profileFragment.userModel.getFirstName().toUpperCase().charAt(0)) +
						(profileFragment.isEditing ? profileFragment.userModel.getLastName().toUpperCase().charAt(0) : "");
			} catch (Exception ignored) {
			}

			profileFragment.placeholderNameView.setText(initials);
			profileFragment.placeholderNameView.setVisibility(View.VISIBLE);
		}
	}
}
