/*
 * Shows one video of the content body as its own page. VideoPage carries the video object and
 * title through a Parcel into the fragment's arguments. onCreateView reads them back, fills the
 * title and builds an inline AutoVideoPlayer on the SD URL, whose play button opens the fullscreen
 * player. The fragment keeps that player in a field and ties it to the lifecycle: play on each
 * onResume, pause on onPause and release on onDetach.
 */
package it.qualebex.qualebex.ui.content.pages;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.body.Video;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;
import it.qualebex.qualebex.ui.content.ContentActivity;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;

public class VideoPageFragment extends PageFragment
{
    /**
     * Parcel order is superclass data, then the video, then the title; the Parcel constructor must
     * read them in that same order.
     */
    public static class VideoPage extends Page implements Parcelable
    {
        public static final Creator<VideoPage> CREATOR = new VideoPageCreator();
        public final ContentVideo videoContent;
        public final String title;

        /**
         * Copies the video object and title out of the body's Video item, so the page does not
         * keep the item itself.
         */
        public VideoPage(ContentActivity context, CharSequence videoText, Video video)
        {
            super(context, videoText);
            videoContent = video.getVideoUrl();
            title = video.getTitle();
        }

        public VideoPage(Parcel parcel)
        {
            super(parcel);
            videoContent = parcel.readParcelable(ContentVideo.class.getClassLoader());
            title = parcel.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(videoContent, flags);
            dest.writeString(title);
        }

        @Override
        public PageFragment getFragment()
        {
            VideoPageFragment fragment = new VideoPageFragment();
            fragment.setArguments(getArguments(this));
            return fragment;
        }

        @Override
        public int getTryLayoutId()
        {
            return AppResources.id.content_page_image;
        }
    }

    public static final int DEFAULT_STATE;
    public AutoVideoPlayer player;

    static
    {
        DEFAULT_STATE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The page is read from the arguments each time the view is created.
        VideoPage page = (VideoPage) getPageArgs();
        final String videoUrl = page.videoContent.getUrl(ContentVideo.Quality.SD);
        if (view != null)
        {
            TextView title = view.findViewById(AppResources.id.video_title);
            title.setText(page.title);
            // An empty title hides the title view.
            title.setVisibility(page.title.isEmpty() ? View.GONE : View.VISIBLE);

            View videoContainer = view.findViewById(AppResources.id.video);

            // A player left from an earlier view of this fragment is released before a new one
            // replaces it, so the field never drops a player that was not released.
            if (player != null)
            {
                player.release();
            }
            player = new AutoVideoPlayer(videoContainer, videoUrl, page.videoContent.getThumb(), 44);
            // The lambda uses the page captured above, so the fullscreen activity gets the same SD
            // URL as the inline player.
            player.setOnPlayClickListener(v -> {
                // Opens the page's video in the fullscreen player
                Intent intent = new Intent(getContext(), VideoFullscreenActivity.class);
                intent.putExtra("videoPath", page.videoContent.getUrl(ContentVideo.Quality.SD));
                startActivity(intent);
            });
        }
        return view;
    }

    @Override
    public int getLayoutId()
    {
        return AppResources.layout.view_content_page_video;
    }

    @Override
    public void onDetach()
    {
        // Release happens on detach; a view created again before then releases the old player in
        // onCreateView instead.
        if (player != null)
        {
            player.release();
        }
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        if (player != null)
        {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        if (player != null)
        {
            // play is called on every resume, whether or not the video was playing when the
            // fragment paused.
            player.play();
        }
        super.onResume();
    }
}
