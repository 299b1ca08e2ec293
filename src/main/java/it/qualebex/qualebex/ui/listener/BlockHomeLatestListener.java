/*
 * Contract for the host of the latest-news list. The two default methods turn list events into
 * host actions. A query change becomes a boolean call to onShowToday, and a tap opens content
 * built from the channel's own base URL.
 */
package it.qualebex.qualebex.ui.listener;

import android.view.View;

import it.qualebex.qualebex.core.controllers.ContentCtrl;
import it.qualebex.qualebex.core.models.Channel;
import it.qualebex.qualebex.ui.adapters.BlockQuery;
import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * Host of the home's latest-news list. The edition switch at the top of the list picks which
 * edition is shown, and a tap on a news item opens it.
 */
public interface BlockHomeLatestListener {

    /**
     * Shows the news of the Today edition (true) or of the local one (false).
     */
    void onShowToday(boolean showToday);

    /**
     * The edition switch was turned: the Today query shows the Today edition, any other the local
     * one.
     */
    default void onUpdateQuery(BlockQuery query) {
        // This is an identity comparison with the enum constant, so any other query, including
        // null, picks the local edition.
        onShowToday(query == BlockQuery.today);
    }

    /**
     * Opens the tapped news item from its own portal.
     */
    default void onClickChannel(Channel channel, View view) {
        // The URL comes from the channel's base URL and id, and the view only supplies the Context
        // for starting the screen.
        ContentActivity.openUrl(ContentCtrl.getContentUrl(channel.getBaseUrl(), channel.getId()), 0, view.getContext());
    }
}
