/*
 * Extends Material's range selector so that a picked start day is already enough to confirm, and
 * reports a lone start as a range from that day to itself. CREATOR rebuilds a picker from a
 * parcel: it reads the start and the end and restores them through setSelection.
 */
package it.qualebex.qualebex.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.RangeDateSelector;

/**
 * Date range selection of the event form in which a single day is already a complete choice: after
 * the first tap the range can be confirmed as that day alone, and a second tap on a later (or the
 * same) day extends it to a range.
 */
public class DateRangePicker extends RangeDateSelector {

    /**
     * Reads the start and then the end, each a boxed Long that may be null. The reads must follow
     * the order in which the two values were written to the parcel.
     */
    public static final Parcelable.Creator<DateRangePicker> CREATOR = new Parcelable.Creator<DateRangePicker>() {
        @Override
        public DateRangePicker createFromParcel(Parcel in) {
            DateRangePicker picker = new DateRangePicker();
            Long start = (Long) in.readValue(Long.class.getClassLoader());
            Long end = (Long) in.readValue(Long.class.getClassLoader());
            picker.setSelection(new Pair<>(start, end));
            return picker;
        }

        @Override
        public DateRangePicker[] newArray(int size) {
            return new DateRangePicker[size];
        }
    };

    @Override
    public boolean isSelectionComplete() {
        // Only the start is tested, so one tap is enough to confirm even though the stored end is
        // still null.
        return super.getSelection().first != null;
    }

    /**
     * A start day alone is returned as a one-day range.
     */
    @NonNull
    @Override
    public Pair<Long, Long> getSelection() {
        // Example: a start D with no end yields (D, D). A full pair, or one with no start, is
        // returned unchanged.
        Pair<Long, Long> selection = super.getSelection();
        if (selection.first != null && selection.second == null)
            return new Pair<>(selection.first, selection.first);
        return selection;
    }
}
