package app.tasks;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.AudioFocusManager$PlayerControl;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.collect.S1_2;

import flush.FlushListener;
import flush.FlushNotifier;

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

    public DeferredCallback(int value, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind casts payload to a different type, so kind and payload must be paired when
        // posted or run fails with ClassCastException; any kind above 11 falls to the last branch.
        switch (this.kind) {
            case 0:
                ((ResourcesCompat.FontCallback) this.payload).onFontRetrievalFailed(this.value);
                return;
            case 1:
                FlushNotifier notifier = (FlushNotifier) this.payload;
                int position = this.value;
                FlushListener flushListener = notifier.flushListener;
                // Nothing is notified when no listener is attached at run time.
                if (flushListener != null) {
                    flushListener.callback.onFlushComplete(position);
                    return;
                }
                return;
            case 2:
                com.google.android.exoplayer2.e_2 focusManager = ((com.google.android.exoplayer2.d_2) this.payload).b;
                focusManager.getClass();
                int focusChange = this.value;
                // Values -3 and -2 lower the state to 3, or to 2 with a command 0 to the player
                // when the change is -2 or the held content type is 1.
                if (focusChange == -3 || focusChange == -2) {
                    int focusState = 3;
                    if (focusChange == -2 || (focusManager.d != null && focusManager.d.contentType == 1)) {
                        AudioFocusManager$PlayerControl playerControl = focusManager.c;
                        if (playerControl != null) {
                            playerControl.executePlayerCommand(0);
                        }
                        focusState = 2;
                    }
                    focusManager.c(focusState);
                    return;
                }
                // Value -1 sends command -1, then calls a() on the manager.
                if (focusChange == -1) {
                    AudioFocusManager$PlayerControl playerControl2 = focusManager.c;
                    if (playerControl2 != null) {
                        playerControl2.executePlayerCommand(-1);
                    }
                    focusManager.a();
                    return;
                }
                // Values other than -3, -2, -1 and 1 are only logged.
                if (focusChange != 1) {
                    S1_2.t("Unknown focus change type: ", focusChange, "AudioFocusManager");
                    return;
                }
                // Value 1 sets state 1 before the player gets command 1.
                focusManager.c(1);
                AudioFocusManager$PlayerControl playerControl3 = focusManager.c;
                if (playerControl3 != null) {
                    playerControl3.executePlayerCommand(1);
                    return;
                }
                return;
            case 3:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.payload;
                // The view is held by reference and may be gone; then the posted value is dropped.
                View view = (View) sideSheetBehavior.o.get();
                if (view != null) {
                    sideSheetBehavior.c(view, false, this.value);
                    return;
                }
                return;
            case 4:
                BottomSheetCommentAdapter bottomSheetCommentAdapter = (BottomSheetCommentAdapter) this.payload;
                // The field is set before the notify so the rebind sees the new highlight.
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
                // value indexes blocks and must be in range when run.
                BlockFragment instance = BlockFragment.getInstance((Block) list.get(blockPosition), blockPosition, blockAdapter.blockOptions);
                // Single-video blocks are never preloaded into the hidden container.
                if (!(instance instanceof SingleVideoFragment)) {
                    // State-loss commit lets this posted run go through after the host state is
                    // saved.
                    blockAdapter.fragmentManager.beginTransaction().replace(blockAdapter.preloadContainerId, instance, "preload").commitAllowingStateLoss();
                    return;
                }
                return;
            case 7:
                LoadMoreBlockAdapter.refreshItem((LoadMoreBlockAdapter) this.payload, this.value);
                return;
            case 8:
                ((CommentsFragment) this.payload).adapter.setAnimateItem(this.value);
                return;
            case 9:
                ScrollContentAndCommentsAdapter scrollContentAndCommentsAdapter = (ScrollContentAndCommentsAdapter) this.payload;
                int defaultPosition = ScrollContentAndCommentsAdapter.DEFAULT_POSITION;
                scrollContentAndCommentsAdapter.setAnimateItem(this.value);
                return;
            case 10:
                UploadFragment newContentUploadFragment = (NewContentUploadFragment) this.payload;
                int contentSelection = NewContentUploadFragment.DEFAULT_SELECTION;
                newContentUploadFragment.getNewContentAdapter().notifyItemChanged(this.value);
                return;
            case 11:
                UploadFragment newEventUploadFragment = (NewEventUploadFragment) this.payload;
                int eventSelection = NewEventUploadFragment.DEFAULT_SELECTION;
                newEventUploadFragment.getNewEventAdapter().notifyItemChanged(this.value);
                return;
            default:
                UploadFragment newProductUploadFragment = (NewProductUploadFragment) this.payload;
                String titleKey = NewProductUploadFragment.TITLE_KEY;
                newProductUploadFragment.getNewProductAdapter().notifyItemChanged(this.value);
                return;
        }
    }
}
