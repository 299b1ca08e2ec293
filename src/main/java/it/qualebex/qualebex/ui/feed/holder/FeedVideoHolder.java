/*
 * Shows one inline video in a scrolling list. Each bind releases the holder's previous
 * AutoVideoPlayer and builds a new one from the item's SD stream URL and thumbnail, with play
 * clicks dispatched together with the item. FeedVideoItem carries the video and title and can
 * travel through a Parcel.
 */
package it.qualebex.qualebex.ui.feed.holder;

import app.feed.listeners2.DispatchClickListener;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.content.scroll.ItemHolder;
import it.qualebex.qualebex.ui.content.scroll.ScrollPresenter;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;

public class FeedVideoHolder extends ItemHolder {

    /**
     * Type id taken from ItemHolder's counter when the class loads.
     */
    public static int FEED_VIDEO_TYPE = ItemHolder.newType();

    /**
     * Replaced on each bind; null until the first bind.
     */
    public AutoVideoPlayer player;

    public FeedVideoHolder(ViewGroup parent) {
        super(parent, AppResources.layout.item_feed_content_video);
    }

    public void bind(FeedVideoItem item) {
        // Recycled holders are bound again, so the old player is released before a new one takes
        // over the same view.
        if (player != null) {
            player.release();
        }

        player = new AutoVideoPlayer(itemView, item.video.getUrl(ContentVideo.Quality.SD),
                item.video.getThumb(), 44);
        player.setOnPlayClickListener(new DispatchClickListener
                (1, this, item));
    }

    public static class FeedVideoItem extends ScrollPresenter.ScrollItem implements Parcelable {

        public final ContentVideo video;

        public final String title;

        public static final Creator<FeedVideoItem> CREATOR = new FetchIdsCallback();

        public FeedVideoItem(Video video) {
            // Keeps only the video's URL object and title, not the Video itself.
            this.video = video.getVideoUrl();
            this.title = video.getTitle();
        }

        /**
         * Reads the fields in the exact order writeToParcel writes them, video first and then
         * title; changing either side alone breaks unparcelling.
         */
        public FeedVideoItem(Parcel in) {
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
