/*
 * Click handler built per home news item: on a tap it builds the content URL from the item's base
 * URL and id and opens the content screen with source 0, the mode chosen from the type, and the
 * tab position.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * Opens a news item of a home block. Videos (type 1) open in the dark content screen, the rest in
 * the light one, and the home tab the item was tapped in goes with it.
 */
public final class NewsItemClickListener implements View.OnClickListener {

    public final BlockItemNews newsItem;
    public final int type;
    public final int tabPosition;
    public final View view;

    public NewsItemClickListener(BlockItemNews newsItem, int type, int tabPosition, View view) {
        this.newsItem = newsItem;
        this.type = type;
        this.tabPosition = tabPosition;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int mode = type == 1 ? ContentActivity.DARK_MODE : ContentActivity.LIGHT_MODE;
        // Source 0 here, where ChannelItemClickListener passes its CHANNEL_CATEGORY of 1.
        ContentActivity.openUrl(ContentCtrl.getContentUrl(newsItem.getBaseUrl(), newsItem.getId()), 0, mode, tabPosition, view.getContext());
    }
}
