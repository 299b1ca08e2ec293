/*
 * Opens a full-screen pager over a list of images passed as parcelable extras. The static start
 * methods build the intent, and onCreate reads the list and start index back and hands them to
 * ImagesAdapter. A page-change listener keeps the toolbar title in step with the page. The same
 * list serves the activity, for the title count, and the adapter, for the pages.
 */
package it.qualebex.qualebex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.utils.ImageLoader;
import it.qualebex.network.uielements.CoreActivity;

import java.util.ArrayList;

/**
 * Full-screen gallery: the images swipe horizontally, starting from the one tapped, and the
 * toolbar tells which image of how many is shown.
 */
public class GalleryActivity extends CoreActivity {

    /**
     * Extra keys shared by start and onCreate.
     */
    public static final String IMAGES_KEY = "gallery.images";
    public static final String INDEX_KEY = "gallery.index";

    public ArrayList<ContentImage> images;
    public CNToolbar toolbar;

    public static void start(ArrayList<ContentImage> images, int index, Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putParcelableArrayListExtra(IMAGES_KEY, images);
        // An image that is not in the list (index -1) opens the first one.
        intent.putExtra(INDEX_KEY, Math.max(index, 0));
        context.startActivity(intent);
    }

    public static void start(ContentImage image, Context context) {
        ArrayList<ContentImage> images = new ArrayList<>();
        images.add(image);
        // A single image becomes a one-item list, so the toolbar shows "1 / 1".
        start(images, 0, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_gallery);

        images = getIntent().getParcelableArrayListExtra(IMAGES_KEY);
        // Defaults to 0 when the extra is absent.
        int index = getIntent().getIntExtra(INDEX_KEY, 0);

        toolbar = CNToolbar.build(this).showBack();

        ViewPager pager = findViewById(AppResources.id.pager);
        pager.setAdapter(new ImagesAdapter(images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // With smoothScroll false the pager jumps straight to the start image. When that index is
        // 0 no page change fires, so the title is set by hand on the next line.
        pager.setCurrentItem(index, false);
        showPosition(index);
    }

    /**
     * For example "2 / 5" for the second of five images.
     */
    public final void showPosition(int position) {
        toolbar.setTitle((position + 1) + " / " + images.size(), CNToolbar.GRAVITY_CENTER);
    }

    /**
     * One page per image.
     */
    public static class ImagesAdapter extends PagerAdapter {

        /**
         * The same list object the activity holds; pages are built from it on demand.
         */
        public final ArrayList<ContentImage> images;

        public ImagesAdapter(ArrayList<ContentImage> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so the key and the view are
            // the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because the page is added to the container by hand a few lines
            // below.
            View page = LayoutInflater.from(container.getContext()).inflate(AppResources.layout.view_gallery_item_large, container, false);
            ImageView imageView = page.findViewById(AppResources.id.image_view);
            ImageLoader.load(images.get(position), imageView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager passes back the key returned by instantiateItem, which is the page view,
            // so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
