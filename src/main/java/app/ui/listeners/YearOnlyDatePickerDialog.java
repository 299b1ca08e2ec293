/*
 * A date picker dialog for the profile birth date that shows only the year: once the standard
 * dialog is created, it hides the platform's day and month pickers.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

public final class YearOnlyDatePickerDialog extends DatePickerDialog {
    public final UserProfileFragment fragment;
    public YearOnlyDatePickerDialog(UserProfileFragment fragment, FragmentActivity context, int theme, BirthDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        this.fragment = fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The day and month views carry platform ids that are not in the public R class, so they
        // are looked up by name through the fragment's resources. Both views must be present in
        // the picker layout the theme produces.
        View daySpinner = getDatePicker().findViewById(fragment.getResources().getIdentifier("day", "id", "android"));
        daySpinner.setVisibility(View.GONE);
        View monthView = getDatePicker().findViewById(fragment.getResources().getIdentifier("month", "id", "android"));
        monthView.setVisibility(View.GONE);
    }
}
