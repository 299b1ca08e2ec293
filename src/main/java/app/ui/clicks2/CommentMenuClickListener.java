/*
 * Acts on the choice picked from a comment's context menu. It finds the action by comparing the
 * picked label with localized strings: copy, edit, report or block author. Because of this, the
 * menu's ArrayAdapter must hold plain String labels. Each branch acts on the comment and row
 * position given at construction.
 */
package app.ui.clicks2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import app.callbacks.BlockCommentListener;
import tasks.CommentReplyRunnable;
import it.qualebex.qualebex.R;
import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;
import it.qualebex.qualebex.ui.activities.ChannelActivity;
import it.qualebex.qualebex.ui.activities.MainActivity;

public final class CommentMenuClickListener implements DialogInterface.OnClickListener {
    public final BottomCommentSheetDialog dialog;
    public final ArrayAdapter adapter;
    public final Context context;
    public final Comment comment;
    public final int position;

    public CommentMenuClickListener(BottomCommentSheetDialog dialog, ArrayAdapter adapter, Context context, Comment comment, int position) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.context = context;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Each check compares labels case-insensitively, and the first match wins. A label that
        // matches none of the four strings does nothing.
        if (((String) adapter.getItem(i)).equalsIgnoreCase(context.getString(R.string.comment_copy))) {
            String text = comment.getContent();
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboardManager.setPrimaryClip(clip);
        } else if (((String) adapter.getItem(i)).equalsIgnoreCase(context.getString(R.string.comment_edit))) {
            // Stores the comment and its row on the dialog before the delayed runnable runs, so
            // that later edit handling can find which comment and position is being changed.
            dialog.replyPending = true;
            dialog.pendingComment = comment;
            dialog.replyPosition = position;
            // The 700 ms delay gives the menu dialog time to close before the sheet reacts.
            dialog.root.postDelayed(new CommentReplyRunnable(9, dialog, comment), 700L);
        } else if (((String) adapter.getItem(i)).equalsIgnoreCase(context.getString(R.string.report))) {
            dialog.onReportClick(comment);
        } else if (((String) adapter.getItem(i)).equalsIgnoreCase(context.getString(R.string.tag_not_ignore))) {
            // Blocking stops silently when the hosting MainActivity or ChannelActivity reports not
            // signed in. A host of any other type passes both checks.
            if (dialog.root.getContext() instanceof MainActivity && !((MainActivity) dialog.root.getContext()).isSign()) {
                return;
            }
            if (dialog.root.getContext() instanceof ChannelActivity && !((ChannelActivity) dialog.root.getContext()).isSign()) {
                return;
            }
            // A comment with no author, or an author with no id, cannot be blocked, so nothing is
            // sent.
            if (comment.getAuthor() == null) {
                return;
            }
            String authorId = comment.getAuthor().getId();
            if (authorId != null) {
                // The block request goes through the dialog's view controller, and
                // BlockCommentListener handles the reply with the dialog and author id.
                dialog.viewCtrl.blockCommentAuthor(authorId, new BlockCommentListener(2, dialog, authorId));
            }
        }
    }
}
