/*
 * Binds a video item to a list row: the row shows the item's title and gets an AutoVideoPlayer fed
 * with the video's SD URL and thumbnail. VideoItem is built either from a body Video component or
 * from a Parcel, and its parcel format is the video followed by the title.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.n_2;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;

public class VideoHolder extends ItemHolder {

    /**
     * Obtained once, at class initialisation, from ItemHolder.newType().
     */
    public static int VIDEO_TYPE = ItemHolder.newType();

    public final TextView titleView;
    public AutoVideoPlayer player;

    public VideoHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_content_video);
        titleView = itemView.findViewById(AppResources.id.video_title);
    }

    public void bind(VideoItem item) {
        // A recycled holder still owns the player of its previous item, so that player is released
        // before a new one is created, and each holder keeps at most one live player.
        if (player != null) {
            player.release();
        }
        titleView.setText(item.title);
        // title must be non-null; an empty title removes the view from the layout instead of
        // leaving a blank line.
        titleView.setVisibility(item.title.isEmpty() ? View.GONE : View.VISIBLE);
        player = new AutoVideoPlayer(itemView, item.video.getUrl(ContentVideo.Quality.SD), item.video.getThumb(), 44);
        player.setOnPlayClickListener(new n_2(26, this, item));
    }

    public static class VideoItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public static final Parcelable.Creator<VideoItem> CREATOR = new VideoItemCreator();

        public final ContentVideo video;
        public final String title;

        public VideoItem(Video videoComponent) {
            video = videoComponent.getVideoUrl();
            title = videoComponent.getTitle();
        }

        public VideoItem(Parcel in) {
            video = in.readParcelable(ContentVideo.class.getClassLoader());
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(video, flags);
            dest.writeString(title);
        }
    }
}
