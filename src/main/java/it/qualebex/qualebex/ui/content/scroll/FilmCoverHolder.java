/*
 * Renders a film's cover row with a high-quality landscape image, the title, and a trailer player
 * that starts automatically. FilmCoverImage takes the image, title and trailer URL from
 * ContentDetails. bind builds a ContentVideo from that URL and hands its SD stream and the cover
 * image to an AutoVideoPlayer over the player_view. The player's click listener receives this
 * holder and the video, and playback starts at the end of bind. The item is parcelled as image,
 * title, URL in that order.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.content.ContentDetails;
import it.qualebex.qualebex.core.models.content.FilmInfo;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

public class FilmCoverHolder extends ItemHolder {

    public static int FILM_COVER_TYPE = newType();

    public final ImageView filmImage;
    public final QualeBexTextView filmTitle;

    public FilmCoverHolder(ViewGroup parent) {
        super(parent, R.layout.item_content_film_cover);

        filmImage = itemView.findViewById(R.id.film_image);
        filmTitle = itemView.findViewById(R.id.film_title);
    }

    public void bind(FilmCoverImage filmItem) {
        ContentImage image = filmItem.getImage();
        if (image != null) {
            ImageLoader.load(image.getLandscape(ContentImage.Quality.HIGH), filmImage);
        } else {
            // With no image, the drawable is cleared so a reused row does not keep a previous
            // film's picture.
            filmImage.setImageDrawable(null);
        }

        filmTitle.setText(filmItem.getTitle());

        View playerView = itemView.findViewById(R.id.player_view);
        // A new ContentVideo and AutoVideoPlayer are created on every bind, and the SD quality URL
        // is requested from the trailer.
        ContentVideo video = new ContentVideo(filmItem.getUrl());
        AutoVideoPlayer player = new AutoVideoPlayer(playerView, video.getUrl(ContentVideo.Quality.SD), filmItem.getImage(), 44);
        player.setOnPlayClickListener(new com.google.android.material.snackbar.n_2(24, this, video));
        player.setPayerResizeMode(2);
        player.play();
    }

    public static class FilmCoverImage extends ScrollPresenter.ScrollItem implements Parcelable {

        public final ContentImage image;
        public final String title;
        public final String url;

        public FilmCoverImage(ContentDetails contentDetails) {
            this.image = contentDetails.getImage();
            this.title = contentDetails.getTitle();
            FilmInfo filmInfo = contentDetails.getFilmInfo();
            // ContentDetails must carry non-null FilmInfo, because the trailer URL is read from it
            // directly.
            this.url = filmInfo.getTrailerUrl();
        }

        /**
         * Fields are read in writeToParcel order: image, title, url.
         */
        public FilmCoverImage(Parcel parcel) {
            image = parcel.readParcelable(ContentImage.class.getClassLoader());
            title = parcel.readString();
            url = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public ContentImage getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(image, flags);
            dest.writeString(title);
            dest.writeString(url);
        }

        public static final Creator<FilmCoverImage> CREATOR =
                new FilmCoverImageCreator();
    }
}
