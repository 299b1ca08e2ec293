/*
 * Handles the parsed reply of a home-blocks request for a pager fragment. Both outcomes clear the
 * fragment's loaded flag and stop the refresh spinner and skeleton. An error shows the retry
 * layout and hides the pager. Success shows the pager, batches a likes fetch for every news item,
 * and passes the blocks through impressions cleanup into the adapter. It then decides whether more
 * pages may load.
 */
package app.ui.listeners;

import android.view.View;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.core.models.ContentId;
import it.qualebex.qualebex.core.models.Home;
import it.qualebex.qualebex.core.models.homeitems.BlockItemNews;
import it.qualebex.qualebex.ui.adapters.LoadMoreBlockAdapter;
import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;
import it.qualebex.network.CoreController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BlockPagerHomeResponseHandler implements CoreController.ParsedResponse {
    public final BlockPagerFragment fragment;
    public BlockPagerHomeResponseHandler(BlockPagerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onError(String message) {
        BlockPagerFragment f = this.fragment;
        f.loaded = false;
        f.swipeRefresh.setRefreshing(false);
        f.skeletonScreen.hide();
        f.retryLayout.setVisibility(View.VISIBLE);
        f.viewPager.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object result) {
        Home home = (Home) result;
        BlockPagerFragment f = this.fragment;
        f.loaded = false;
        f.swipeRefresh.setRefreshing(false);
        f.viewPager.setVisibility(View.VISIBLE);
        f.skeletonScreen.hide();
        f.progressView.setVisibility(View.INVISIBLE);
        List<Block> blocks = home.blocks;
        // Likes are requested in one batch covering every news item of every block, and only when
        // a likes controller is present.
        if (f.likesCtrl != null) {
            ArrayList<ContentId> contentIds = new ArrayList<>();
            Iterator<Block> iterator = blocks.iterator();

            while(iterator.hasNext()) {
                for(BlockItemNews news: iterator.next().getNewsItems()){
                    contentIds.add(new ContentId(news));
                }
            }

            f.likesCtrl.fetchAll(contentIds);
        }

        List<Block> cleanedBlocks = f.impressionsCtrl.readAndCleanBlocksImpressions(home.blocks, 0);
        f.adapter.addBlocks(cleanedBlocks);


        LoadMoreBlockAdapter adapter = f.adapter;

        // More loading stays enabled on the first reply or while the offset is below the page
        // count. With getPages() 3, offsets 0, 1 and 2 enable it and offset 3 disables it. The
        // offset is then advanced so the next request asks for the following page.
        adapter.hasToLoadMore(f.itemOffset == 0 || f.itemOffset < home.getPages()? true : false );
        ++f.itemOffset;
    }
}
