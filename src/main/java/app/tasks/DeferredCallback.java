/*
 * Packages a small UI or analytics action so it can run later as a Runnable. Each instance pairs
 * an action kind with a target object and one int, and run dispatches on the kind to call that
 * target. The int means different things per kind: a font failure reason, a list or block position
 * to highlight, preload, refresh or animate, or a value for podcast play tracking.
 */
package app.tasks;

import androidx.core.content.res.ResourcesCompat;

import it.qualebex.qualebex.analytics.QualeBexWebAnalytics;
import it.qualebex.qualebex.core.models.Block;
import it.qualebex.qualebex.dataAdapters.BottomSheetCommentAdapter;
import it.qualebex.qualebex.dialog.BottomPlayerSheetDialog;
import it.qualebex.qualebex.ui.adapters.BlockAdapter;
import it.qualebex.qualebex.ui.adapters.LoadMoreBlockAdapter;
import it.qualebex.qualebex.ui.content.comments.CommentsFragment;
import it.qualebex.qualebex.ui.content.scroll.ScrollContentAndCommentsAdapter;
import it.qualebex.qualebex.ui.fragments.NewContentUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewEventUploadFragment;
import it.qualebex.qualebex.ui.fragments.NewProductUploadFragment;
import it.qualebex.qualebex.ui.fragments.UploadFragment;
import it.qualebex.qualebex.ui.fragments.blocks.BlockFragment;
import it.qualebex.qualebex.ui.fragments.blocks.SingleVideoFragment;

import java.util.List;

/** Runs one of several posted callbacks, selected by kind, with an int value. */
public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object payload;
    public final int value;

    /**
     * The constructor takes value before kind, while the fields are declared in another order.
     * Swapping the two ints selects the wrong branch and usually fails the cast.
     */
    public DeferredCallback(int value, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind casts payload to a different type, so kind and payload must be paired when
        // posted or run fails with ClassCastException; any kind without a case of its own falls
        // to the last branch.
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.payload).onFontRetrievalFailed(this.value);
                return;
            case 4:
                BottomSheetCommentAdapter bottomSheetCommentAdapter = (BottomSheetCommentAdapter) this.payload;
                // The highlight position is stored before notifying, so the rebind of that row
                // sees the new value. Only that one row is notified.
                bottomSheetCommentAdapter.highlightPosition = this.value;
                bottomSheetCommentAdapter.notifyItemChanged(bottomSheetCommentAdapter.highlightPosition);
                return;
            case 5:
                ((QualeBexWebAnalytics) this.payload).trackPodcastPlay(BottomPlayerSheetDialog.articleUri, BottomPlayerSheetDialog.articleTitle, this.value);
                return;
            case 6:
                BlockAdapter blockAdapter = (BlockAdapter) this.payload;
                List list = blockAdapter.blocks;
                int blockPosition = this.value;
                // Here value is an index into the adapter's block list, and an out-of-range index
                // throws IndexOutOfBoundsException. The fragment is built with the adapter's block
                // options.
                BlockFragment instance = BlockFragment.getInstance((Block) list.get(blockPosition), blockPosition, blockAdapter.blockOptions);
                // Video fragments are not preloaded. Any other fragment replaces the contents of
                // the preload container under the tag "preload". commitAllowingStateLoss keeps the
                // commit from throwing if the state has already been saved.
                if (!(instance instanceof SingleVideoFragment)) {
                    blockAdapter.fragmentManager.beginTransaction().replace(blockAdapter.preloadContainerId, instance, "preload").commitAllowingStateLoss();
                    return;
                }
                return;
            case 7:
                // For kind 7, the refresh of the item at value is delegated to a static helper on
                // LoadMoreBlockAdapter.
                LoadMoreBlockAdapter.refreshItem((LoadMoreBlockAdapter) this.payload, this.value);
                return;
            case 8:
                ((CommentsFragment) this.payload).adapter.setAnimateItem(this.value);
                return;
            case 9:
                ScrollContentAndCommentsAdapter scrollContentAndCommentsAdapter = (ScrollContentAndCommentsAdapter) this.payload;
                scrollContentAndCommentsAdapter.setAnimateItem(this.value);
                return;
            case 10:
                UploadFragment newContentUploadFragment = (NewContentUploadFragment) this.payload;
                // Kinds 10 and 11, and the default branch, each notify the row at value on the
                // adapter of their own upload fragment.
                newContentUploadFragment.getNewContentAdapter().notifyItemChanged(this.value);
                return;
            case 11:
                UploadFragment newEventUploadFragment = (NewEventUploadFragment) this.payload;
                newEventUploadFragment.getNewEventAdapter().notifyItemChanged(this.value);
                return;
            default:
                // The default branch treats the payload as a NewProductUploadFragment.
                UploadFragment newProductUploadFragment = (NewProductUploadFragment) this.payload;
                newProductUploadFragment.getNewProductAdapter().notifyItemChanged(this.value);
                return;
        }
    }
}
