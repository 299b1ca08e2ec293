/*
 * Shared click handler for SocialFragment's media views. Action 0 opens VideoFullscreenActivity
 * with the item's SD video URL in the "videoPath" extra; any other action opens GalleryActivity on
 * the item's image. SocialFragment uses 0 for its video player and 1 for its image view.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.content.Intent;
import android.view.View;

import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.activities.GalleryActivity;
import it.qualebex.qualebex.ui.activities.VideoFullscreenActivity;

/** The click listener for the media */
public final class MediaClickListener implements View.OnClickListener {
    public final int action;
    public final SocialFragment fragment;
    public final BlockItemNews news;

    public MediaClickListener(final SocialFragment f, final BlockItemNews n, final int i) {
        action = i;
        fragment = f;
        news = n;
    }

    @Override
    public final void onClick(final View v) {
        final SocialFragment f = fragment;
        final BlockItemNews n = news;
        switch(action) {
            case 0:
                final int DV = SocialFragment.DEFAULT_INDEX;
                Intent videoIntent = new Intent(f.getActivity(), VideoFullscreenActivity.class);
                // getVideo() must be non-null here; SocialFragment attaches action 0 only when the
                // item has a video.
                videoIntent.putExtra("videoPath", n.getVideo().getUrl(ContentVideo.Quality.SD));
                f.startActivity(videoIntent);
                break;
            default:
                final int DI = SocialFragment.DEFAULT_INDEX;
                GalleryActivity.start(n.getImage(), f.getContext());
        }
    }
}
