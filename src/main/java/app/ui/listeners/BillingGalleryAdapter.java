package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import it.qualebex.qualebex.R;
import it.qualebex.qualebex.ui.views.QualeBexTextView;

import java.util.ArrayList;

/**
 * Adapter for the billing page image gallery
 */
public final class BillingGalleryAdapter extends PagerAdapter {

    /** The associated images */
    public final ArrayList<Drawable> images = new ArrayList<>();

    /** The list of descriptions for each image */
    public final ArrayList<CharSequence> descriptions = new ArrayList<>();

    /**
     * Remove the page view from the container
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view returned by instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Number of images
     */
    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Instantiate and view object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_billing_gallery_item, null);
        container.addView(view);

        // The descriptions list must have at least as many entries as the images list, because
        // getCount counts only images.
        Drawable image = images.get(position);

        AppCompatImageView imageView = view.findViewById(R.id.image_gallery);
        imageView.setImageDrawable(image);

        QualeBexTextView description = view.findViewById(R.id.pay_billing_info);
        description.setText(descriptions.get(position));

        return view;
    }

    /**
     * Whether the view is the page object
     */
    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The page key is the view itself, so an identity comparison is enough.
        return (v == obj);
    }
}
