/*
 * Supplies the pages of a ViewPager from a list of ContentImage objects. Each page is inflated on
 * demand and loaded through ImageLoader, and the page view itself serves as the key the pager uses
 * to recognise it.
 */
package it.qualebex.qualebex.ui.feed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.activities.GalleryActivity;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the image carousel of a feed card. A tap on a page opens the full-screen gallery at
 * that image.
 */
public class FeedGalleryAdapter extends PagerAdapter {

    public final ArrayList<ContentImage> images = new ArrayList<>();

    /**
     * The images are copied into the adapter's own list, so the caller's list can change
     * afterwards.
     */
    public void setImages(List<ContentImage> newImages) {
        images.clear();
        images.addAll(newImages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.view_gallery_item_feed, container, false);
        ImageView imageView = page.findViewById(AppResources.id.image);

        ImageLoader.load(images.get(position), imageView);
        // The click opens the gallery with the adapter's own list and the page's position; for
        // example, the third page opens it at index 2.
        page.setOnClickListener(v -> GalleryActivity.start(images, position, v.getContext()));

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }
}
