/*
 * Click handler built per news item of a channel list: on a tap it builds the content URL from the
 * item's base URL and id, picks the screen mode from the type and opens the content screen with
 * the channel source category.
 */
package it.qualebex.qualebex.ui.fragments.blocks;

import android.view.View;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * Opens a news item of a block shown inside a channel screen. Videos (type 1) open in the dark
 * content screen, the rest in the light one.
 */
public final class ChannelItemClickListener implements View.OnClickListener {

    /**
     * Source category of contents opened from a channel list.
     */
    public static final int CHANNEL_CATEGORY = 1;

    public final View view;
    public final BlockItemNews newsItem;
    public final int type;

    public ChannelItemClickListener(View view, BlockItemNews newsItem, int type) {
        this.view = view;
        this.newsItem = newsItem;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Only a type of exactly 1 gives the dark mode; any other value, including 0 or a negative
        // one, falls to light.
        int mode = type == 1 ? ContentActivity.DARK_MODE : ContentActivity.LIGHT_MODE;
        ContentActivity.openUrl(ContentCtrl.getContentUrl(newsItem.getBaseUrl(), newsItem.getId()), CHANNEL_CATEGORY, mode, view.getContext());
    }
}
