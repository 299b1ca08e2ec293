package it.qualebex.qualebex.ui.tooltip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the saved record of a tooltip step from a parcel.
 */
public final class TooltipDataCreator implements Parcelable.Creator<TooltipStep.TooltipData> {

    @Override
    public TooltipStep.TooltipData createFromParcel(Parcel parcel) {
        return new TooltipStep.TooltipData(parcel);
    }

    @Override
    public TooltipStep.TooltipData[] newArray(int size) {
        return new TooltipStep.TooltipData[size];
    }
}
