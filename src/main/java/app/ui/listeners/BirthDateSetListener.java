/*
 * Stores the date chosen in a DatePickerDialog into a shared Calendar and writes it, formatted,
 * into the profile fragment's year field. When the fragment has a user model, it also sets change
 * flag 5 and refreshes the confirm button.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import it.qualebex.qualebex.ui.fragments.UserProfileFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    private final UserProfileFragment  fragment;
    private final Calendar             calendar;
    private final SimpleDateFormat     dateFormat;

    public BirthDateSetListener(final UserProfileFragment aFragment, final Calendar aCalendar, final SimpleDateFormat aFormat) {
        fragment   = aFragment;
        calendar   = aCalendar;
        dateFormat = aFormat;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        calendar.set(Calendar.YEAR,        year);
        calendar.set(Calendar.MONTH,       monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        fragment.yearField.setText(dateFormat.format(calendar.getTime()));
        if (fragment.userModel != null) {
            // The flag compares the formatted text with the stored year, ignoring case, so picking
            // the saved date again clears the flag.
            fragment.dataChangeFlags[5] = !fragment.yearField.getText().toString().equalsIgnoreCase(fragment.userModel.getYear());
            fragment.updateConfirmButton(fragment.dataChangeFlags);
        }
    }
}
