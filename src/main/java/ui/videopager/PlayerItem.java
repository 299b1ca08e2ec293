/*
 * Holds the state of one pager page: what to show (title, video, cover image), whether it starts
 * playing, and the view and player that the adapter creates and clears.
 */
package ui.videopager;

import android.view.View;

import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;

public final class PlayerItem {

    public final PlayerItemListener listener;
    public boolean autoPlay;
    public View view;
    public String title;
    public ContentVideo video;
    public ContentImage image;
    public AutoVideoPlayer player;

    public PlayerItem(PlayerItemListener listener) {
        this.listener = listener;
    }

    public PlayerItem(PlayerItemListener listener, ContentImage image) {
        this(listener);

        // Any non-null image is kept as the cover, while a null argument leaves both image and
        // video unset.
        if (image instanceof ContentImage) {
            this.image = image;
        } else if ((Object) image instanceof ContentVideo) {
            this.video = (ContentVideo) (Object) image;
            this.image = video.getThumb();
        }
    }
}
