/*
 * Starts one of two home-block requests for a pager fragment, chosen by mode. Mode 0 loads blocks
 * with ads from the base URL; any other mode loads the page at the fragment's current item offset.
 * Both replies go to the fragment's pagerListener.
 */
package app.ui.listeners;

import android.util.Log;

import it.qualebex.qualebex.ui.fragments.BlockPagerFragment;

public final class BlockPagerRunnable implements Runnable {
    public final int mode;
    public final BlockPagerFragment fragment;

    public BlockPagerRunnable(BlockPagerFragment fragment, int mode){
        this.mode =  mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BlockPagerFragment f;
        switch(mode){
            case 0:
                int defaultPosition = BlockPagerFragment.INITIAL_POSITION;
                f = this.fragment;

                // A failure here is logged rather than thrown, so it cannot escape run().
                try {
                    f.blockCtrl.getHomeBlocksWithAds(f.baseUrl, f.pagerListener);
                } catch (Exception e) {
                    Log.e(f.getClass().getSimpleName(), "home no visible: " + e.getMessage());
                }
                return;
            default:
                f = this.fragment;
                f.blockCtrl.getHomeBlocks(f.baseUrl, f.itemOffset, f.pagerListener);
        }
    }
}
