/*
 * Parcelable creator for VideoPageFragment.VideoPage: createFromParcel delegates to the VideoPage
 * Parcel constructor, and newArray returns a typed array of the requested size.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the video page of a paginated article from the arguments of its fragment.
 */
public final class VideoPageCreator implements Parcelable.Creator<VideoPageFragment.VideoPage> {

    @Override
    public VideoPageFragment.VideoPage createFromParcel(Parcel in) {
        return new VideoPageFragment.VideoPage(in);
    }

    @Override
    public VideoPageFragment.VideoPage[] newArray(int size) {
        return new VideoPageFragment.VideoPage[size];
    }
}
