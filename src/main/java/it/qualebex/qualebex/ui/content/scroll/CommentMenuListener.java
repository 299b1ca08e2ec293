/*
 * Handles a choice in a comment's extra menu: copy the text, edit it, report it, or block its
 * author. The chosen entry is found by comparing its label, ignoring case, with the localized
 * strings. The menu's order therefore does not matter, but each label must match one of those
 * strings; a label that matches none does nothing.
 */
package it.qualebex.qualebex.ui.content.scroll;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.callbacks.BlockCommentListener;
import it.qualebex.qualebex.AppResources;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.ui.content.ContentActivity;

/**
 * Listener selezione item su menù aggiuntivo dei commenti
 */
public final class CommentMenuListener implements DialogInterface.OnClickListener {
    public final ScrollContentAndCommentsFragment fragment;
    public final ArrayAdapter items;
    public final Comment comment;

    public final int position;

    public CommentMenuListener(ScrollContentAndCommentsFragment f, ArrayAdapter items, Comment comment, int position) {
        fragment = f;
        this.items = items;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        if (((String) this.items.getItem(which)).equalsIgnoreCase(fragment.getString(AppResources.string.comment_copy))){
            Context context = fragment.getContext();
            String text = comment.getContent();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        } else if (((String) this.items.getItem(which)).equalsIgnoreCase(fragment.getString(AppResources.string.comment_edit))){
            // The fragment's pending edit state is set first. The edit runnable is posted 700 ms
            // later, and only if the fragment still has a view.
            fragment.pendingFocus = true;
            fragment.selectedComment = comment;
            fragment.selectedPosition = position;
            if (fragment.getView() != null) {
                fragment.getView().postDelayed(new CommentEditRunnable(fragment, comment, 1), 700);
            }
        } else if (((String) this.items.getItem(which)).equalsIgnoreCase(fragment.getString(R.string.report))){
            fragment.onReportClick(comment);
        } else if (((String) this.items.getItem(which)).equalsIgnoreCase(fragment.getString(R.string.tag_not_ignore))){
            // This evaluates as (ContentActivity and not signed) or no author; either one stops
            // the block, as does a missing author id below.
            if ((fragment.getActivity() instanceof ContentActivity) && !((ContentActivity) fragment.getActivity()).isSign() || comment.getAuthor() == null)
                return;

            String userId = comment.getAuthor().getId();
            if(userId == null) return;
            // BlockCommentListener receives the fragment and the user id so it can handle the
            // result of the block request.
            fragment.commentsCtrl.blockCommentAuthor(userId, new BlockCommentListener(3, fragment, userId));
        }

    }
}
