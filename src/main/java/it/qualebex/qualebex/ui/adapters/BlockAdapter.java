/*
 * Backs a ViewPager2 with one fragment per block in the blocks list, which setBlocks replaces and
 * addBlocks extends; both drop the blocks BlockFragment does not support. Item ids are the
 * identity hash of each Block object, so the pager keeps a block's fragment for as long as that
 * very object stays in the list. createdFragments maps those ids to the fragments built, so
 * callers can reach the page on screen. The preload container id is only stored here, through
 * setPreloadContainer.
 */
package it.qualebex.qualebex.ui.adapters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages of a vertical block pager: one BlockFragment per block. Blocks of a type the app cannot
 * show are left out. The block after the one on screen can be built ahead of time in a hidden
 * container, so its content is ready when the user swipes to it.
 */
public class BlockAdapter extends FragmentStateAdapter {

    /**
     * Holds only supported blocks, so a position always indexes a block the pager will show.
     */
    public final List<Block> blocks = new ArrayList<>();

    /**
     * Passed to every block as its "no toolbar" option.
     */
    public boolean blockOptions;

    /**
     * The same manager handed to the superclass: the owner's child manager, or the activity's own
     * manager when there is no owner.
     */
    public final FragmentManager fragmentManager;

    /**
     * Hidden container the next block is built in ahead of time; 0 turns the preload off.
     */
    public int preloadContainerId;

    /**
     * Fragments this adapter created, by item id.
     */
    public final HashMap<Long, Fragment> createdFragments = new HashMap<>();

    public BlockAdapter(FragmentActivity activity) {
        this(activity, null);
    }

    /**
     * @param owner the fragment whose view holds the pager, null for a pager of the activity's
     *              own: the blocks are the owner's children, restored and removed with its view
     *              and preloaded into its container, not into the activity's manager while that
     *              one is restoring the owner
     */
    public BlockAdapter(FragmentActivity activity, @Nullable Fragment owner) {
        // Manager and lifecycle both come from the owner when there is one, so the pages live and
        // die with the owner's view.
        super(owner != null ? owner.getChildFragmentManager() : activity.getSupportFragmentManager(),
                owner != null ? owner.getLifecycle() : activity.getLifecycle());
        this.fragmentManager = owner != null ? owner.getChildFragmentManager() : activity.getSupportFragmentManager();
    }

    public void setPreloadContainer(int containerId) {
        this.preloadContainerId = containerId;
    }

    /**
     * Replaces every block.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setBlocks(List<Block> newBlocks) {
        blocks.clear();
        // Cleared together with the blocks, so no fragment of the old list can be found for a new
        // position.
        createdFragments.clear();
        addSupported(newBlocks);
        // A full refresh; the pager then checks its ids with containsItem and drops the fragments
        // whose blocks are gone.
        notifyDataSetChanged();
    }

    /**
     * Appends a page of blocks after the ones already shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addBlocks(List<Block> newBlocks) {
        addSupported(newBlocks);
        // Appended blocks get new ids while the existing blocks keep theirs, so the fragments
        // already built are kept.
        notifyDataSetChanged();
    }

    public final void addSupported(List<Block> newBlocks) {
        for (Block block : newBlocks) {
            // A skipped block takes no position, so for example three blocks with the middle one
            // unsupported give two pages at positions 0 and 1.
            if (BlockFragment.isSupported(block))
                blocks.add(block);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        BlockFragment fragment = BlockFragment.getInstance(blocks.get(position), position, blockOptions);
        // Recorded under its id so getFragment can find it; entries for dropped fragments stay in
        // the map until setBlocks clears it.
        createdFragments.put(getItemId(position), fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    /**
     * Every block keeps its own id, so appending blocks or dropping the load-more page does not
     * make the pager reuse a fragment for another block.
     */
    @Override
    public long getItemId(int position) {
        // Identity hash, not equals: two equal but separate Block objects get different ids, and
        // the same object keeps its id wherever it moves in the list.
        return System.identityHashCode(blocks.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan that matches the ids getItemId hands out; the pager calls it after each data
        // change.
        for (Block block : blocks) {
            if (System.identityHashCode(block) == itemId)
                return true;
        }
        return false;
    }

    /**
     * The fragment currently shown for a position, null when the pager has not built it.
     */
    @Nullable
    public Fragment getFragment(int position) {
        // For example, with three blocks, positions -1 and 3 return null before getItemId could
        // index outside the list.
        if (position < 0 || position >= getItemCount())
            return null;
        return createdFragments.get(getItemId(position));
    }
}
