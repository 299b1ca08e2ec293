/*
 * Writes the date range chosen in the Material date picker into the calendar field of the
 * new-event form. The picker passes a Pair of UTC millisecond values. The listener finds the
 * calendar row in the fragment's content recycler by its CALENDAR view tag, writes dd/MM/yyyy text
 * into it, clears its error and asks the fragment to recheck the confirm button.
 */
package app.ui.listeners;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import it.qualebex.qualebex.dataAdapters.NewEventAdapter;
import it.qualebex.qualebex.dataModels.NewContent;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class CalendarDateRangeListener implements MaterialPickerOnPositiveButtonClickListener {

    public final NewEventUploadFragment fragment;

    public CalendarDateRangeListener(NewEventUploadFragment newEventUploadFragment) {
        this.fragment = newEventUploadFragment;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        Pair pair = (Pair) obj;
        int i = NewEventUploadFragment.DEFAULT_ZONE_INDEX;
        NewEventUploadFragment newEventUploadFragment = this.fragment;
        newEventUploadFragment.getClass();
        Long l = (Long) pair.first;
        Long l2 = (Long) pair.second;
        try {
            // findViewWithTag returns null when no calendar row is attached. Any exception from
            // the lookup or the cast is caught below, so the picker closes and the form is left
            // unchanged.
            NewEventAdapter.ContentCalendarHolder contentCalendarHolder = (NewEventAdapter.ContentCalendarHolder) newEventUploadFragment.getNewContentRecycler().findContainingViewHolder(newEventUploadFragment.getNewContentRecycler().findViewWithTag(NewContent.ContentType.CALENDAR));
            if (contentCalendarHolder != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // The picker's values are UTC midnights. Formatting in the device zone would show
                // the previous day in zones west of UTC.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // When start and end are the same day, one date is written. Otherwise the text is
                // "start - end".
                if (l.equals(l2)) {
                    contentCalendarHolder.setFormEdit(simpleDateFormat.format(l));
                } else {
                    contentCalendarHolder.setFormEdit(simpleDateFormat.format(l) + " - " + simpleDateFormat.format(l2));
                }
                contentCalendarHolder.resetInputError();
                // Runs after the text is set, so the confirm-button check sees the new value.
                newEventUploadFragment.checkEnableConfirmBtn();
            }
        } catch (Exception unused) {
        }
    }
}
