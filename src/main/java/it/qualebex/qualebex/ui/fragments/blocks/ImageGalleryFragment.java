/*
 * Binds an image gallery block. It sets a title from the block's "title" data, a count line, and
 * the toolbar. It then places the items that carry an image into a grid of four slots, hiding
 * containers according to how many images there are. Each slot's click listener gets the image's
 * position in the filtered list. An action button is shown only when the block has an action.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.feed.listeners2.DispatchClickListener;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.u_2;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;

public class ImageGalleryFragment extends BlockFragment {

    public static final int DEFAULT_INDEX = 0;

    public final int[] imageViewIds = new int[]{AppResources.id.image_one, AppResources.id.image_two, AppResources.id.image_three, AppResources.id.image_four};
    /**
     * Images of the items that have one, in item order; rebuilt on every bind.
     */
    public ArrayList imageUrls;

    /**
     * Cached from getView at the start of bind.
     */
    public View rootView;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_gallery_images;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Block block) throws JSONException {

        rootView = getView();

        ArrayList<BlockItemNews> items = block.getNewsItems();

        // get(0) throws IndexOutOfBoundsException on an empty item list; it sits outside the try
        // below, so the exception leaves bind.
        BlockItemNews featuredImage = items.get(DEFAULT_INDEX);

        QualeBexTextView gallTitleText = rootView.findViewById(AppResources.id.gallery_block_title);
        // getString throws JSONException when "title" is missing, before any image is loaded.
        String title_gallery = block.getData().getString("title");
        gallTitleText.setText(title_gallery);

        QualeBexTextView gallDesc = rootView.findViewById(AppResources.id.gallery_block_images_count);
        // Counts all news items, including those without an image; for example, 5 items of which 2
        // have images still read "5" plus the images label.
        String fullText = block.getNewsItems().size() + " " + getString(AppResources.string.images);
        gallDesc.setText(fullText);

        toolbar.setTitle(block.getTitle());
        toolbar.setTitleColor(AppResources.color.light_white);

        ArrayList<BlockItemNews> bi = block.getNewsItems();
        ArrayList imagesL = new ArrayList<>();
        ArrayList<BlockItemNews> imageItems = new ArrayList<>();
        // imagesL and imageItems are filled together, so index i refers to the same item in both
        // lists.
        for (BlockItemNews bi0 : bi) {
            if ((bi0.getImage() != null)) {
                imagesL.add(bi0.getImage());
                imageItems.add(bi0);
            }
        }
        imageUrls = imagesL;

        final int[] imageSlots = new int[]{AppResources.id.image_one, AppResources.id.image_two, AppResources.id.image_three, AppResources.id.image_four};

        try {

            // The remainder is computed in int before widening to float. Images → rest: 1 → 0, 2 →
            // 0, 3 → 1, 4 → 0, 5 or more → 4. An empty imagesL throws ArithmeticException, which
            // the catch below handles.
            float rest = imageSlots.length % imagesL.size();

            // The first image always goes into slot one, whatever the count.
            ImageLoader.load(imageItems.get(0).getImage(), ((ImageView) rootView.findViewById(imageSlots[0])));

            setImageClickListener(0, rootView.findViewById(imageSlots[0]));

            // Since rest is integer-valued, this range means rest == 1, which happens only with
            // three images. This block then runs as well as the rest == 1 branch below, so item 1
            // is loaded into both slot two (whose container is hidden) and slot three.
            if (rest >= 1 && rest < 1.5) {
                rootView.findViewById(AppResources.id.image_two_container).setVisibility(View.GONE);
                ImageLoader.load(imageItems.get(1).getImage(), ((ImageView) rootView.findViewById(imageSlots[1])));
                setImageClickListener(1, rootView.findViewById(imageSlots[1]));
            }
            // Reached with one or two images. With two, containers two and four are hidden and
            // item 1 fills slot three. With one, the containers are hidden first, then get(1)
            // throws, the catch logs it, and slot three stays empty.
            if (rest == 0 && imageSlots.length > imagesL.size()) {
                rootView.findViewById(AppResources.id.image_two_container).setVisibility(View.GONE);
                rootView.findViewById(AppResources.id.image_four_container).setVisibility(View.GONE);
                ImageLoader.load(imageItems.get(1).getImage(), ((ImageView) rootView.findViewById(imageSlots[2])));
                setImageClickListener(1, rootView.findViewById(imageSlots[2]));
            } else if (rest == 1) {
                ImageLoader.load(imageItems.get(1).getImage(), ((ImageView) rootView.findViewById(imageSlots[2])));
                setImageClickListener(1, rootView.findViewById(imageSlots[2]));
                ImageLoader.load(imageItems.get(2).getImage(), ((ImageView) rootView.findViewById(imageSlots[3])));
                setImageClickListener(2, rootView.findViewById(imageSlots[3]));
            } else {
                // Reached with exactly four images (rest 0, no shortfall) or with five or more
                // (rest 4). Slots two to four take items 1 to 3, so images past the fourth get no
                // slot, although imageUrls still holds them.
                for (int i = 1; i < imageSlots.length; i++) {
                    ImageLoader.load(imageItems.get(i).getImage(), ((ImageView) rootView.findViewById(imageSlots[i])));
                    setImageClickListener(i, rootView.findViewById(imageSlots[i]));
                }
            }

        } catch (IndexOutOfBoundsException | ArithmeticException e) {
            // An exception stops the slot filling where it happened, but images loaded before it
            // stay, and the action button below is still bound.
            Log.e("GalleryException", e.getMessage());
        }

        // Without an action the button keeps whatever visibility the layout gives it.
        if (block.getAction() != null) {
            rootView.findViewById(AppResources.id.gallery_block_images_button).setVisibility(View.VISIBLE);
            QualeBexTextView onTap = rootView.findViewById(AppResources.id.gallery_block_images_button);
            onTap.setText(block.getAction().getTitle());
            rootView.findViewById(AppResources.id.gallery_block_images_button).setOnClickListener(new DispatchClickListener(12, this, block));
        }
    }

    /**
     * The index passed along is the image's position in imageItems/imageUrls, not the slot number;
     * with two images, slot three carries index 1.
     */
    public final void setImageClickListener(int index, View viewById) {
        viewById.setOnClickListener(new u_2(index, 3, this));
    }
}
