/*
 * Watches one text field of the user profile form, chosen by fieldType: 0 for the biography, 1 for
 * the first name, and any other value for the last name. On each edit it refreshes derived views,
 * namely the biography counter or the initials placeholder. It then sets the matching entry in the
 * fragment's dataChangeFlags and asks the fragment to update its confirm button. The flags are
 * compared only when a userModel is loaded.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class ProfileFieldWatcher implements TextWatcher{
    public final UserProfileFragment fragment;
    /**
     * Selects which field this watcher serves. The same value drives both onTextChanged and
     * afterTextChanged.
     */
    public final int fieldType;
    public ProfileFieldWatcher(UserProfileFragment fragment, int type) {
        this.fieldType=type;
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int length, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int length, int before, int count) {
        switch(fieldType){
            case 0:
                // Without a loaded userModel there is nothing to compare against, so no flag
                // changes.
                if(fragment.userModel!=null){
                    // Flag 4 marks the biography as changed. The comparison ignores case, so
                    // changing only the letter case leaves the flag false.
                    fragment.dataChangeFlags[4] = !(fragment.bioField.getText() .toString() .equalsIgnoreCase(fragment.userModel.getBiography()));
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch(fieldType){
            case 0:
                // Shows how many characters are left out of 150. For example, a 30-character
                // biography shows 120, and past 150 characters the number goes negative.
                fragment.bioMaxWordsView.setText(String.valueOf((150 - editable.length())));
                break;
            case 1:
                String name = "";
                // charAt(0) runs on trimmed text, so a field holding only spaces throws here and
                // control passes to the catch.
                try {
                    // If both names are present, the placeholder gets two initials: first name
                    // "anna" and last name " rossi" give "AR". Otherwise the one non-empty field
                    // gives a single initial, and two empty fields leave name as "".
                    if (!editable.toString().isEmpty() && !fragment.lastNameField.getText().toString().isEmpty()) {
                        name += fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0);
                        name += fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0);
                    } else {

                        if (!fragment.lastNameField.getText().toString().isEmpty()) {
                            name += fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0);
                        } else if (!editable.toString().isEmpty()) {
                            name += fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0);
                        }
                    }
                    fragment.placeholderNameView.setText(name);
                } catch (Exception e) {
                    // without a last name the placeholder falls back to empty, otherwise it is left as it was
                    if (fragment.lastNameField.getText().toString().isEmpty()) {
                        fragment.placeholderNameView.setText("");
                    }
                }
                if(fragment.userModel!=null){
                    // Flag 7 tracks whether the first name differs from the model's, again
                    // ignoring case.
                    fragment.dataChangeFlags[7] = !(fragment.firstNameField.getText().toString().equalsIgnoreCase(fragment.userModel.getFirstName()));
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
            default:
                // The last-name branch updates the initials only while editing or when
                // lastNameSwitch is checked. The change flag below is set either way.
                if (fragment.isEditing || fragment.lastNameSwitch.isChecked()) {
                    // Unlike the first-name branch, emptiness is tested on trimmed text here, so a
                    // field holding only spaces counts as empty.
                    if (!editable.toString().trim().isEmpty() && !fragment.firstNameField.getText().toString().trim().isEmpty()) {
                        String textToSet = "";
                        textToSet += fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0);
                        textToSet += fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0);
                        fragment.placeholderNameView.setText(textToSet);
                    } else if (!fragment.firstNameField.getText().toString().trim().isEmpty()) {
                        fragment.placeholderNameView.setText(String.valueOf(fragment.firstNameField.getText().toString().trim().toUpperCase().charAt(0)));
                    } else {
                        if (editable.toString().trim().isEmpty()) {
                            fragment.placeholderNameView.setText("");
                        } else {
                            fragment.placeholderNameView.setText(String.valueOf(fragment.lastNameField.getText().toString().trim().toUpperCase().charAt(0)));
                        }
                    }
                }
                if(fragment.userModel!=null){
                    // Flag 8 tracks whether the last name differs from the model's.
                    fragment.dataChangeFlags[8] = !(fragment.lastNameField.getText().toString().equalsIgnoreCase(fragment.userModel.getLastName()));
                    fragment.updateConfirmButton(fragment.dataChangeFlags);
                }
                break;
        }
    }
}
