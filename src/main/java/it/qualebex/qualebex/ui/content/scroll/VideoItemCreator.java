/*
 * Supplies a Parcelable creator that rebuilds VideoHolder.VideoItem through its Parcel constructor
 * and makes typed arrays for it.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VideoHolder.VideoItem from a Parcel, reading the video and then the title.
 */
public final class VideoItemCreator implements Parcelable.Creator<VideoHolder.VideoItem> {

    @Override
    public VideoHolder.VideoItem createFromParcel(Parcel source) {
        // Reading is left to the item's Parcel constructor, so this creator and writeToParcel must
        // agree on one format.
        return new VideoHolder.VideoItem(source);
    }

    @Override
    public VideoHolder.VideoItem[] newArray(int size) {
        return new VideoHolder.VideoItem[size];
    }
}
