/*
 * Supplies the infographic ViewPager with freshly inflated pages: one image page per attachment,
 * plus one empty page after them when isRelated is set. Each page view is itself the key object
 * that instantiateItem returns, added to the container there and removed in destroyItem.
 * AttachmentPageChangeListener treats selection of the extra page as the cue to open the related
 * content.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.usercontent.Attachment;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

/**
 * Pages of the infographic carousel: one image per attachment, with its caption. When the news item
 * has a related content, one more page at the end leads to it.
 */
public class AttachmentPagerAdapter extends PagerAdapter {

    public final List<Attachment> attachments;
    /**
     * Adds the extra page at the end when true.
     */
    public final boolean isRelated;

    public AttachmentPagerAdapter(List<Attachment> attachments, boolean isRelated) {
        this.attachments = attachments;
        this.isRelated = isRelated;
    }

    @Override
    public int getCount() {
        // 3 attachments with isRelated give 4 pages: indices 0 to 2 are images and 3 is the empty
        // page.
        return attachments.size() + (isRelated ? 1 : 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View page;

        // Any index at or past the size is the extra page; getCount allows only one such index.
        if (position < attachments.size()) {
            Attachment attachment = attachments.get(position);
            page = inflater.inflate(AppResources.layout.view_gallery_info_item, container, false);
            // The image is loaded from the attachment's URI through ImageLoader.
            ImageLoader.load(attachment.getUri(), (ImageView) page.findViewById(AppResources.id.image));

            TextView caption = page.findViewById(AppResources.id.title);
            boolean hasCaption = attachment.getTitle() != null && !attachment.getTitle().isEmpty();
            caption.setText(hasCaption ? attachment.getTitle() : "");
            // A null or empty title hides the caption.
            caption.setVisibility(hasCaption ? View.VISIBLE : View.GONE);
        } else {
            // The last page has no image: reaching it opens the related content.
            page = inflater.inflate(AppResources.layout.view_gallery_info_empty_item, container, false);
        }

        // Inflated with attachToRoot false, so it is added here; destroyItem removes the same
        // view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
