package it.qualebex.qualebex.ui.tooltip;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Where a tooltip step points: the anchor view's position on screen, its size and its id, taken
 * when the step is built. The view itself is kept only in memory and is null after a parcel round
 * trip; viewId is {@link View#NO_ID} (-1) for a view without an id.
 */
public class TooltipAnchor implements Parcelable {

    public static final Creator<TooltipAnchor> CREATOR = new Creator<TooltipAnchor>() {
        @Override
        public TooltipAnchor createFromParcel(Parcel in) {
            return new TooltipAnchor(in);
        }

        @Override
        public TooltipAnchor[] newArray(int size) {
            return new TooltipAnchor[size];
        }
    };

    public final View view;
    public final int viewId;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public TooltipAnchor(View view) {
        this.view = view;
        this.viewId = view.getId();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.left = location[0];
        this.top = location[1];
        this.width = view.getWidth();
        this.height = view.getHeight();
    }

    /**
     * Reads the values in the order writeToParcel writes them.
     */
    public TooltipAnchor(Parcel in) {
        this.view = null;
        this.viewId = in.readInt();
        this.left = in.readInt();
        this.top = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewId);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
