/*
 * Binds a three-item news block: bind fills the large slot from item 0, then bindSmallItem fills
 * the two small slots from items 1 and 2. Both paths end in bindTexts, which sets title, time and
 * comment count and wires the BlockFragment like and click helpers. Items after the third are
 * ignored.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.content.multimedia.ContentImage;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.utils.CNToolbar;
import it.qualebex.qualebex.ui.utils.DateUtils;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

/**
 * Three news items: the first one large, with picture, title and summary, the next two small
 * beside their thumbnails. Slots without an item are hidden.
 */
public class NewsTripleFragment extends BlockFragment {

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_three;
    }

    @Override
    public void bind(Block data) {
        View view = getView();
        // The empty check guards items.get(0); a block with a single item still shows the large
        // slot and hides both small ones.
        if (view == null || data.getNewsItems().isEmpty())
            return;

        toolbar.setTitle(data.getTitle(), CNToolbar.GRAVITY_LEFT);
        setAction(data.getAction(), false);

        List<BlockItemNews> items = data.getNewsItems();

        View large = view.findViewById(AppResources.id.first_item);
        BlockItemNews first = items.get(0);
        // The picture is loaded only when present, but the placeholder is switched either way, so
        // it shows exactly when there is no image.
        if (first.getImage() != null)
            ImageLoader.load(first.getImage().getLandscape(ContentImage.Quality.HIGH), (ImageView) large.findViewById(AppResources.id.large_item_image));
        large.findViewById(AppResources.id.large_item_placeholder).setVisibility(first.getImage() != null ? View.GONE : View.VISIBLE);
        QualeBexTextView summary = large.findViewById(AppResources.id.description);
        summary.setCroppedText(first.getDescription());
        bindTexts(large, first);

        bindSmallItem(view, AppResources.id.first_item_small, items, 1);
        bindSmallItem(view, AppResources.id.second_item_small, items, 2);
    }

    /**
     * Fills the slot slotId with the item at index, or hides the slot with GONE when the list has
     * no item there; with two items, index 2 hides the second small slot. A missing image only
     * skips the load, and no placeholder is used.
     */
    public final void bindSmallItem(View view, @IdRes int slotId, List<BlockItemNews> items, int index) {
        View slot = view.findViewById(slotId);
        if (items.size() <= index) {
            slot.setVisibility(View.GONE);
            return;
        }

        BlockItemNews news = items.get(index);
        slot.setVisibility(View.VISIBLE);
        ImageView thumb = slot.findViewById(AppResources.id.simple_item_image);
        if (news.getImage() != null)
            ImageLoader.load(news.getImage().getSquare(ContentImage.Quality.MID), thumb);
        bindTexts(slot, news);
    }

    /**
     * Title, time and comment count of one slot, plus its footer and its click.
     */
    public final void bindTexts(View slot, BlockItemNews news) {
        ((TextView) slot.findViewById(AppResources.id.title)).setText(news.getTitle());

        // For example "2 hours ago   5 comments"; with no comments only the time is shown.
        int comments = news.getCommentsCount();
        // With 5 comments this gives "5 " plus the lowercased comments string; at 0 it is empty,
        // so the time is followed only by the three spaces.
        String commentsText = comments != 0 ? comments + " " + getString(AppResources.string.comments).toLowerCase() : "";
        ((TextView) slot.findViewById(AppResources.id.time_news)).setText(DateUtils.getRelativeTimeSpanString(news.getDate()) + "   " + commentsText);

        // Both flags are false here, where the headline and single cover blocks pass true; their
        // effect is decided in BlockFragment.
        bindLike(slot, news, false, false);
        bindClick(slot, news);
    }
}
