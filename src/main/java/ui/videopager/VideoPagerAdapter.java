/*
 * Feeds a ViewPager with PlayerItem pages. For each position it inflates a player layout, builds
 * an AutoVideoPlayer from the item's video and cover, and returns the item itself as the page key.
 * When a page leaves, its player is released and its view removed, so an item holds a view only
 * while it is instantiated.
 */
package ui.videopager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.content.multimedia.ContentVideo;
import it.qualebex.qualebex.ui.activities.ClickHandler;
import it.qualebex.qualebex.ui.utils.videoplayer.AutoVideoPlayer;

import java.util.List;

public final class VideoPagerAdapter extends PagerAdapter {

    /**
     * Must be set before the pager asks for a count, because getCount reads it directly.
     */
    public List<PlayerItem> items;

    // region Superclass

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (object instanceof PlayerItem) {

            PlayerItem item = (PlayerItem) object;

            if (item.player != null) {
                item.player.release();
            }

            if (item.view != null) {
                container.removeView(item.view);
            }

            // Clearing the view makes isViewFromObject false for this item until it is
            // instantiated again.
            item.view = null;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        PlayerItem item = items.get(position);

        // The layout is inflated without a parent and then added by hand, so the container holds
        // it and destroyItem can remove it.
        item.view = LayoutInflater.from(container.getContext())
                .inflate(AppResources.layout.view_player, null);

        container.addView(item.view);

        String videoUrl = null;
        ContentImage image = null;
        int extraButtons = 0;

        if (item.video != null) {
            videoUrl = item.video.getUrl(ContentVideo.Quality.SD);
        }

        if (item.image != null) {
            image = item.image;
        }

        // Extra button space is reserved when there is a video or a title; a page with only a
        // cover gets 0.
        if (item.video != null || item.title != null) {
            extraButtons = 44;
        }

        item.player = new AutoVideoPlayer(item.view, videoUrl, image, extraButtons);
        // Only an item marked to autoplay starts at once; the others show their cover.
        if (item.autoPlay) {
            item.player.play();
        }
        item.player.setOnPlayClickListener(new ClickHandler(item, 5));

        // The item, not the view, is the page key that destroyItem and isViewFromObject receive.
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (object instanceof PlayerItem) && (((PlayerItem) object).view != null) && ((PlayerItem) object).view.equals(view);
    }

    // endregion
}
