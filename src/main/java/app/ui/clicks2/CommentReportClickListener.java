/*
 * Sends the report reason picked from the report dialog to the server. Both the outcome message
 * and the error message are shown as toasts.
 */
package app.ui.clicks2;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;

import it.qualebex.qualebex.core.models.comment.Comment;
import it.qualebex.qualebex.core.models.comment.CommentsOptions;
import it.qualebex.qualebex.dialog.BottomCommentSheetDialog;

public final class CommentReportClickListener implements DialogInterface.OnClickListener {
    public final BottomCommentSheetDialog dialog;
    public final ArrayAdapter adapter;
    public final Comment comment;
    public final Context context;

    public CommentReportClickListener(BottomCommentSheetDialog dialog, ArrayAdapter adapter, Comment comment, Context context) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.comment = comment;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String valueOf = String.valueOf(i);
        Log.d("Choice", valueOf);
        // The picked label itself is sent as the reason, so the adapter must hold String items.
        String reportChoice = (String) adapter.getItem(i);
        CommentsOptions options = dialog.options;
        // dialog.options is set when the comments options reply arrives, and
        // comment.getContentId() names the content the comment belongs to.
        dialog.viewCtrl.report(options, comment.getContentId(), comment, reportChoice, new ToastResponse(context));
    }
}
