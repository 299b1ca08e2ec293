/*
 * Shows two premium news items as a dossier-styled block. bind needs at least two news items. It
 * hides the standard and today toolbars, shows the dossier toolbar, then binds item slots 0 and 1
 * through bindSimpleContentItemNews. That method checks the slot view and the index before handing
 * off to bindSimplePremiumContentItemNews, which fills the image, texts and relative time and
 * wires likes and clicks.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import app.ui.listeners.MultiActionClickListener;

import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.views.QualeBexTextView;
import it.qualebex.qualebex.utils.ImageLoader;

import java.util.List;

public class PremiumNewsDoubleFragment extends BlockFragment {

    /**
     * Base index: the two slots read items DEFAULT_VALUE and DEFAULT_VALUE + 1.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutResource() {
        return AppResources.layout.fragment_block_two;
    }

    @Override
    public void bind(Block block) {
        // The raw item list is checked here, but the news list is what gets bound below.
        if (block == null || block.getItems() == null || block.getItems().isEmpty()) {
            return;
        }

        List<BlockItemNews> listItems = block.getNewsItems();

        // With DEFAULT_VALUE 0, this needs at least 2 news items. A one-item block returns here
        // and keeps its inflated layout.
        if (listItems.size() < DEFAULT_VALUE + 2) {
            return;
        }


        if(getView() != null) {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
            View todayToolbar = getView().findViewById(AppResources.id.today_toolbar);
            if(todayToolbar != null) {
                todayToolbar.setVisibility(View.GONE);
            }
            View dossierToolbar = getView().findViewById(AppResources.id.dossier_toolbar);
            if(dossierToolbar != null) {
                dossierToolbar.setVisibility(View.VISIBLE);
                // Tapping the dossier toolbar goes to a MultiActionClickListener built with this
                // fragment and action 6.
                dossierToolbar.setOnClickListener(new MultiActionClickListener(this, 6));
            }
        }

        bindSimpleContentItemNews(AppResources.id.first_premium_item, listItems, DEFAULT_VALUE);
        bindSimpleContentItemNews(AppResources.id.second_premium_item, listItems, DEFAULT_VALUE + 1);
    }


    public void bindSimpleContentItemNews(@IdRes int id, List<BlockItemNews> listItems, int index) {
        if (getView() == null) {
            return;
        }

        View layout = getView().findViewById(id);

        if (layout == null){
            return;
        }
        // An index past the end of the list, or a null item, hides that slot instead of binding
        // it.
        if(listItems.size() > index && listItems.get(index) != null) {
            BlockItemNews block = listItems.get(index);
            layout.setVisibility(View.VISIBLE);
            // Each visible slot sets the whole fragment root's background to the dossier colour,
            // not just the slot's own background.
            getView().setBackgroundColor(ContextCompat.getColor(layout.getContext(), AppResources.color.dossier_background));
            bindSimplePremiumContentItemNews(layout, block);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public void bindSimplePremiumContentItemNews(View layout, BlockItemNews blockItemNews){
        AppCompatImageView image = layout.findViewById(AppResources.id.item_double_image);

        // Without an image the image view is left untouched.
        if(blockItemNews.getImage() != null) {
            ImageLoader.load(blockItemNews.getImage(), image);
        }

        QualeBexTextView title = layout.findViewById(AppResources.id.title);
        if (title != null) {
            title.setText(blockItemNews.getTitle());
        }

        QualeBexTextView categoryTextView = layout.findViewById(AppResources.id.block_single_premium_info);
        if (blockItemNews.getCategory() != null) {
            categoryTextView.setText(blockItemNews.getCategory());
        }

        QualeBexTextView description = layout.findViewById(AppResources.id.description);
        if (blockItemNews.getDescription() != null) {
            description.setText(blockItemNews.getDescription());
        }

        QualeBexTextView time = layout.findViewById(AppResources.id.time_news);
        // getDate() must be non-null here because getTime() is called on it. Android's DateUtils
        // formats the time relative to now.
        time.setText(DateUtils.getRelativeTimeSpanString(blockItemNews.getDate().getTime()));

        bindLike(layout, blockItemNews, false, false);
        // Likes are bound before the click handler, both on this slot's layout.
        bindClick(layout, blockItemNews);
    }
}
