/*
 * Binds up to three report cards from a block's news items. Each card reads the item's JSON data
 * for a user row with avatar and name, and a zone row for report and event models. Its image comes
 * from the attachment paths, followed by the main image. ReportImageLoadListener receives the
 * image container and the description view so it can react to the load. Title, divider and click
 * handling are set on each bound card whether or not JSON data is present.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.imageview.ShapeableImageView;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.dataAdapters.NewContentMediaAdapter;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportsFragment extends BlockFragment {

    /**
     * Card slot ids in display order; the array length caps how many items are shown.
     */
    public final int[] itemIds = {AppResources.id.item_reports_1, AppResources.id.item_reports_2, AppResources.id.item_reports_3};
    /**
     * Holds the block's news list after bind.
     */
    public ArrayList<BlockItemNews> newsItems;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_reports;
    }


    @Override
    public void bind(Block block) {
        toolbar.setTitle(block.getTitle());
        openFeed();
        newsItems = block.getNewsItems();
        // The loop stops at the smaller of 3 and the item count. With 2 items, only the first two
        // cards are bound and the third is left as inflated.
        for (int i = 0; i < itemIds.length && i < newsItems.size(); i ++) {
            // Fetched before the view checks; only as many slots as there are news items are bound.
            final BlockItemNews blockItemNews = newsItems.get(i);

            // Checked inside the loop, so a missing root view skips every slot rather than
            // returning.
            if (getView() == null) {
                continue;
            }

            View view = getView().findViewById(itemIds[i]);

            if (view == null) {
                continue;
            }

            View divider = view.findViewById(AppResources.id.divider);
            View userRow = view.findViewById(AppResources.id.user_row);
            View locationRow = view.findViewById(AppResources.id.location_row);
            View imageContainer = view.findViewById(AppResources.id.item_article_image_container);
            QualeBexTextView descriptionText = view.findViewById(AppResources.id.item_article_description);
            QualeBexTextView featuredTextView = view.findViewById(AppResources.id.featured_text);

            // The featured badge background is tinted with the primary colour on every bind.
            DrawableCompat.setTint(featuredTextView.getBackground(), ContextCompat.getColor(getView().getContext(), AppResources.color.colorPrimary));

            JSONObject jsonObject = blockItemNews.getData();
            if (jsonObject != null) {
                JSONObject userInfo = jsonObject.optJSONObject("user");
                // With no user object the row is hidden. A missing image or title falls back to an
                // empty string.
                if (userInfo != null) {
                    ShapeableImageView image = view.findViewById(AppResources.id.item_article_userimage);
                    ImageLoader.load(userInfo.optString("image", ""), image);

                    TextView titleUser = view.findViewById(AppResources.id.item_article_username);
                    titleUser.setText(userInfo.optString("title", ""));

                    userRow.setVisibility(View.VISIBLE);
                } else {
                    userRow.setVisibility(View.GONE);
                }

                JSONObject location = jsonObject.optJSONObject("location");
                // The zone row appears only for these four models, and only when the location has
                // a non-empty zone.
                if ((blockItemNews.getItemModel().equals(BlockItemNews.ItemModel.REPORTS) ||
                        blockItemNews.getItemModel().equals(BlockItemNews.ItemModel.COMMUNITY_REPORTS) ||
                        blockItemNews.getItemModel().equals(BlockItemNews.ItemModel.EVENT) ||
                        blockItemNews.getItemModel().equals(BlockItemNews.ItemModel.COMMUNITY_EVENT)) && location != null && location.has("zone") && !location.optString("zone").isEmpty()) {
                    TextView titleLocation = view.findViewById(AppResources.id.item_article_location);
                    titleLocation.setText(location.optString("zone"));
                    locationRow.setVisibility(View.VISIBLE);
                } else {
                    locationRow.setVisibility(View.GONE);
                }

                // Attachment paths are collected in array order, each wrapped as a NewMedia with 0
                // as its second argument.
                ArrayList<NewContentMediaAdapter.NewMedia> oldMedia = new ArrayList<>();
                JSONArray attachments = jsonObject.optJSONArray("attachments");
                if (attachments != null) {
                    for (int j = 0; j < attachments.length(); j++) {
                        String path = attachments.optString(j);
                        if (path != null) {
                            oldMedia.add(new NewContentMediaAdapter.NewMedia(path, 0));
                        }
                    }
                }


                String mainImagePath = "";

                if(blockItemNews.getImage() != null) {
                    mainImagePath = blockItemNews.getImage().getFormatFromServer();
                }

                // The main image path is added after the attachments, even when empty, so the
                // first attachment wins and the main image is used only when there are no
                // attachments.
                oldMedia.add(new NewContentMediaAdapter.NewMedia(mainImagePath, 0));

                if (oldMedia.size() != 0) {
                    // The first path is wrapped in a ContentImage and loaded in landscape form at
                    // mid quality.
                    ImageLoader.load(new ContentImage(oldMedia.get(0).path).getLandscape(ContentImage.Quality.MID),
                            (ImageView) view.findViewById(AppResources.id.item_article_image), new ReportImageLoadListener(imageContainer, descriptionText, blockItemNews));
                } else {
                    imageContainer.setVisibility(View.GONE);
                    descriptionText.setText(blockItemNews.getDescription());
                    descriptionText.setVisibility(View.VISIBLE);
                }
            }

            QualeBexTextView title = view.findViewById(AppResources.id.item_article_title);
            title.setText(blockItemNews.getTitle());
            // The divider is hidden only when this slot holds the final news item. With 2 items,
            // slot 1 loses its divider. With 5 items, no slot reaches index 4, so every divider
            // stays.
            if (i == newsItems.size() - 1) {
                divider.setVisibility(View.GONE);
            }

            // Every bound card opens its own news item on click.
            bindClick(view, blockItemNews);
        }
    }
}
